/*
 * Animates a 16x16 blue-tinted texture with the same heat-and-spark simulation as FireFX, but
 * blurring vertically and scrolling the output. Each update builds next from current and heat,
 * advances heat and spark, and swaps the buffers. It then writes pixels read from current shifted
 * down one row per tick. tickRate on the superclass is set to 2.
 */
package unnamed;

public class SlowFireFX extends DynamicTexture
{
    protected float[] current;
    protected float[] next;
    protected float[] heat;
    protected float[] spark;
    private int tick;
    
    public SlowFireFX() {
        super(Block.waterBlock.drop + 1);
        this.tick = 0;
        this.current = new float[256];
        this.next = new float[256];
        this.heat = new float[256];
        this.spark = new float[256];
        super.tickRate = 2;
    }
    
    @Override
    public void update() {
        ++this.tick;
        for (int x = 0; x < 16; ++x) {
            for (int y = 0; y < 16; ++y) {
                float sum = 0.0f;
                // Sums the cell and the two rows above it, wrapping with & 0xF, so y = 0 reads
                // rows 14, 15 and 0.
                for (int sy = y - 2; sy <= y; ++sy) {
                    sum += this.current[(x & 0xF) + (sy & 0xF) * 16];
                }
                // Dividing by 3.2 keeps about 94% of the three-cell sum's average each step before
                // heat is added.
                this.next[x + y * 16] = sum / 3.2f + this.heat[x + y * 16] * 0.8f;
            }
        }
        for (int x = 0; x < 16; ++x) {
            for (int y = 0; y < 16; ++y) {
                this.heat[x + y * 16] += this.spark[x + y * 16] * 0.05f;
                if (this.heat[x + y * 16] < 0.0f) {
                    this.heat[x + y * 16] = 0.0f;
                }
                // Spark decays by 0.3 and has a 20% reset chance per cell, both faster than in
                // FireFX.
                this.spark[x + y * 16] -= 0.3f;
                if (Math.random() < 0.2) {
                    this.spark[x + y * 16] = 0.5f;
                }
            }
        }
        final float[] tmp = this.next;
        this.next = this.current;
        this.current = tmp;
        for (int i = 0; i < 256; ++i) {
            // Scroll the texture one row per tick
            float value = this.current[i - this.tick * 16 & 0xFF];
            if (value > 1.0f) {
                value = 1.0f;
            }
            if (value < 0.0f) {
                value = 0.0f;
            }
            final float v = value * value;
            int red = (int)(32.0f + v * 32.0f);
            int green = (int)(50.0f + v * 64.0f);
            int blue = 255;
            int alpha = (int)(146.0f + v * 50.0f);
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
