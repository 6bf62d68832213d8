/*
 * Holds the four text lines of a sign, saving them as Text1 to Text4 and sending them to clients
 * in an update packet.
 */
package unnamed;

public class SignBlockEntity extends TileEntity
{
    public String[] texts = new String[]{"", "", "", ""};
    public int selectedLine = -1;
    private boolean editable = true;

    @Override
    public void writeToNBT(NbtCompound tag)
    {
        super.writeToNBT(tag);
        tag.putString("Text1", this.texts[0]);
        tag.putString("Text2", this.texts[1]);
        tag.putString("Text3", this.texts[2]);
        tag.putString("Text4", this.texts[3]);
    }

    @Override
    public void readFromNBT(NbtCompound tag)
    {
        // Any sign loaded from saved data is marked not editable.
        this.editable = false;
        super.readFromNBT(tag);

        for (int line = 0; line < 4; ++line)
        {
            this.texts[line] = tag.getString("Text" + (line + 1));

            // Lines longer than 15 characters are cut to their first 15.
            if (this.texts[line].length() > 15)
            {
                this.texts[line] = this.texts[line].substring(0, 15);
            }
        }
    }

    @Override
    public Packet getDescriptionPacket()
    {
        String[] lines = new String[4];
        // The packet gets its own array, so later edits to texts do not change a packet already
        // built.
        System.arraycopy(this.texts, 0, lines, 0, 4);
        return new SignUpdatePacket(this.xCoord, this.yCoord, this.zCoord, lines);
    }

    public boolean isEditable()
    {
        return this.editable;
    }

    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }
}
