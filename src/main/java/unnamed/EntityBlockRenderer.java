/*
 * Draws a block that a piston is moving, as one batch of unlit, blended quads offset by its
 * interpolated motion, choosing between a plain block, a piston head, or a head plus its fixed
 * base. The block model renderer is made only in setWorld, so setWorld must run before any render
 * call.
 */
package unnamed;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class EntityBlockRenderer extends GameHolder {

	private BlockModelRenderer blockRenderer;
	
	/**
	 * Render a model for a Block (MovingPiston)
	 */
	public void renderBlock(MovingPiston entity, double x, double y, double z, float partialTicks) {
		Block block = Block.blocksById[entity.getBlockId()];
		// Nothing is drawn for an id with no block, or once progress reaches 1.
		if (block != null && entity.getProgress(partialTicks) < 1.0F) {
			Tessellator tessellator = Tessellator.instance;
			bindTexture("/terrain.png");
			GlStateHelper.disableStandardLighting();
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	        GL11.glEnable(GL11.GL_BLEND);
			GL11.glDisable(GL11.GL_CULL_FACE);

			if (Minecraft.isAmbientOcclusionEnabled()) {
				GL11.glShadeModel(GL11.GL_SMOOTH);
			} else {
				GL11.glShadeModel(GL11.GL_FLAT);
			}

			tessellator.startDrawingQuads();
			// Block coordinates are world positions, so this offset makes them camera-relative and
			// adds the moving offset.
			tessellator.setTranslation((double)((float)x - entity.xCoord + entity.getOffsetX(partialTicks)), (double)((float)y - entity.yCoord + entity.getOffsetY(partialTicks)), (double)((float)z - entity.zCoord + entity.getOffsetZ(partialTicks)));
			tessellator.setColorOpaque(1, 1, 1);

			if (block == Block.pistonHeadBlock && entity.getProgress(partialTicks) < 0.5F) {
				blockRenderer.renderPistonExtension(block, entity.xCoord, entity.yCoord, entity.zCoord, false);
			} else if (entity.shouldHeadBeRendered() && !entity.isExtending()) {
				// The head texture is set on the shared piston head block only while drawing, then
				// cleared.
				Block.pistonHeadBlock.setHeadTexture(((PistonBase)block).getPistonRenderId());
				blockRenderer.renderPistonExtension(Block.pistonHeadBlock, entity.xCoord, entity.yCoord, entity.zCoord, entity.getProgress(partialTicks) < 0.5F);
				Block.pistonHeadBlock.clearHeadTexture();
				// The base is drawn without the moving offset, so it stays put while the head
				// moves.
				tessellator.setTranslation((double)((float)x - entity.xCoord), (double)((float)y - entity.yCoord), (double)((float)z - entity.zCoord));
				blockRenderer.renderPistonBaseAllFaces(block, entity.xCoord, entity.yCoord, entity.zCoord);
			} else {
				blockRenderer.renderBlockAllFaces(block, entity.xCoord, entity.yCoord, entity.zCoord);
			}

			// Reset so later users of the shared tessellator are not shifted.
			tessellator.setTranslation(0.0D, 0.0D, 0.0D);
			tessellator.draw();
			GlStateHelper.enableStandardLighting();
		}
	}
	
	@Override
	public void setWorld(World world){
		blockRenderer = new BlockModelRenderer(world);
	}
	
	@Override
	public void render(TileEntity target, double x, double y, double z, float partialTicks) {
		renderBlock((MovingPiston)target, x, y, z, partialTicks);
	}
}
