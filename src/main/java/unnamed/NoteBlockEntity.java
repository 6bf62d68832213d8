/*
 * Holds a note block's pitch, persists it, and turns a power update into a block event carrying
 * instrument and pitch.
 */
package unnamed;

public class NoteBlockEntity extends TileEntity
{
    public byte note = 0;
    public boolean triggered = false;

    @Override
    public void writeToNBT(NbtCompound tag)
    {
        super.writeToNBT(tag);
        tag.putByte("note", this.note);
    }

    @Override
    public void readFromNBT(NbtCompound tag)
    {
        super.readFromNBT(tag);
        // Stored bytes outside 0 to 24 are clamped, so a stored 30 loads as 24 and a stored -3 as
        // 0.
        this.note = tag.getByte("note");

        if (this.note < 0)
        {
            this.note = 0;
        }

        if (this.note > 24)
        {
            this.note = 24;
        }
    }

    public void cycleNote()
    {
        // Wraps through the 25 pitches, so 24 steps back to 0.
        this.note = (byte)((this.note + 1) % 25);
        this.markDirty();
    }

    public void updatePower(World world, int x, int y, int z)
    {
        // No event is raised unless the block above has the fully opaque material.
        if (world.getMaterial(x, y + 1, z) != BlockBehavior.fullyOpaque)
        {
            return;
        }
        else
        {
            BlockBehavior below = world.getMaterial(x, y - 1, z);
            // Instrument defaults to 0 and is set from the material directly below.
            int instrument = 0;

            if (below == BlockBehavior.dirtType)
            {
                instrument = 1;
            }

            if (below == BlockBehavior.cobwebType)
            {
                instrument = 2;
            }

            if (below == BlockBehavior.fenceType)
            {
                instrument = 3;
            }

            if (below == BlockBehavior.flaggedGrass)
            {
                instrument = 4;
            }

            world.addBlockEvent(x, y, z, Block.noteBlock.blockId, instrument, this.note);
        }
    }
}
