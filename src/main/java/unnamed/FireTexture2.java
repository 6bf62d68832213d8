/*
 * Animates an RGBA texture from a simulated heat field. Each update rebuilds heat from three
 * wrapping rows plus a flame term, feeds flame from decaying, randomly re-triggered spark values,
 * swaps the heat buffers, and writes four bytes per cell into pixels. heat, nextHeat, flame and
 * spark are parallel size*size arrays indexed x + y*size. setSize reallocates all of them and
 * resets frame, the row offset that scrolls the image.
 */
package unnamed;

public class FireTexture2 extends DynamicTexture implements TextureAnimation
{
	private DataSource source;
	
	private int size = 16;
    protected float[] heat;
    protected float[] nextHeat;
    protected float[] flame;
    protected float[] spark;
    private int frame;

    public FireTexture2()
    {
        super(Block.waterBlock.drop + 1);
        size = 16;
        pixels = new byte[size*size*4];
        heat = new float[size*size];
        nextHeat = new float[size*size];
        flame = new float[size*size];
        spark = new float[size*size];
        tickRate = 2;
    }

    public void setSize(int size)
    {
    	if(size > GameConfig.getMaxTextureSize())
    		size = GameConfig.getMaxTextureSize();
    	
    	this.size = size;

    	pixels =  new byte[size*size*4];
    	heat = new float[size*size];
        nextHeat = new float[size*size];
        flame = new float[size*size];
        spark = new float[size*size];
        frame = 0;
    }
    
    public void setSource(DataSource source)
    {
    	this.source = source;
    }
    
    @Override
    public void update()
    {
    	// Once pixels is null, every later update returns here until setSize allocates a new
    	// array.
    	if(!GameConfig.isTextureAnimationEnabled())
    		pixels = null;
    	
    	if(pixels == null)
    		return;

		// The & mask wrap matches modulo only when size is a power of two; with size 16, row k =
		// -2 becomes -2 & 15 = 14.
		int mask = size - 1;
		frame++;
        int x, y, k;
        
        for (x = 0; x < size; x++)
        {
            for (y = 0; y < size; y++)
            {
                float f = 0.0f;

                // smooth over the two rows above
                for (k = y - 2; k <= y; k++)
                {

                    f += heat[((x & mask) + ((k & mask) * size))];
                }

                nextHeat[(x + y * size)] = f / 3.2f + (flame[(x + y * size)] * 0.8f);
            }
        }

        for (x = 0; x < size; x++)
        {
            for (y = 0; y < size; y++)
            {
                // Flame grows from the spark value left by the previous update: a fresh spark of
                // 0.5 adds 0.025, then 0.2 adds 0.01, and after that the decaying spark goes
                // negative and pulls flame down to the 0 floor.
                flame[(x + y * size)] += spark[(x + y * size)] * 0.05f;

                if (flame[(x + y * size)] < 0.0f)
                {
                    flame[(x + y * size)] = 0.0f;
                }

                spark[(x + y * size)] -= 0.3f;

                if (Math.random() < 0.2d)
                {
                    spark[(x + y * size)] = 0.5f;
                }
            }
        }

        float[] fxa = nextHeat;
        nextHeat = heat;
        heat = fxa;

        int k4 = (size * size - 1);

        for (int i = 0; i < size * size; i++)
        {
            // Reading back by frame rows scrolls the image: with size 16 and frame 1, pixel 0
            // reads (0 - 16) & 255 = 240, the first cell of row 15.
            float f3 = heat[(i - frame * size) & k4];

            if (f3 > 1.0f)
            {
                f3 = 1.0f;
            }

            if (f3 < 0.0f)
            {
                f3 = 0.0f;
            }

            // Squaring brightens only the hot cells; f3 = 0.5 gives r = 0.25, so red 40, green 66
            // and alpha 158, with blue fixed at 255.
            float r = f3 * f3;

            int r1 = 32 + (int)(r * 32.0f);
            int g = 50 + (int)(r * 64.0f);
            int b = 255;
            int a = 146 + (int)(r * 50.0f);

            if (grayscale)
            {
                int rg = (r1 * 30 + g * 59 + b * 11) / 100;
                int rb = (r1 * 30 + g * 70) / 100;
                int ra = (r1 * 30 + b * 70) / 100;
                r1 = rg;
                g = rb;
                b = ra;
            }

            pixels[i * 4 + 0] = (byte)r1;
            pixels[i * 4 + 1] = (byte)g;
            pixels[i * 4 + 2] = (byte)b;
            pixels[i * 4 + 3] = (byte)a;
        }
	}
}
