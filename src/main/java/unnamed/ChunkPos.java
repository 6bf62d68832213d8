/*
 * Immutable chunk column coordinate that can serve as a hash key and converts to the block
 * coordinates of the chunk's centre.
 */
package unnamed;

public class ChunkPos
{

    public ChunkPos(int i, int j)
    {
        x = i;
        z = j;
    }

    public static long packXZ(int i, int j)
    {
        long k = i;
        long l = j;
        // x fills the low 32 bits and z the high 32; masking stops a negative x from
        // sign-extending into z's half, so x=-1, z=2 packs to 0x00000002FFFFFFFF.
        return k & 0xffffffffL | (l & 0xffffffffL) << 32;
    }

    public int hashCode()
    {
        long l = packXZ(x, z);
        int i = (int)l;
        int j = (int)(l >> 32);
        return i ^ j;
    }

    public boolean equals(Object obj)
    {
        ChunkPos chunkcoordintpair = (ChunkPos)obj;
        return chunkcoordintpair.x == x && chunkcoordintpair.z == z;
    }

    public int getBlockX()
    {
        // Shifting by 4 multiplies by the 16-block chunk width and +8 moves to the middle, so
        // chunk 2 gives block 40.
        return (x << 4) + 8;
    }

    public int getBlockZ()
    {
        return (z << 4) + 8;
    }

    public BlockPos3 getVec(int i)
    {
        return new BlockPos3(getBlockX(), i, getBlockZ());
    }

    public String toString()
    {
        return (new StringBuilder()).append("[").append(x).append(", ").append(z).append("]").toString();
    }

    public final int x;
    public final int z;
}
