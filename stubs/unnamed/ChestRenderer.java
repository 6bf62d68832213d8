// Stand-in for the host game's class ChestRenderer: only the members this project calls.
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Draws a chest as the box of its block, cut from the block's atlas tile: the chest model's art
 * is missing.
 */
public class ChestRenderer extends GameHolder {
    /** The block whose box is drawn. */
    protected Block block = Block.chestBlock;

    public void render(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
        bindTexture("/terrain.png");
        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        Tessellator.instance.startDrawingQuads();
        new BlockModelRenderer().renderBlockAllFaces(block, 0, 0, 0);
        Tessellator.instance.draw();
        GL11.glPopMatrix();
    }
}
