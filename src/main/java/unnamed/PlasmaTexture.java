/*
 * Animated swirl texture. The constructor and setSize precompute 32 RGBA frames of size by size
 * pixels, and each update copies the next frame into the inherited pixels buffer, cycling every 32
 * updates and optionally shifting the colours toward gray. The Random is seeded with a fixed
 * value, so the same size always gives the same frames. When the portal animation setting is off,
 * update drops the pixel buffer and copies nothing until setSize rebuilds it.
 */
package unnamed;

import java.util.Random;

public class PlasmaTexture extends DynamicTexture implements TextureAnimation {
	private int size = 0;
	private int frame;
	private byte[][] frames;

	public PlasmaTexture() {
		super(Block.portalBlock.drop);
		this.size = 16;
		this.frame = 0;
		generateFrames();
	}

	public void setSize(int size) {
		// Sizes above the configured maximum are clamped to it, then the frames and the pixel
		// buffer are rebuilt at the new size.
		if (size > GameConfig.getMaxTextureSize()) size = GameConfig.getMaxTextureSize();
		this.size = size;
		generateFrames();
		this.frame = 0;
	}

	public void setSource(DataSource source) { }

	private void generateFrames() {
		pixels = new byte[size * size * 4];
		frames = new byte[32][size * size * 4];
		Random rand = new Random(100L);

		for (int frame = 0; frame < 32; ++frame) {
			for (int x = 0; x < size; ++x) {
				for(int y = 0; y < size; ++y) {
					float intensity = 0.0F;

					for(int k1 = 0; k1 < 2; ++k1) {
						// There are two swirl centres: for k1 0 it is the corner (0,0), and for k1
						// 1 it is the middle, which for size 16 is (8,8).
						float centerX = (float)(k1 * (size / 2));
						float centerY = (float)(k1 * (size / 2));
						float dx = ((float)x - centerX) / (float)size * 2.0F;
						float dy = ((float)y - centerY) / (float)size * 2.0F;

						// Offsets are wrapped into [-1, 1) so the pattern tiles without a seam at
						// the texture edges.
						if (dx < -1.0F) {
							dx += 2.0F;
						}

						if (dx >= 1.0F) {
							dx -= 2.0F;
						}

						if (dy < -1.0F) {
							dy += 2.0F;
						}

						if (dy >= 1.0F) {
							dy -= 2.0F;
						}

						float distSq = dx * dx + dy * dy;
						float angle = (float)Math.atan2((double)dy, (double)dx);
						// The factor k1*2-1 is -1 and then +1, so the two swirls turn in opposite
						// directions. The phase advances one full turn over 32 frames, and
						// dividing by distSq+1 fades each swirl with distance.
						intensity += (MathHelper.sin(angle + ((float) frame / 32F * 3.141593F * 2.0F - distSq * 10.0F + (float)(k1 * 2)) * (float)(k1 * 2 - 1)) + 1.0F) / 2.0F / (distSq + 1.0F) * 0.5F;
					}

					intensity += rand.nextFloat() * 0.1F;

					int b = (int)(intensity * 100.0F + 155.0F);
					int r = (int)(intensity * intensity * 200.0F + 55.0F);
					int g = (int)(intensity * intensity * intensity * intensity * 255.0F);
					int a = (int)(intensity * 100.0F + 155.0F);
					int loc = x + y * size;
					frames[frame][loc * 4 + 0] = (byte)r;
					frames[frame][loc * 4 + 1] = (byte)g;
					frames[frame][loc * 4 + 2] = (byte)b;
					frames[frame][loc * 4 + 3] = (byte)a;

				}
			}
		}
	}

	@Override
	public void update() {
		if (!GameConfig.isPortalAnimationEnabled()) {
			pixels = null;
		}

		if (pixels == null) {
			return;
		}

		frame++;
		// frame is incremented before the lookup, so the first update shows frame 1; the & 0x1F
		// mask wraps 32 back to 0.
		byte[] frameBuffer = frames[frame & 0x1F];

		for (int i = 0; i < size * size; ++i) {
			int r = frameBuffer[i * 4 + 0] & 0xFF;
			int g = frameBuffer[i * 4 + 1] & 0xFF;
			int b = frameBuffer[i * 4 + 2] & 0xFF;
			int a = frameBuffer[i * 4 + 3] & 0xFF;

			if (grayscale) {
				// Weighted toward green, as in common luminance formulas; pure red 255,0,0 gives
				// 76 in all three channels.
				int gray = (r * 30 + g * 59 + b * 11) / 100;
				int g2 = (r * 30 + g * 70) / 100;
				int b2 = (r * 30 + b * 70) / 100;
				r = gray;
				g = g2;
				b = b2;
			}

			pixels[i * 4 + 0] = (byte) r;
			pixels[i * 4 + 1] = (byte) g;
			pixels[i * 4 + 2] = (byte) b;
			pixels[i * 4 + 3] = (byte) a;
		}
	}
}
