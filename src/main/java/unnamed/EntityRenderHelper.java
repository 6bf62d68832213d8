/*
 * Draws a chest or an ender chest at the origin through the tile entity render registry. It picks
 * the buffer by block id and treats every other block as a plain chest.
 */
package unnamed;

/**
 * Renders entities for us
 * 
 */
public class EntityRenderHelper
{
    public static EntityRenderHelper instance = new EntityRenderHelper();

    /**
     * One entity of each kind is built once and reused by every call.
     */
    private ChestEntity chestBuffer = new ChestEntity();
    private EnderChestEntity enderChestBuffer = new EnderChestEntity();

    public void renderEntity(Block block, int metadata, float partialTicks)
    {
        if(block.blockId == Block.enderChestBlock.blockId)
        {
            // we have ourself an ender chest
            TileEntityRenderRegistry.instance.renderEntityAt(enderChestBuffer, 0.0, 0.0, 0.0, 0.0F);
        } else {
            // assume chest
            TileEntityRenderRegistry.instance.renderEntityAt(chestBuffer, 0.0, 0.0, 0.0, 0.0F);
        }
    }
}
