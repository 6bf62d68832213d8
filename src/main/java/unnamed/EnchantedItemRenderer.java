/*
 * Draws a held item as a thin extruded slab, and adds a scrolling glint for stacks that report an
 * effect. render first sends debug-hooked stacks, model-renderable blocks and low-resolution
 * terrain setups to the inherited renderer. Otherwise it binds either the atlas or a per-icon
 * texture and computes the icon's UV rectangle. It then transforms the model-view matrix and hands
 * the UVs to drawItemQuads, which builds the faces and edge strips. For the glint, the same
 * geometry is drawn twice more under a moving texture matrix.
 */
package unnamed;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class EnchantedItemRenderer extends ItemRendererBase {
	/**
	 * Used to look up and bind textures by name through its texture manager.
	 */
	private Minecraft minecraft;

	public EnchantedItemRenderer(Minecraft minecraft) {
		super(minecraft);
		this.minecraft = minecraft;
	}

	@Override
	public void render(EntityLivingBase entity, ItemStack stack, int renderPass) {
		// Hook 2 gates both the early hand-off below and the per-item texture name lookups further
		// down.
		boolean debug = DebugHooks.isHookEnabled(2);
		// When the hook call returns anything other than null, the inherited rendering is used
		// instead.
		if(debug && DebugHooks.fireHook(20, new Object[] {stack, DebugHooks.getFieldValue(60)}) != null) {
			super.render(entity, stack, renderPass);
			return;
		}
		boolean isBlock = stack.getItem() instanceof BlockItem;
		// Model-renderable blocks take the inherited path, and so does any item when the terrain
		// resolution is below 16; only the remaining cases are extruded here.
		if(isBlock && BlockModelRenderer.isRenderTypeSupported(Block.blocksById[stack.itemId].getRenderType()))
			super.render(entity, stack, renderPass);
		else
		if(GameConfig.getTerrainResolution() < 16) {
			super.render(entity, stack, renderPass);
		} else {
			// Matched by the pop at the end of this branch, so the caller's model-view matrix is
			// left as it was.
			GL11.glPushMatrix();
			int texIndex = entity.getItemIcon(stack, renderPass);
			// A value of 256 maps a tile index in a 16 by 16 atlas of 16-pixel tiles into 0..1
			// coordinates; with a per-icon texture it becomes 16 and the index becomes 0, so the
			// UVs cover the whole image.
			float texScale = 256.0F;
			int resolution;
			if(isBlock) {
				String texName = "/terrain.png";
				if(debug)
					texName = DebugHooks.callString(stack.getItem(), 120, DebugHooks.emptyArgs);
				if(texName.equals("/terrain.png") && GameConfig.isMultiTexture()) {
					// bind the icon's own texture and map it whole
					int textures[] = Tessellator.getTileTextures(minecraft.textureManager.getTexture(texName));
					GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures[texIndex]);
					texIndex = 0;
					texScale = 16.0F;
				} else {
					GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.textureManager.getTexture(texName));
				}
				resolution = GameConfig.getTerrainResolution();
			} else {
				String texName = "/gui/items.png";
				if(debug)
					texName = DebugHooks.callString(stack.getItem(), 120, DebugHooks.emptyArgs);
				if(texName.equals("/gui/items.png") && GameConfig.isMultiTexture()) {
					// bind the icon's own texture and map it whole
					int textures[] = Tessellator.getTileTextures(minecraft.textureManager.getTexture(texName));
					GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures[texIndex]);
					texIndex = 0;
					texScale = 16.0F;
				} else {
					GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.textureManager.getTexture(texName));
				}
				resolution = GameConfig.getItemsResolution();
			}
			Tessellator tessellator = Tessellator.instance;
			// Example: index 35 gives column 3 and row 2, so U runs from 48.01/256 to 63.99/256
			// and V from 32.01/256 to 47.99/256; the 0.01 insets keep the rectangle just inside
			// the tile.
			float startU = (texIndex % 16 * 16 + 0.01F) / texScale;
			float endU = (texIndex % 16 * 16 + 15.99F) / texScale;
			float startV = (texIndex / 16 * 16 + 0.01F) / texScale;
			float endV = (texIndex / 16 * 16 + 15.99F) / texScale;
			float offsetX = 0.0F;
			float offsetY = 0.3F;
			GL11.glEnable(GL12.GL_RESCALE_NORMAL);
			GL11.glTranslatef(-offsetX, -offsetY, 0.0F);
			float scale = 1.5F;
			GL11.glScalef(scale, scale, scale);
			GL11.glRotatef(50F, 0.0F, 1.0F, 0.0F);
			GL11.glRotatef(335F, 0.0F, 0.0F, 1.0F);
			GL11.glTranslatef(-0.9375F, -0.0625F, 0.0F);
			// U is passed end first, so x = 0 on the slab samples the right edge of the icon,
			// mirroring it along x.
			drawItemQuads(tessellator, endU, startV, startU, endV, resolution);
			// The glint redraws the same quads with depth test EQUAL, so it only lands on pixels
			// the slab just wrote; SRC_COLOR, ONE blending adds a tinted brightness on top.
			if(stack != null && stack.hasEffect() && renderPass == 0) {
				GL11.glDepthFunc(GL11.GL_EQUAL);
				GL11.glDisable(GL11.GL_LIGHTING);
				minecraft.textureManager.bindTexture(minecraft.textureManager.getTexture("%blur%/misc/glint.png"));
				GL11.glEnable(GL11.GL_BLEND);
				GL11.glBlendFunc(GL11.GL_SRC_COLOR, GL11.GL_ONE);
				float blend = 0.76F;
				GL11.glColor4f(0.5F * blend, 0.25F * blend, 0.8F * blend, 1.0F);
				// The two glint layers move through the texture matrix rather than the model-view
				// one, so the geometry stays put while the pattern scrolls.
				GL11.glMatrixMode(GL11.GL_TEXTURE);
				GL11.glPushMatrix();
				float glintScale = 0.125F;
				GL11.glScalef(glintScale, glintScale, glintScale);
				// Scrolls through 8 texture units every 3000 ms; for example, 1500 ms into a
				// period gives an offset of 4.
				float offset = (float)(System.currentTimeMillis() % 3000L) / 3000F * 8F;
				GL11.glTranslatef(offset, 0.0F, 0.0F);
				GL11.glRotatef(-50F, 0.0F, 0.0F, 1.0F);
				drawItemQuads(tessellator, 0.0F, 0.0F, 1.0F, 1.0F, resolution);
				GL11.glPopMatrix();
				GL11.glPushMatrix();
				GL11.glScalef(glintScale, glintScale, glintScale);
				// The second layer uses a 4873 ms period, scrolls the other way and is rotated
				// differently, so the two layers drift against each other.
				offset = (float)(System.currentTimeMillis() % 4873L) / 4873F * 8F;
				GL11.glTranslatef(-offset, 0.0F, 0.0F);
				GL11.glRotatef(10F, 0.0F, 0.0F, 1.0F);
				drawItemQuads(tessellator, 0.0F, 0.0F, 1.0F, 1.0F, resolution);
				GL11.glPopMatrix();
				// Restores the matrix mode, blending, lighting and the LEQUAL depth test before
				// the slab's own state is unwound.
				GL11.glMatrixMode(GL11.GL_MODELVIEW);
				GL11.glDisable(GL11.GL_BLEND);
				GL11.glEnable(GL11.GL_LIGHTING);
				GL11.glDepthFunc(GL11.GL_LEQUAL);
			}
			GL11.glDisable(GL12.GL_RESCALE_NORMAL);
			GL11.glPopMatrix();
		}
	}

	// front and back faces, then one thin strip per texel column or row on each edge
	private void drawItemQuads(Tessellator tessellator, float startU, float startV, float endU, float endV, int resolution) {
		float width = 1.0F;
		float thickness = 0.0625F;
		// With resolution 16, edgeInset is 1/512 in texture space and step is 1/16, which is the
		// slab width covered by one texel.
		float edgeInset = 1.0F / (32 * resolution);
		float step = 1.0F / (float)resolution;
		tessellator.startDrawingQuads();
		tessellator.setNormal(0.0F, 0.0F, 1.0F);
		// The front face lies at z = 0 with normal +z; the back face below sits at z = -thickness
		// with the opposite winding.
		tessellator.addVertexWithUV(0.0D, 0.0D, 0.0D, startU, endV);
		tessellator.addVertexWithUV(width, 0.0D, 0.0D, endU, endV);
		tessellator.addVertexWithUV(width, 1.0D, 0.0D, endU, startV);
		tessellator.addVertexWithUV(0.0D, 1.0D, 0.0D, startU, startV);
		tessellator.draw();
		tessellator.startDrawingQuads();
		tessellator.setNormal(0.0F, 0.0F, -1F);
		tessellator.addVertexWithUV(0.0D, 1.0D, 0.0F - thickness, startU, startV);
		tessellator.addVertexWithUV(width, 1.0D, 0.0F - thickness, endU, startV);
		tessellator.addVertexWithUV(width, 0.0D, 0.0F - thickness, endU, endV);
		tessellator.addVertexWithUV(0.0D, 0.0D, 0.0F - thickness, startU, endV);
		tessellator.draw();
		tessellator.startDrawingQuads();
		tessellator.setNormal(-1F, 0.0F, 0.0F);
		int edgeLoop;
		float aV;
		float aU;
		float v;
		// The left-facing strips put one quad at each x = i/resolution, spanning the full height
		// and the thickness, all sampling the single texel column at aU; for example, resolution
		// 16 and i = 4 give x = 0.25.
		for(edgeLoop = 0; edgeLoop < resolution; edgeLoop++) {
			aV = (float)edgeLoop / (float)resolution;
			aU = startU + (endU - startU) * aV - edgeInset;
			v = width * aV;
			tessellator.addVertexWithUV(v, 0.0D, 0.0F - thickness, aU, endV);
			tessellator.addVertexWithUV(v, 0.0D, 0.0D, aU, endV);
			tessellator.addVertexWithUV(v, 1.0D, 0.0D, aU, startV);
			tessellator.addVertexWithUV(v, 1.0D, 0.0F - thickness, aU, startV);
		}

		tessellator.draw();
		tessellator.startDrawingQuads();
		tessellator.setNormal(1.0F, 0.0F, 0.0F);
		for(edgeLoop = 0; edgeLoop < resolution; edgeLoop++) {
			aV = (float)edgeLoop / (float)resolution;
			aU = startU + (endU - startU) * aV - edgeInset;
			// The right-facing strips sit one step further along, on the far side of each column;
			// for example, i = 0 gives x = 1/16 at resolution 16.
			v = width * aV + step;
			tessellator.addVertexWithUV(v, 1.0D, 0.0F - thickness, aU, startV);
			tessellator.addVertexWithUV(v, 1.0D, 0.0D, aU, startV);
			tessellator.addVertexWithUV(v, 0.0D, 0.0D, aU, endV);
			tessellator.addVertexWithUV(v, 0.0D, 0.0F - thickness, aU, endV);
		}

		tessellator.draw();
		tessellator.startDrawingQuads();
		tessellator.setNormal(0.0F, 1.0F, 0.0F);
		for(edgeLoop = 0; edgeLoop < resolution; edgeLoop++) {
			aV = (float)edgeLoop / (float)resolution;
			// V runs from endV toward startV because the front face mapped y = 0 to endV, so each
			// horizontal strip samples the texel row at its own height.
			aU = endV + (startV - endV) * aV - edgeInset;
			v = width * aV + step;
			tessellator.addVertexWithUV(0.0D, v, 0.0D, startU, aU);
			tessellator.addVertexWithUV(width, v, 0.0D, endU, aU);
			tessellator.addVertexWithUV(width, v, 0.0F - thickness, endU, aU);
			tessellator.addVertexWithUV(0.0D, v, 0.0F - thickness, startU, aU);
		}

		tessellator.draw();
		tessellator.startDrawingQuads();
		tessellator.setNormal(0.0F, -1F, 0.0F);
		for(edgeLoop = 0; edgeLoop < resolution; edgeLoop++) {
			aV = (float)edgeLoop / (float)resolution;
			aU = endV + (startV - endV) * aV - edgeInset;
			v = width * aV;
			tessellator.addVertexWithUV(width, v, 0.0D, endU, aU);
			tessellator.addVertexWithUV(0.0D, v, 0.0D, startU, aU);
			tessellator.addVertexWithUV(0.0D, v, 0.0F - thickness, startU, aU);
			tessellator.addVertexWithUV(width, v, 0.0F - thickness, endU, aU);
		}

		tessellator.draw();
	}
}
