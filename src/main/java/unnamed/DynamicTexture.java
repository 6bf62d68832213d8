/*
 * Base for a 16x16 animated tile. pixels holds 256 RGBA pixels, and textureType picks which atlas
 * is bound: terrain for 0, items for 1, and nothing for any other value.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class DynamicTexture {
	public byte[] pixels = new byte[1024];
	public int tileIndex;
	public boolean grayscale = false;
	public int frameCounter = 0;
	public int tickRate = 1;
	public int textureType = 0;

	public DynamicTexture(int tileIndex) {
		this.tileIndex = tileIndex;
	}

	public void update() {
	}

	public void bindTexture(TextureManager textureManager) {
		if (textureType == 0) {
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureManager.getTexture("/terrain.png"));
		} else if (textureType == 1) {
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureManager.getTexture("/gui/items.png"));
		}
	}
}
