/*
 * Runs the same wobbled-blur and height/velocity simulation as WaterFX on a 16x16 grid, but draws
 * it scrolled. After the buffers swap, each pixel reads from current shifted down one row for
 * every three ticks. The tick counter advances once per update, before the simulation runs.
 * tickRate on the superclass is set to 2, and output is red-dominant with alpha fixed at 255.
 */
package unnamed;

public class WaterFlowFX extends DynamicTexture
{
    protected float[] current;
    protected float[] next;
    protected float[] height;
    protected float[] velocity;
    /**
     * Counts updates and is used only for the scroll offset.
     */
    int tick;
    
    public WaterFlowFX() {
        super(Block.lavaBlock.drop + 1);
        this.tick = 0;
        this.current = new float[256];
        this.next = new float[256];
        this.height = new float[256];
        this.velocity = new float[256];
        super.tickRate = 2;
    }
    
    @Override
    public void update() {
        ++this.tick;
        for (int x = 0; x < 16; ++x) {
            for (int y = 0; y < 16; ++y) {
                float sum = 0.0f;
                // Shifts sample positions by -1, 0 or 1 depending on the row and column, giving a
                // wavy blur.
                final int xOff = (int)(MathHelper.sin(y * 3.1415927f * 2.0f / 16.0f) * 1.2f);
                final int yOff = (int)(MathHelper.sin(x * 3.1415927f * 2.0f / 16.0f) * 1.2f);
                for (int sy = x - 1; sy <= x + 1; ++sy) {
                    for (int sx = y - 1; sx <= y + 1; ++sx) {
                        sum += this.current[(sy + xOff & 0xF) + (sx + yOff & 0xF) * 16];
                    }
                }
                // The new cell is the blurred value plus 0.8 times the 2x2 height average; with no
                // height input it decays by 10% per update.
                this.next[x + y * 16] = sum / 10.0f + (this.height[(x + 0 & 0xF) + (y + 0 & 0xF) * 16] + this.height[(x + 1 & 0xF) + (y + 0 & 0xF) * 16] + this.height[(x + 1 & 0xF) + (y + 1 & 0xF) * 16] + this.height[(x + 0 & 0xF) + (y + 1 & 0xF) * 16]) / 4.0f * 0.8f;
                this.height[x + y * 16] += this.velocity[x + y * 16] * 0.01f;
                if (this.height[x + y * 16] < 0.0f) {
                    this.height[x + y * 16] = 0.0f;
                }
                this.velocity[x + y * 16] -= 0.06f;
                // A 0.5% chance per cell resets velocity to 1.5, the only way height starts rising
                // again.
                if (Math.random() < 0.005) {
                    this.velocity[x + y * 16] = 1.5f;
                }
            }
        }
        final float[] tmp = this.next;
        this.next = this.current;
        this.current = tmp;
        for (int i = 0; i < 256; ++i) {
            // Scroll the texture one row every three ticks
            float value = this.current[i - this.tick / 3 * 16 & 0xFF] * 2.0f;
            if (value > 1.0f) {
                value = 1.0f;
            }
            if (value < 0.0f) {
                value = 0.0f;
            }
            final float v = value;
            // With v = 0.5, red is 205, green 63 and blue 8.
            int red = (int)(v * 100.0f + 155.0f);
            int green = (int)(v * v * 255.0f);
            int blue = (int)(v * v * v * v * 128.0f);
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
            this.pixels[i * 4 + 3] = -1;
        }
    }
}
