/*
 * Animates a 16x16 blue-tinted texture with a small cellular simulation run on each update. Each
 * cell of current is blurred horizontally, with wrap-around, into next and mixed with a per-cell
 * heat value. Heat is pushed up by a spark value that decays and is randomly reset. The buffers
 * then swap, and the new current is mapped to RGBA bytes in the inherited pixels array.
 */
package unnamed;

public class FireFX extends DynamicTexture
{
    /**
     * current, next, heat and spark each hold one float per pixel, indexed x + y * 16.
     */
    protected float[] current;
    protected float[] next;
    protected float[] heat;
    protected float[] spark;
    private int tick;

    public FireFX()
    {
        super(Block.waterBlock.drop);
        this.current = new float[256];
        this.next = new float[256];
        this.heat = new float[256];
        this.spark = new float[256];
        this.tick = 0;
    }

    @Override
    public void update()
    {
        ++this.tick;
        for (int x = 0; x < 16; ++x)
        {
            for (int y = 0; y < 16; ++y)
            {
                float sum = 0.0f;
                for (int sx = x - 1; sx <= x + 1; ++sx)
                {
                    // The & 0xF wraps the neighbour column, so x = 0 reads columns 15, 0 and 1.
                    sum += this.current[(sx & 0xF) + (y & 0xF) * 16];
                }
                // Dividing the three-cell sum by 3.3 instead of 3 drops about 9% per step, so
                // values fade unless heat keeps feeding them.
                this.next[x + y * 16] = sum / 3.3f + this.heat[x + y * 16] * 0.8f;
            }
        }
        for (int x = 0; x < 16; ++x)
        {
            for (int y = 0; y < 16; ++y)
            {
                this.heat[x + y * 16] += this.spark[x + y * 16] * 0.05f;
                if (this.heat[x + y * 16] < 0.0f)
                {
                    this.heat[x + y * 16] = 0.0f;
                }
                // Heat rises while spark is positive and falls, floored at 0, once spark turns
                // negative; each cell has a 5% chance per update of spark being reset to 0.5.
                this.spark[x + y * 16] -= 0.1f;
                if (Math.random() < 0.05)
                {
                    this.spark[x + y * 16] = 0.5f;
                }
            }
        }
        // Swap buffers
        final float[] tmp = this.next;
        // After the swap, current holds the values just computed and next holds the old buffer,
        // which the next update overwrites.
        this.next = this.current;
        this.current = tmp;
        for (int i = 0; i < 256; ++i)
        {
            float value = this.current[i];
            if (value > 1.0f)
            {
                value = 1.0f;
            }
            if (value < 0.0f)
            {
                value = 0.0f;
            }
            // Squaring the clamped value: 0.5 gives 0.25, so red is 40, green 66 and alpha 158,
            // while blue is always 255.
            final float v = value * value;
            int red = (int)(32.0f + v * 32.0f);
            int green = (int)(50.0f + v * 64.0f);
            int blue = 255;
            int alpha = (int)(146.0f + v * 50.0f);
            if (grayscale)
            {
                // When the inherited grayscale flag is set, red becomes a 30/59/11 weighted luma,
                // and green and blue become 30/70 mixes of red with the old green and blue.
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
