/*
 * Draws an item frame entity: a wooden frame built from five thin boxes and, if there is one, the
 * item it holds. renderItemFrame moves the origin to the frame's tile and then calls
 * renderFrameModel and renderFrameItem. Each of these works inside its own matrix push, so its
 * rotations do not leak into the other. The held item is drawn by building a temporary
 * dropped-item entity and passing it to the general entity renderer while
 * ItemStackRenderer.inItemFrame is set. Maps and compasses get their own handling.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ItemFrameRenderer extends EntityRendererBase {
	private final BlockModelRenderer blockRenderer = new BlockModelRenderer();

	public void renderItemFrame(ItemFrameEntity itemframe, double x, double y, double z, float yaw, float partialTick) {
		// This push pairs with the pop at the end, so the tile translation is undone before
		// anything else is drawn.
		GL11.glPushMatrix();
		// posX - x is the point the passed offsets are measured from. Subtracting it, plus 0.5,
		// places the tile relative to it, and the 0.5 moves the origin to the block centre.
		float offX = (float)(itemframe.posX - x) - 0.5F;
		float offY = (float)(itemframe.posY - y) - 0.5F;
		float offZ = (float)(itemframe.posZ - z) - 0.5F;
		// facing indexes Direction, so it must be within the table bounds.
		GL11.glTranslatef(itemframe.tileX + Direction.offsetX[itemframe.direction] - offX, itemframe.tileY - offY, itemframe.tileZ + Direction.offsetZ[itemframe.direction] - offZ);
		renderFrameModel(itemframe);
		renderFrameItem(itemframe);
		GL11.glPopMatrix();
	}
	
	/**
	 * All five boxes use the same block and texture. After the yaw rotation, the X extent of every
	 * box (0 up to at most one pixel) is the frame's thickness, and Y and Z span its face.
	 */
	private void renderFrameModel(ItemFrameEntity itemframe) {
		GL11.glPushMatrix();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, renderManager.textureManager.getTexture("/terrain.png"));
		GL11.glRotatef(itemframe.rotationYaw + 90.0F, 0.0F, 1.0F, 0.0F);
		Block block = Block.woodPlanksBlock;
		// pixelWidth is one sixteenth of a block and halfSize is 0.375, so the frame covers 0.125
		// to 0.875 on both Y and Z.
		float pixelWidth = 0.0625F;
		float halfSize = 0.75F / 2.0F;
		GL11.glPushMatrix();
		// Back panel: inset one pixel on every side (0.1875 to 0.8125) and only half a pixel
		// thick, so it lies behind the border strips.
		blockRenderer.setRenderBounds(0.0D, 0.5F - halfSize + pixelWidth, 0.5F - halfSize + pixelWidth, pixelWidth * 0.5F, 0.5F + halfSize - pixelWidth, 0.5F + halfSize - pixelWidth);
		blockRenderer.beginDrawing(185);
		blockRenderer.renderBlock(block, 0, 1.0F);
		blockRenderer.reset();
		blockRenderer.endDrawing();
		GL11.glPopMatrix();
		// The four border strips share one beginDrawing/endDrawing pair, while the back panel
		// above has its own.
		blockRenderer.beginDrawing(214);
		GL11.glPushMatrix();
		// The bottom and top strips run the full width and are 1.0E-4 deeper than the side strips,
		// so their faces are not coplanar with the sides where they overlap at the corners.
		blockRenderer.setRenderBounds(0.0D, 0.5F - halfSize, 0.5F - halfSize, pixelWidth + 1.0E-4F, pixelWidth + 0.5F - halfSize, 0.5F + halfSize);
		blockRenderer.renderBlock(block, 0, 1.0F);
		GL11.glPopMatrix();
		GL11.glPushMatrix();
		blockRenderer.setRenderBounds(0.0D, 0.5F + halfSize - pixelWidth, 0.5F - halfSize, pixelWidth + 1.0E-4F, 0.5F + halfSize, 0.5F + halfSize);
		blockRenderer.renderBlock(block, 0, 1.0F);
		GL11.glPopMatrix();
		GL11.glPushMatrix();
		// The two side strips cover the full height and are one pixel wide at each Z edge.
		blockRenderer.setRenderBounds(0.0D, 0.5F - halfSize, 0.5F - halfSize, pixelWidth, 0.5F + halfSize, pixelWidth + 0.5F - halfSize);
		blockRenderer.renderBlock(block, 0, 1.0F);
		GL11.glPopMatrix();
		GL11.glPushMatrix();
		blockRenderer.setRenderBounds(0.0D, 0.5F - halfSize, 0.5F + halfSize - pixelWidth, pixelWidth, 0.5F + halfSize, 0.5F + halfSize);
		blockRenderer.renderBlock(block, 0, 1.0F);
		GL11.glPopMatrix();
		blockRenderer.endDrawing();
		blockRenderer.reset();
		GL11.glPopMatrix();
	}
	
	/**
	 * An empty frame returns before any matrix is pushed, so the push/pop pair below stays
	 * balanced.
	 */
	private void renderFrameItem(ItemFrameEntity itemFrame) {
		ItemStack itemstack = itemFrame.getDisplayedItem();
		
		if (itemstack == null) {
			return;
		}
		
		// Setting the stack size to 1 makes ItemStackRenderer draw one copy and one extruded
		// layer. A zero hoverOffset removes the per-entity phase term from its hover and spin.
		DroppedItemEntity droppedItem = new DroppedItemEntity(itemFrame.worldObj, 0.0D, 0.0D, 0.0D, itemstack);
		droppedItem.getItemStack().stackSize = 1;
		droppedItem.hoverOffset = 0.0F;
		GL11.glPushMatrix();
		// The offset is scaled by the direction table, so the item moves only along the axes the
		// frame's direction selects.
		GL11.glTranslatef(-0.453125f * Direction.offsetX[itemFrame.direction], -0.18F, -0.453125f * Direction.offsetZ[itemFrame.direction]);
		GL11.glRotatef(180 + itemFrame.rotationYaw, 0, 1, 0);
		// getRotation turns the item in quarter steps about Z. For example, step 2 turns it 180
		// degrees, and the switch below then shifts it down 0.32. Step 0, and any value outside
		// 1..3, gets no shift.
		GL11.glRotatef(-90 * itemFrame.getRotation(), 0, 0, 1);
		
		switch (itemFrame.getRotation()) {
		case 1:
			GL11.glTranslatef(-0.16F, -0.16F, 0);
			break;
		case 2:
			GL11.glTranslatef(0, -0.32F, 0);
			break;
		case 3:
			GL11.glTranslatef(0.16F, -0.16F, 0);
		}
		
		// Maps do not go through the item renderer. The background quad spans -7 to 135 units,
		// which is 128 plus a 7-unit border on each side. At a 1/256 scale that is about 0.55 of a
		// block. The map contents are drawn on top only when getMapData returns data.
		if (droppedItem.getItemStack().getItem() == Item.filledMap) {
			renderManager.textureManager.bindTexture(renderManager.textureManager.getTexture("/misc/mapbg.png"));
			Tessellator tessellator = Tessellator.instance;
			GL11.glRotatef(180, 0, 1, 0);
			GL11.glRotatef(180, 0, 0, 1);
			GL11.glScalef(1 / 256f, 1 / 256f, 1 / 256f);
			GL11.glTranslatef(-65, -107, -3);
			GL11.glNormal3f(0, 0, -1);
			tessellator.startDrawingQuads();
			
			int borderSize = 7;
			
			tessellator.addVertexWithUV(0 - borderSize, 128 + borderSize, 0, 0, 1);
			tessellator.addVertexWithUV(128 + borderSize, 128 + borderSize, 0, 1, 1);
			tessellator.addVertexWithUV(128 + borderSize, 0 - borderSize, 0, 1, 0);
			tessellator.addVertexWithUV(0 - borderSize, 0 - borderSize, 0, 0, 0);
			tessellator.draw();
			MapData mapdata = Item.filledMap.getMapData(droppedItem.getItemStack(), itemFrame.worldObj);
			
			if (mapdata != null) {
				renderManager.fontRenderer.mapRenderer.render(null, renderManager.textureManager, mapdata);
			}
		} else {
			if (droppedItem.getItemStack().getItem() == Item.compass) {
				// The shared compass texture's smoothing fields are saved and zeroed, so
				// updateCompass starts from zero for this frame's heading. They are then restored.
				// The heading passed is 180 plus direction times 90; for example, direction 1
				// gives 270 before wrapping.
				double smoothedAngle = CompassTexture.instance.smoothedAngle;
				double angularVelocity = CompassTexture.instance.angularVelocity;
				CompassTexture.instance.smoothedAngle = 0;
				CompassTexture.instance.angularVelocity = 0;
				CompassTexture.updateCompass(itemFrame.posX, itemFrame.posZ,MathHelper.wrapDegrees(180 + itemFrame.direction * 90), false, true);
				CompassTexture.instance.smoothedAngle = smoothedAngle;
				CompassTexture.instance.angularVelocity = angularVelocity;
				renderManager.textureManager.uploadTexture(CompassTexture.instance, -1);
			}
			
			// The static flag turns on ItemStackRenderer's frame-specific scaling and turning for
			// this one entity. It is cleared straight after, so dropped items elsewhere are drawn
			// normally.
			ItemStackRenderer.inItemFrame = true;
			RenderManager2.instance.renderEntityInWorld(droppedItem, 0, 0, 0, 0, 0F);
			ItemStackRenderer.inItemFrame = false;
			
			// update() recomputes the shared compass texture from the restored state, and the
			// texture is uploaded again, so other compasses do not keep this frame's needle.
			if (droppedItem.getItemStack().getItem() == Item.compass) {
				CompassTexture.instance.update();
				renderManager.textureManager.uploadTexture(CompassTexture.instance, -1);
			}
		}
		
		GL11.glPopMatrix();
	}
	
	@Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTick) {
		this.renderItemFrame((ItemFrameEntity)entity, x, y, z, yaw, partialTick);
	}
}
