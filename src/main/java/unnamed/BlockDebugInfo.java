/*
 * Builds a one-line description of a block id for a debug or crash report, wrapped in a Callable
 * so the text is only produced when call() runs.
 */
package unnamed;

import java.util.concurrent.Callable;

        class BlockDebugInfo
    implements Callable
{

    BlockDebugInfo(World world, int i)
    {
        this.world = world;
        blockId = i;
    }

    public String describe()
    {
        try
        {
            // Gives the id, the block's unlocalized name and its class name; any failure here,
            // such as a null registry entry or an id outside the array, falls back to the bare id
            // below.
            return String.format("ID #%d (%s // %s)", new Object[] {
                Integer.valueOf(blockId), Block.blocksById[blockId].getUnlocalizedName(), Block.blocksById[blockId].getClass().getCanonicalName()
            });
        }
        catch (Throwable throwable)
        {
            return "ID #" + blockId;
        }
    }

    public Object call()
    {
        return describe();
    }

    final World world;
    final int blockId;
}
