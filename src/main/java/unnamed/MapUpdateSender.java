/*
 * Builds one map update packet per call from a MapData for a single player. The first call sends
 * the scale. Every fifth call after that, the decoration list is rebuilt and sent if it changed or
 * the stack is on an item frame. Otherwise a call sends one pending pixel column. The public
 * startIndex and endIndex arrays hold each column's pending row range: they start at 0..127 and
 * are set to -1 once the column is sent.
 */
package unnamed;

import java.util.Collection;

public class MapUpdateSender
{

    public MapUpdateSender(MapData data, EntityPlayer entityPlayer)
    {
        owner = data;
        startIndex = new int[128];
        endIndex = new int[128];
        cursor = 0;
        countdown = 0;
        started = false;
        player = entityPlayer;
        for(int index = 0; index < startIndex.length; index++)
        {
            startIndex[index] = 0;
            endIndex[index] = 127;
        }

    }

    public byte[] nextPacket(ItemStack stack)
    {
        // type 2: map scale, sent once
        if(!started)
        {
            byte payload[] = new byte[2];
            payload[0] = 2;
            payload[1] = owner.scale;
            started = true;
            return payload;
        }
        countdown--;
        // type 1: decoration list, sent when it changed or the stack forces it
        if(countdown < 0)
        {
            // Reset to 4 before the comparison, so the list is rebuilt and checked every fifth
            // call whether or not it is sent.
            countdown = 4;
            byte decorPayload[] = new byte[owner.decorations.size() * 3 + 1];
            decorPayload[0] = 1;
            int iDecor = 0;
            for(BlockOffsets offsets : (Collection<BlockOffsets>)owner.decorations.values())
            {
                // Each decoration takes 3 bytes: offsetX in the high nibble with offsetW's low 4
                // bits, then offsetY, then offsetZ. For example, offsetX 2 and offsetW 5 pack to
                // 0x25.
                decorPayload[iDecor * 3 + 1] = (byte)(offsets.offsetX << 4 | offsets.offsetW & 0xf);
                decorPayload[iDecor * 3 + 2] = offsets.offsetY;
                decorPayload[iDecor * 3 + 3] = offsets.offsetZ;
                iDecor++;
            }

            // Starting at false when the stack is on an item frame forces a resend even if the
            // bytes match.
            boolean unchanged = !stack.isOnItemFrame();
            if(lastPayload != null && lastPayload.length == decorPayload.length)
            {
                for(int iCheck = 0; iCheck < decorPayload.length; iCheck++)
                {
                    if(decorPayload[iCheck] != lastPayload[iCheck])
                    {
                        unchanged = false;
                        break;
                    }
                }

            } else
            {
                // A first list, or one whose size differs from the last, always counts as changed.
                unchanged = false;
            }
            if(!unchanged)
            {
                lastPayload = decorPayload;
                return decorPayload;
            }
        }
        // type 0: one pending column of pixels
        byte pixelPayload[];
        // Examines one column per call. If that column is not pending, nothing is sent and the
        // next call moves on to the next column.
        for(int i = 0; i < 1; i++)
        {
            // Stepping by 11 modulo 128 visits all 128 columns before repeating, since 11 and 128
            // share no factor. For example, cursor 0, 1 and 2 give columns 0, 11 and 22.
            int col = cursor++ * 11 % 128;
            if(startIndex[col] >= 0)
            {
                // The range is inclusive at both ends, so the initial 0..127 gives 128 rows.
                int rowCount = (endIndex[col] - startIndex[col]) + 1;
                int rowStart = startIndex[col];
                pixelPayload = new byte[3 + rowCount];
                pixelPayload[0] = 0;
                pixelPayload[1] = (byte)col;
                pixelPayload[2] = (byte)rowStart;
                for(int iPixel = 0; iPixel < pixelPayload.length - 3; iPixel++)
                {
                    // colors is stored row by row with 128 entries per row, so pixel (col, row) is
                    // at row*128 + col.
                    pixelPayload[iPixel + 3] = owner.colors[(iPixel + rowStart) * 128 + col];
                }

                // -1 marks the column as sent, and a negative startIndex is what makes it skip.
                endIndex[col] = -1;
                startIndex[col] = -1;
                return pixelPayload;
            }
        }

        return null;
    }

    public final EntityPlayer player;
    public int startIndex[];
    public int endIndex[];
    private int cursor;
    private int countdown;
    private byte lastPayload[];
    public int sequence;
    private boolean started;
    final MapData owner;
}
