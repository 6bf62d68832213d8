/*
 * Precomputes 32 frames of a 16x16 RGBA texture in the constructor. Each update copies one frame
 * into the inherited pixels array, cycling through the frames in a loop. Each frame sums two
 * spiral patterns, one centred at the tile's corner and one at its middle, which turn in opposite
 * directions as the frame index advances. A little noise from a fixed-seed Random is added, so the
 * frames come out identical on every run.
 */
package unnamed;

import java.util.Random;

public class PortalFX extends DynamicTexture
{
    private int tick;
    /**
     * frames holds 32 frames, each 256 pixels of 4 bytes in R, G, B, A order.
     */
    private byte[][] frames;
    
    public PortalFX() {
        super(Block.portalBlock.drop);
        this.tick = 0;
        this.frames = new byte[32][1024];
        // Precompute 32 frames of two counter-rotating swirls
        final Random random = new Random(100L);
        for (int frame = 0; frame < 32; ++frame) {
            for (int y = 0; y < 16; ++y) {
                for (int x = 0; x < 16; ++x) {
                    float sum = 0.0f;
                    for (int s = 0; s < 2; ++s) {
                        final float offX = s * 16 * 0.5f;
                        final float offY = s * 16 * 0.5f;
                        // Coordinates are scaled so the tile spans two units, then wrapped into
                        // [-1, 1) below so the pattern tiles seamlessly.
                        float dx = (y - offX) / 16.0f * 2.0f;
                        float dy = (x - offY) / 16.0f * 2.0f;
                        // For s = 1 and y = 0, dx = (0 - 8) / 8 = -1 and stays; for s = 0 and y =
                        // 15, dx = 1.875, which wraps to -0.125.
                        if (dx < -1.0f) {
                            dx += 2.0f;
                        }
                        if (dx >= 1.0f) {
                            dx -= 2.0f;
                        }
                        if (dy < -1.0f) {
                            dy += 2.0f;
                        }
                        if (dy >= 1.0f) {
                            dy -= 2.0f;
                        }
                        final float distSq = dx * dx + dy * dy;
                        // For each swirl, the sine of the polar angle plus a phase is mapped from
                        // -1..1 to 0..1, divided by (distSq + 1) so it fades away from the centre,
                        // and halved. The phase advances with the frame and falls with squared
                        // distance, and (s * 2 - 1) flips its sign for the second swirl.
                        sum += (MathHelper.sin((float)Math.atan2(dy, dx) + (frame / 32.0f * 3.1415927f * 2.0f - distSq * 10.0f + s * 2) * (s * 2 - 1)) + 1.0f) / 2.0f / (distSq + 1.0f) * 0.5f;
                    }
                    final float brightness = sum + random.nextFloat() * 0.1f;
                    // Blue and alpha start at 155 and grow linearly with brightness, red grows
                    // with its square, and green with its fourth power.
                    final int blue = (int)(brightness * 100.0f + 155.0f);
                    final int red = (int)(brightness * brightness * 200.0f + 55.0f);
                    final int green = (int)(brightness * brightness * brightness * brightness * 255.0f);
                    final int alpha = (int)(brightness * 100.0f + 155.0f);
                    final int pixelIndex = x * 16 + y;
                    this.frames[frame][pixelIndex * 4 + 0] = (byte)red;
                    this.frames[frame][pixelIndex * 4 + 1] = (byte)green;
                    this.frames[frame][pixelIndex * 4 + 2] = (byte)blue;
                    this.frames[frame][pixelIndex * 4 + 3] = (byte)alpha;
                }
            }
        }
    }
    
    @Override
    public void update() {
        ++this.tick;
        // tick & 0x1F cycles through 0..31, so the animation repeats every 32 updates; the first
        // update shows frame 1.
        final byte[] frame = this.frames[this.tick & 0x1F];
        for (int i = 0; i < 256; ++i) {
            // The & 0xFF turns the signed stored bytes back into 0..255 before any grayscale
            // mixing.
            int red = frame[i * 4 + 0] & 0xFF;
            int green = frame[i * 4 + 1] & 0xFF;
            int blue = frame[i * 4 + 2] & 0xFF;
            final int alpha = frame[i * 4 + 3] & 0xFF;
            if (grayscale) {
                final int gray1 = (red * 30 + green * 59 + blue * 11) / 100;
                final int gray2 = (red * 30 + green * 70) / 100;
                final int gray3 = (red * 30 + blue * 70) / 100;
                red = gray1;
                green = gray2;
                blue = gray3;
            }
            this.pixels[i * 4 + 0] = (byte)red;
            this.pixels[i * 4 + 1] = (byte)green;
            this.pixels[i * 4 + 2] = (byte)blue;
            this.pixels[i * 4 + 3] = (byte)alpha;
        }
    }
}
