/*
 * Draws item stacks in two settings: as floating, spinning dropped-item entities in the world, and
 * as icons in GUI slots with enchantment glint, stack count and durability bar. renderDroppedItem
 * chooses one of three paths: a scaled 3D block model, a two-pass icon for full-3D items, or a
 * single icon. Both icon paths end in renderItemLayers, which either stacks extruded layers (fancy
 * graphics) or draws jittered camera-facing quads. The GUI methods draw at the shared zOffset,
 * which renderItemWithGlint shifts temporarily. The instance flag tinted and the static flag
 * inItemFrame, which another renderer sets, change how every path draws.
 */
package unnamed;

import java.util.Random;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class ItemStackRenderer extends EntityRendererBase {
	private BlockModelRenderer blockRenderer = new BlockModelRenderer();
	private Random random = new Random();
	/**
	 * When false, items are drawn untinted, in white, instead of with their per-item colour.
	 */
	public boolean tinted = true;
	/**
	 * This is the Z depth of every GUI quad drawn by drawTextureRect and renderGlintOverlay, and
	 * the base depth for GUI block models.
	 */
	public float zOffset = 0;
	
	/**
	 * Shared across all instances: while it is true, the paths below use item-frame scaling and
	 * orientation and skip the billboard turn toward the camera.
	 */
	public static boolean inItemFrame = false;
	
	public ItemStackRenderer() {
		shadowSize = 0.15f;
		shadowOpacity = 0.75F;
	}
	
	public void renderDroppedItem(DroppedItemEntity entity, double worldOffsetX, double worldOffsetY, double worldOffsetZ, float yaw, float partialTick) {
		// The fixed seed makes the jitter offsets of extra copies the same on every frame, so the
		// copies hold still instead of jumping around.
		random.setSeed(187L);
		
		ItemStack itemstack = entity.getItemStack();
		
		if (itemstack.getItem() == null) {
			return;
		}
		
		GL11.glPushMatrix();
		
		// The hover height runs from 0 to 0.2 block, because the sine term is scaled to plus or
		// minus 0.1 and then raised by 0.1.
		float floatHover = MathHelper.sin((entity.age + partialTick) / 10.0F + entity.hoverOffset) * 0.1F + 0.1F;
		// The angle in radians, converted to degrees for glRotatef. For example, 20 ticks of age
		// with a zero hoverOffset gives 1 radian, about 57.3 degrees.
		float rotation = ((entity.age + partialTick) / 20.0F + entity.hoverOffset) * (180F / (float)Math.PI);
		
		// Each threshold below overrides the previous one, so the last check that passes decides
		// the count. For example, a stack of 1 gives 1 copy, 10 gives 3, and 41 gives 5.
		int renderCopies = 1;
		
		if (entity.getItemStack().stackSize > 1) {
			renderCopies = 2;
		}
		
		if (entity.getItemStack().stackSize > 5) {
			renderCopies = 3;
		}
		
		if (entity.getItemStack().stackSize > 20) {
			renderCopies = 4;
		}
		
		if (entity.getItemStack().stackSize > 40) {
			renderCopies = 5;
		}
		
		GL11.glTranslatef((float)worldOffsetX, (float)worldOffsetY + floatHover, (float)worldOffsetZ);			
		GL11.glEnable(GL12.GL_RESCALE_NORMAL);
		
		Block block = Block.blocksById[itemstack.itemId];
		
		// Only blocks whose render type BlockModelRenderer supports are drawn as 3D models. Other
		// blocks fall through to the flat-icon path with the terrain atlas.
		if (block != null && BlockModelRenderer.isRenderTypeSupported(block.getRenderType())) {
			GL11.glRotatef(rotation, 0.0F, 1.0F, 0.0F);
			
			if (inItemFrame) {
				GL11.glScalef(1.25F, 1.25F, 1.25F);
				GL11.glTranslatef(0, 0.05F, 0);
				GL11.glRotatef(-90, 0, 1, 0);
			}
			
			bindTexture("/terrain.png");
			
			float blockScale = 0.25F;
			
			// These four render types are drawn at twice the scale of other blocks.
			if (block.getRenderType() == 1 || block.getRenderType() == 19 || block.getRenderType() == 12 || block.getRenderType() == 2) {
				blockScale = 0.5F;
			}
			
			GL11.glScalef(blockScale, blockScale, blockScale);
			
			for (int layer = 0; layer < renderCopies; layer++) {
				GL11.glPushMatrix();
				
				if (layer > 0) {
					// The jitter is divided by blockScale because the scale is already on the
					// matrix, so the offset stays within plus or minus 0.2 block. For example, at
					// a scale of 0.25 that is plus or minus 0.8 model units.
					float depthOffset = (random.nextFloat() * 2.0F - 1.0F) * 0.2F / blockScale;
					float vertOffset = (random.nextFloat() * 2.0F - 1.0F) * 0.2F / blockScale;
					float widthOffset = (random.nextFloat() * 2.0F - 1.0F) * 0.2F / blockScale;
					GL11.glTranslatef(depthOffset, vertOffset, widthOffset);
				}
				
				blockRenderer.renderBlock(block, itemstack.getItemDamage(), 1.0F);
				GL11.glPopMatrix();
			}
			
		} else if (itemstack.getItem().isFull3D()) {
			if (inItemFrame) {
				GL11.glScalef(0.5128205F, 0.5128205F, 0.5128205F);
				GL11.glTranslatef(0, -0.05F, 0);
			} else {
				GL11.glScalef(0.5F, 0.5F, 0.5F);
			}
			
			bindTexture("/gui/items.png");
			
			// The seed is reset on each pass, so both passes put their jittered copies in the same
			// places and the second layer lines up over the first.
			for (int pass = 0; pass <= 1; pass++) {
				random.setSeed(187L);
				
				// Get the icon index for this specific render pass
				int icon = itemstack.getItem().getIconFromDamageForRenderPass(itemstack.getItemDamage(), pass);
				
				float lightingMultiplier = 1.0F;
				
				if (tinted) {
					// Get the item's render color for this pass
					int itemColor = Item.itemsById[itemstack.itemId].getColorFromItemStack(itemstack, pass);
					// Unpacks a 0xRRGGBB colour into 0..1 channels. For example, 0xFF8000 gives r
					// 1.0, g about 0.502 and b 0.
					float r = (float)(itemColor >> 16 & 255) / 255.0F;
					float g = (float)(itemColor >> 8 & 255) / 255.0F;
					float b = (float)(itemColor & 255) / 255.0F;
					GL11.glColor4f(r * lightingMultiplier, g * lightingMultiplier, b * lightingMultiplier, 1.0F);					
					renderItemLayers(entity, icon, renderCopies, partialTick, r * lightingMultiplier, g * lightingMultiplier, b * lightingMultiplier);
				} else {
					renderItemLayers(entity, icon, renderCopies, partialTick, 1.0F, 1.0F, 1.0F);
				}
			}
		} else {
			if (inItemFrame) {
				GL11.glScalef(0.5128205F, 0.5128205F, 0.5128205F);
				GL11.glTranslatef(0, -0.05F, 0);
			} else {
				GL11.glScalef(0.5F, 0.5F, 0.5F);
			}
			
			int icon = itemstack.getIconIndex();

			// A block whose render type is not supported still takes its icon from the terrain
			// atlas rather than the items atlas.
			if (block != null) {
				bindTexture("/terrain.png");
			} else {
				bindTexture("/gui/items.png");
			}
			
			if (tinted) {
				// Get the item's render color
				int itemColor = Item.itemsById[itemstack.itemId].getColorFromItemStack(itemstack, 0);
				float r = (float)(itemColor >> 16 & 255) / 255.0F;
				float g = (float)(itemColor >> 8 & 255) / 255.0F;
				float b = (float)(itemColor & 255) / 255.0F;
				float f4 = 1.0F;
				renderItemLayers(entity, icon, renderCopies, partialTick, r * f4, g * f4, b * f4);
			} else {
				renderItemLayers(entity, icon, renderCopies, partialTick, 1.0F, 1.0F, 1.0F);
			}
		}
		
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		GL11.glPopMatrix();
	}
	
	/**
	 * Works on the currently bound atlas and the current matrix. The colour arguments are
	 * reapplied before each quad, because the glint code changes the current colour.
	 */
	private void renderItemLayers(DroppedItemEntity entity, int icon, int renderCopies, float partialTick, float r, float g, float b) {
		Tessellator tessellator = Tessellator.instance;
		// Icons sit in a 16 by 16 grid of 16-pixel cells on a 256-pixel atlas. For example, icon
		// 35 is column 3, row 2, which gives U 0.1875 to 0.25 and V 0.125 to 0.1875.
		float minU = (float)(icon % 16 * 16 + 0) / 256.0F;
		float maxU = (float)(icon % 16 * 16 + 16) / 256.0F;
		float minV = (float)(icon / 16 * 16 + 0) / 256.0F;
		float maxV = (float)(icon / 16 * 16 + 16) / 256.0F;
		float itemWidth = 1.0F;
		float offsetX = 0.5F;
		float offsetY = 0.25F;

		if (renderManager.gameSettings.fancyGraphics) {
			GL11.glPushMatrix();

			if (inItemFrame) {
				GL11.glRotatef(180, 0, 1, 0);
			} else {
				float rotation = ((entity.age + partialTick) / 20.0F + entity.hoverOffset) * (180F / (float)Math.PI);
				GL11.glRotatef(rotation, 0.0F, 1.0F, 0.0F);
			}
			
			float pixelSize = 0.0625F;
			float depthSpacing = 0.021875F;
			ItemStack itemstack = entity.getItemStack();
			int itemCount = itemstack.stackSize;
			int extrusion;

			// Layer count by stack size: 1 gives one layer, 2 to 15 give two, 16 to 31 give three,
			// and 32 or more give four.
			if (itemCount < 2) {
				extrusion = 1;
			} else if (itemCount < 16) {
				extrusion = 2;
			} else if (itemCount < 32) {
				extrusion = 3;
			} else {
				extrusion = 4;
			}

			// Steps back half the total depth so the layers are centred on the origin. Each step
			// is 0.084375. With three layers, the start is -0.1265625 and the layers land at about
			// -0.042, 0.042 and 0.127.
			GL11.glTranslatef(-offsetX, -offsetY, -((pixelSize + depthSpacing) * (float)extrusion / 2.0F));
			
			for (int layer = 0; layer < extrusion; layer++) {
				GL11.glTranslatef(0.0F, 0.0F, pixelSize + depthSpacing);
				
				if (Block.blocksById[itemstack.itemId] != null) {
					bindTexture("/terrain.png");
				} else {
					bindTexture("/gui/items.png");
				}
				
				GL11.glColor4f(r, g, b, 1.0F);
				TextureQuadDrawer.drawQuad(tessellator, maxU, minV, minU, maxV, pixelSize);

				if (itemstack != null && itemstack.hasEffect()) {
					// GL_EQUAL restricts the glint to pixels at exactly the depth of the quad just
					// drawn, and the SRC_COLOR/ONE blend adds it on top. The state changed here is
					// restored after the two stripes.
					GL11.glDepthFunc(GL11.GL_EQUAL);
					GL11.glDisable(GL11.GL_LIGHTING);
					renderManager.textureManager.bindTexture(renderManager.textureManager.getTexture("%blur%/misc/glint.png"));
					GL11.glEnable(GL11.GL_BLEND);
					GL11.glBlendFunc(GL11.GL_SRC_COLOR, GL11.GL_ONE);
					float lightMultiplier = 0.76F;
					GL11.glColor4f(0.5F * lightMultiplier, 0.25F * lightMultiplier, 0.8F * lightMultiplier, 1.0F);
					// The scroll and rotation are applied to the texture matrix, so the glint
					// pattern slides across the quad while the geometry stays put. The mode must
					// be switched back to GL_MODELVIEW afterwards.
					GL11.glMatrixMode(GL11.GL_TEXTURE);
					GL11.glPushMatrix();
					float glintScale = 0.125F;
					GL11.glScalef(glintScale, glintScale, glintScale);
					
					// This wraps every 3000 units of Minecraft.getSystemTime() and maps to 0 up to just under
					// 8, so 1500 gives 4.0. The second stripe uses 4873, which keeps the two
					// stripes from lining up.
					float translation = (float)(Minecraft.getSystemTime() % 3000L) / 3000.0F * 8.0F;
					
					GL11.glTranslatef(translation, 0.0F, 0.0F);
					GL11.glRotatef(-50.0F, 0.0F, 0.0F, 1.0F);
					TextureQuadDrawer.drawQuad(tessellator, 0.0F, 0.0F, 1.0F, 1.0F, pixelSize);
					GL11.glPopMatrix();
					GL11.glPushMatrix();
					GL11.glScalef(glintScale, glintScale, glintScale);
					translation = (float)(Minecraft.getSystemTime() % 4873L) / 4873.0F * 8.0F;
					GL11.glTranslatef(-translation, 0.0F, 0.0F);
					GL11.glRotatef(10.0F, 0.0F, 0.0F, 1.0F);
					TextureQuadDrawer.drawQuad(tessellator, 0.0F, 0.0F, 1.0F, 1.0F, 0.0625F);
					GL11.glPopMatrix();
					GL11.glMatrixMode(GL11.GL_MODELVIEW);
					GL11.glDisable(GL11.GL_BLEND);
					GL11.glEnable(GL11.GL_LIGHTING);
					GL11.glDepthFunc(GL11.GL_LEQUAL);
				}
			}

			GL11.glPopMatrix();
		} else {
			// The fast path draws flat quads instead of layers, with up to plus or minus 0.3 block
			// of jitter on every copy after the first.
			for (int copies = 0; copies < renderCopies; copies++) {
				GL11.glPushMatrix();
				
				if (copies > 0) {
					float depthOffset = (random.nextFloat() * 2.0F - 1.0F) * 0.3F;
					float vertOffset = (random.nextFloat() * 2.0F - 1.0F) * 0.3F;
					float widthOffset = (random.nextFloat() * 2.0F - 1.0F) * 0.3F;
					GL11.glTranslatef(depthOffset, vertOffset, widthOffset);
				}
				
				if (!inItemFrame) {
					// Faces the quad toward the viewer's yaw. Inside an item frame the quad keeps
					// the frame's orientation instead.
					GL11.glRotatef(180.0F - renderManager.viewYaw, 0.0F, 1.0F, 0.0F);
				}
				
				GL11.glColor4f(r, g, b, 1.0F);
				tessellator.startDrawingQuads();
				tessellator.setNormal(0.0F, 1.0F, 0.0F);
				// The quad spans -0.5 to 0.5 on X and -0.25 to 0.75 on Y, so the icon rests mostly
				// above the origin.
				tessellator.addVertexWithUV(0.0F - offsetX, 0.0F - offsetY, 0.0D, (double)minU, (double)maxV);
				tessellator.addVertexWithUV(itemWidth - offsetX, 0.0F - offsetY, 0.0D, (double)maxU, (double)maxV);
				tessellator.addVertexWithUV(itemWidth - offsetX, 1.0F - offsetY, 0.0D, (double)maxU, (double)minV);
				tessellator.addVertexWithUV(0.0F - offsetX, 1.0F - offsetY, 0.0D, (double)minU, (double)minV);
				tessellator.draw();
				GL11.glPopMatrix();
			}
		}
	}
	
	/**
	 * Picks the first path that matches: a small isometric 3D block model, two flat icon passes
	 * for full-3D items, or one flat icon when the icon index is not negative. If none matches,
	 * nothing is drawn, but face culling is still enabled at the end.
	 */
	public void renderItemInGui(FontRenderer fontRenderer, TextureManager textureManager, ItemStack itemstack, int x, int y) {
		int itemId = itemstack.itemId;
		int meta = itemstack.getItemDamage();
		int icon = itemstack.getIconIndex();
				
		// Ids below 256 are looked up as blocks, and the block must exist. Other ids need a
		// non-null Item.itemsById entry.
		if (itemId < 256 && BlockModelRenderer.isRenderTypeSupported(Block.blocksById[itemId].getRenderType())) {
			textureManager.bindTexture(textureManager.getTexture("/terrain.png"));
			Block block = Block.blocksById[itemId];
			GL11.glPushMatrix();
			// The translation, times-10 scale, Z flip and the 210 and 45 degree turns produce the
			// tilted three-quarter view of the block inside a 16-pixel slot.
			GL11.glTranslatef(x - 2, y + 3, -3.0F + zOffset);
			GL11.glScalef(10.0F, 10.0F, 10.0F);
			GL11.glTranslatef(1.0F, 0.5F, 1.0F);
			GL11.glScalef(1.0F, 1.0F, -1F);
			GL11.glRotatef(210.0F, 1.0F, 0.0F, 0.0F);
			GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
			int renderColor = Item.itemsById[itemId].getColorFromItemStack(itemstack, 0);
			float r = (float)(renderColor >> 16 & 255) / 255.0F;
			float g = (float)(renderColor >> 8 & 255) / 255.0F;
			float b = (float)(renderColor & 255) / 255.0F;
			
			if (tinted) {
				GL11.glColor4f(r, g, b, 1.0F);
			}
			
			GL11.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);
			// The renderer's tint setting is copied onto the block renderer only for this draw,
			// and then set back to true.
			blockRenderer.tinted = tinted;
			blockRenderer.renderBlock(block, meta, 1.0F);
			blockRenderer.tinted = true;
			GL11.glPopMatrix();
		} else if (Item.itemsById[itemId].isFull3D()) {
			GL11.glDisable(GL11.GL_LIGHTING);
			textureManager.bindTexture(textureManager.getTexture("/gui/items.png"));

			for (int pass = 0; pass <= 1; ++pass) {
				icon = Item.itemsById[itemId].getIconFromDamageForRenderPass(meta, pass);
				int itemColor = Item.itemsById[itemId].getColorFromItemStack(itemstack, pass);
				float r = (float)(itemColor >> 16 & 255) / 255.0F;
				float g = (float)(itemColor >> 8 & 255) / 255.0F;
				float b = (float)(itemColor & 255) / 255.0F;

				if (tinted) {
					GL11.glColor4f(r, g, b, 1.0F);
				}

				// The icon index becomes atlas pixel coordinates. For example, icon 35 gives u 48
				// and v 32.
				drawTextureRect(x, y, icon % 16 * 16, icon / 16 * 16, 16, 16);
			}

			GL11.glEnable(GL11.GL_LIGHTING);
		} else if (icon >= 0) {
			GL11.glDisable(GL11.GL_LIGHTING);

			if (itemId < 256) {
				textureManager.bindTexture(textureManager.getTexture("/terrain.png"));
			} else {
				textureManager.bindTexture(textureManager.getTexture("/gui/items.png"));
			}

			int itemColor = Item.itemsById[itemId].getColorFromItemStack(itemstack, 0);
			float r = (float)(itemColor >> 16 & 255) / 255.0F;
			float g = (float)(itemColor >> 8 & 255) / 255.0F;
			float b = (float)(itemColor & 255) / 255.0F;

			if (tinted) {
				GL11.glColor4f(r, g, b, 1.0F);
			}

			drawTextureRect(x, y, icon % 16 * 16, icon / 16 * 16, 16, 16);
			GL11.glEnable(GL11.GL_LIGHTING);
		}

		// Culling is enabled on every path, even the path that draws nothing.
		GL11.glEnable(GL11.GL_CULL_FACE);
	}
	
	public void renderItemWithGlint(FontRenderer fontRenderer, TextureManager textureManager, ItemStack itemstack, int x, int y) {
		if (itemstack == null) {
			return;
		}
		
		renderItemInGui(fontRenderer, textureManager, itemstack, x, y);

		if (itemstack != null && itemstack.hasEffect()) {
			// With GL_GREATER and the depth mask off, the glint quads, drawn 50 units lower in
			// zOffset, land only where the item was just drawn and leave the depth buffer
			// unchanged.
			GL11.glDepthFunc(GL11.GL_GREATER);
			GL11.glDisable(GL11.GL_LIGHTING);
			GL11.glDepthMask(false);
			textureManager.bindTexture(textureManager.getTexture("%blur%/misc/glint.png"));
			// zOffset is a shared field, so this shift must be undone after the overlay, or later
			// GUI items would be drawn at the wrong depth.
			zOffset -= 50.0F;
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_DST_COLOR);
			GL11.glColor4f(0.5F, 0.25F, 0.8F, 1.0F);
			// The quad starts 2 pixels up and to the left and is 20 pixels square, so it covers
			// the 16-pixel icon with margin on every side.
			renderGlintOverlay(x * 431278612 + y * 32178161, x - 2, y - 2, 20, 20);
			GL11.glDisable(GL11.GL_BLEND);
			GL11.glDepthMask(true);
			zOffset += 50.0F;
			GL11.glEnable(GL11.GL_LIGHTING);
			GL11.glDepthFunc(GL11.GL_LEQUAL);
		}
	}
	
	/**
	 * Draws two scrolling stripe passes. Pass 0 cycles every 3000 and pass 1 every 4873 units of
	 * Minecraft.getSystemTime(). Each scroll runs from 0 to 256 pixels, which is one full texture
	 * width after the 1/256 scale.
	 */
	private void renderGlintOverlay(int seed, int x, int y, int width, int height) {
		for (int pass = 0; pass < 2; ++pass) {
			if (pass == 0) {
				GL11.glBlendFunc(GL11.GL_SRC_COLOR, GL11.GL_ONE);
			}

			if (pass == 1) {
				GL11.glBlendFunc(GL11.GL_SRC_COLOR, GL11.GL_ONE);
			}

			float pixelSizeU = 0.00390625F;
			float pixelSizeV = 0.00390625F;
			float translation = (float)(Minecraft.getSystemTime() % (long)(3000 + pass * 1873)) / (3000.0F + (float)(pass * 1873)) * 256.0F;
			float rotation = 0.0F;
			Tessellator tessellator = Tessellator.instance;
			// On the lower edge the U coordinate is skewed by height times this value. For a
			// 20-pixel quad that is +80 pixels on pass 0 and -20 on pass 1, which slants the two
			// stripes in opposite directions.
			float lightMultiplier = 4.0F;

			if (pass == 1) {
				lightMultiplier = -1.0F;
			}

			tessellator.startDrawingQuads();
			tessellator.addVertexWithUV(x + 0, y + height, zOffset, (translation + (float)height * lightMultiplier) * pixelSizeU, (rotation + (float)height) * pixelSizeV);
			tessellator.addVertexWithUV(x + width, y + height, zOffset, (translation + (float)width + (float)height * lightMultiplier) * pixelSizeU, (rotation + (float)height) * pixelSizeV);
			tessellator.addVertexWithUV(x + width, y + 0, zOffset, (translation + (float)width) * pixelSizeU, (rotation + 0.0F) * pixelSizeV);
			tessellator.addVertexWithUV(x + 0, y + 0, zOffset, (translation + 0.0F) * pixelSizeU, (rotation + 0.0F) * pixelSizeV);
			tessellator.draw();
		}
	}
	
	/**
	 * Copies a width-by-height pixel region of a 256-pixel atlas to screen position x, y at the
	 * current zOffset. Each texture pixel is 1/256 in UV.
	 */
	public void drawTextureRect(int x, int y, int u, int v, int width, int height) {
		float pixelSizeU = 0.00390625F;
		float pixelSizeV = 0.00390625F;
		Tessellator tessellator = Tessellator.instance;
		tessellator.startDrawingQuads();
		tessellator.addVertexWithUV(x + 0, y + height, this.zOffset, (u + 0) * pixelSizeU, (v + height) * pixelSizeV);
		tessellator.addVertexWithUV(x + width, y + height, this.zOffset, (u + width) * pixelSizeU, (v + height) * pixelSizeV);
		tessellator.addVertexWithUV(x + width, y + 0, this.zOffset, (u + width) * pixelSizeU, (v + 0) * pixelSizeV);
		tessellator.addVertexWithUV(x + 0, y + 0, this.zOffset, (u + 0) * pixelSizeU, (v + 0) * pixelSizeV);
		tessellator.draw();
	}
	
	public void renderItemOverlay(FontRenderer fontRenderer, TextureManager textureManager, ItemStack itemstack, int x, int y) {
		if (itemstack == null) {
			return;
		}

		// The count is right-aligned so its right edge sits at x + 17, and it is drawn 9 pixels
		// down. Depth testing is turned off so it stays on top of the item.
		if (itemstack.stackSize > 1) {
			String s = "" + itemstack.stackSize;
			GL11.glDisable(GL11.GL_LIGHTING);
			GL11.glDisable(GL11.GL_DEPTH_TEST);
			fontRenderer.drawShadowString(s, x + 19 - 2 - fontRenderer.getStringWidth(s), y + 6 + 3, 16777215);
			GL11.glEnable(GL11.GL_LIGHTING);
			GL11.glEnable(GL11.GL_DEPTH_TEST);
		}

		if (itemstack.isItemDamaged()) {
			// Bar width and colour shrink in proportion to damage. For example, damage 25 of 100
			// gives width round(9.75) = 10 and colour round(191.25) = 191.
			int barWidth = (int)Math.round(13.0D - (double)itemstack.getItemDamage() * 13.0D / (double)itemstack.getMaxDamage());
			int barColor = (int)Math.round(255.0D - (double)itemstack.getItemDamage() * 255.0D / (double)itemstack.getMaxDamage());
			GL11.glDisable(GL11.GL_LIGHTING);
			GL11.glDisable(GL11.GL_DEPTH_TEST);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			Tessellator tessellator = Tessellator.instance;
			// Shift binds looser than subtraction, so the red channel is 255 - barColor and the
			// green channel is barColor: the bar turns from green to red as damage grows.
			int fillColor = 255 - barColor << 16 | barColor << 8;
			int backgroundColor = (255 - barColor) / 4 << 16 | 16128;
			// Layering order: a 13 by 2 black backing, then a 12 by 1 background strip, then the
			// fill at barWidth, each drawn over the one before.
			this.drawColoredRect(tessellator, x + 2, y + 13, 13, 2, 0);
			this.drawColoredRect(tessellator, x + 2, y + 13, 12, 1, backgroundColor);
			this.drawColoredRect(tessellator, x + 2, y + 13, barWidth, 1, fillColor);
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glEnable(GL11.GL_LIGHTING);
			GL11.glEnable(GL11.GL_DEPTH_TEST);
			// Resets the colour to white, because the per-vertex colours drawn above would
			// otherwise tint what comes next.
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		}
	}
	
	/**
	 * Draws an untextured rectangle in one flat colour at depth 0, ignoring zOffset. Callers must
	 * disable GL_TEXTURE_2D first, as renderItemOverlay does.
	 */
	private void drawColoredRect(Tessellator tessellator, int x, int y, int width, int height, int color) {
		tessellator.startDrawingQuads();
		tessellator.setColor(color);
		tessellator.addVertex(x + 0, y + 0, 0.0D);
		tessellator.addVertex(x + 0, y + height, 0.0D);
		tessellator.addVertex(x + width, y + height, 0.0D);
		tessellator.addVertex(x + width, y + 0, 0.0D);
		tessellator.draw();
	}
	
	@Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		this.renderDroppedItem((DroppedItemEntity)entity, x, y, z, yaw, partialTicks);
	}
}
