/*
 * Animates a 16x16 red-to-yellow texture from a 16x20 float grid whose four extra bottom rows are
 * never shown. Each update averages a cell with its neighbours in its own row and the next row,
 * plus a heavily weighted cell one row below, and writes the result to next. It then reseeds the
 * last row randomly and swaps the buffers. Finally it maps the first 256 values to pixels that are
 * either opaque or fully transparent.
 */
package unnamed;

public class LavaFX extends DynamicTexture
{
    protected float[] current;
    protected float[] next;
    
    /**
     * offset shifts the value passed to the superclass constructor by 16 per step.
     */
    public LavaFX(final int offset) {
        super(Block.fireBlock.drop + offset * 16);
        this.current = new float[320];
        this.next = new float[320];
    }
    
    @Override
    public void update() {
        for (int x = 0; x < 16; ++x) {
            for (int y = 0; y < 20; ++y) {
                int count = 18;
                // The cell one row down, wrapping from row 19 to row 0, starts with weight 18,
                // which pulls values upward row by row.
                float sum = this.current[x + (y + 1) % 20 * 16] * count;
                for (int nx = x - 1; nx <= x + 1; ++nx) {
                    for (int ny = y; ny <= y + 1; ++ny) {
                        // Out-of-grid neighbours add nothing, but count still increments, so edge
                        // cells are divided by the same 24 and come out darker.
                        if (nx >= 0 && ny >= 0 && nx < 16 && ny < 20) {
                            sum += this.current[nx + ny * 16];
                        }
                        ++count;
                    }
                }
                // Dividing by count * 1.06 drops about 6% per step; a uniform field of 1.0 becomes
                // 24 / 25.44, about 0.94.
                this.next[x + y * 16] = sum / (count * 1.0600001f);
                // The hidden bottom row is reseeded with random heat
                if (y >= 19) {
                    // The product of three randoms times 4 is usually small but occasionally
                    // large, and it is added to a floor between 0.2 and 0.3.
                    this.next[x + y * 16] = (float)(Math.random() * Math.random() * Math.random() * 4.0 + Math.random() * 0.10000000149011612 + 0.20000000298023224);
                }
            }
        }
        final float[] tmp = this.next;
        this.next = this.current;
        this.current = tmp;
        for (int i = 0; i < 256; ++i) {
            // Because of the 1.8 scale, any value above about 0.56 saturates to 1.
            float value = this.current[i] * 1.8f;
            if (value > 1.0f) {
                value = 1.0f;
            }
            if (value < 0.0f) {
                value = 0.0f;
            }
            int red = (int)(value * 155.0f + 100.0f);
            int green = (int)(value * value * 255.0f);
            // The tenth power keeps blue near zero until value is close to 1. For example, 0.9
            // gives 88.
            int blue = (int)(value * value * value * value * value * value * value * value * value * value * 255.0f);
            int alpha = 255;
            // Cells below half brightness are made fully transparent.
            if (value < 0.5f) {
                alpha = 0;
            }
            if (grayscale) {
                final int gray1 = (red * 30 + green * 59 + blue * 11) / 100;
                final int gray2 = (red * 30 + green * 70) / 100;
                final int gray3 = (red * 30 + blue * 70) / 100;
                red = gray1;
                green = gray2;
                blue = gray3;
            }
            super.pixels[i * 4 + 0] = (byte)red;
            super.pixels[i * 4 + 1] = (byte)green;
            super.pixels[i * 4 + 2] = (byte)blue;
            super.pixels[i * 4 + 3] = (byte)alpha;
        }
    }
}
