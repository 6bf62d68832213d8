/*
 * Animates water with four grids. Velocity drops each tick and now and then jumps to 1.5, raising
 * pressure, which is clamped at zero. Pressure feeds heat through a 2x2 average, while heat is
 * blurred over a 3x3 window shifted by a sine wobble. After the heat buffers are swapped, pixels
 * are read with a scroll of one row every three ticks. Every grid index wraps with a bit mask, so
 * size must be a power of two; setSource only stores the source, and update does not read it.
 */
package unnamed;

/**
 * Dynamic texture of Water texture animation.
 */
public class WaterTexture extends DynamicTexture implements TextureAnimation {
	private DataSource source = null;
	private int size = 0;

	/**
	 * Counts updates and drives the scroll offset used when writing pixels.
	 */
	int tickCount;

	protected float[] nextHeat;
	protected float[] heat;
	protected float[] pressure;
	protected float[] velocity;
	
	/**
	 * texture of Water texture animation generated.
	 */
	public WaterTexture() {
		super(Block.lavaBlock.drop + 1);
		size = 16;
		pixels = new byte[size * size * 4];
		heat = new float[size * size];
		nextHeat = new float[size * size];
		pressure = new float[size * size];
		velocity = new float[size * size];
		tickCount = 0;
		tickRate = 2;
	}
	
	/**
	 * defines the size of texture animation map.
	 * @param s size in pixels, clamped to the maximum texture size
	 */
	@Override
	public void setSize(int s) {
		if(s>GameConfig.getMaxTextureSize()) s=GameConfig.getMaxTextureSize();
		this.size = s;
		pixels = new byte[size * size * 4];
		heat = new float[size * size];
		nextHeat = new float[size * size];
		pressure = new float[size * size];
		velocity = new float[size * size];
	}
	
	/**
	 * defines the source texture of texture animation map.
	 * @param scr source texture
	 */
	@Override
	public void setSource(DataSource scr) {
		source = scr;
	}
	
	/**
	 * Updates the animation.
	 */
	@Override
	public void update() {
		// Turning water off drops the pixel buffer, and only setSize allocates a new one, so
		// update stays idle after that.
		if(!GameConfig.isWaterEnabled()) pixels=null;
		if(pixels==null) return;

		tickCount++;
		// With size 16 the mask is 15, so an index of -1 wraps to 15 and 16 wraps to 0.
		int mask = this.size-1;
		for (int x = 0; x < size; ++x) {
			for (int y = 0; y < size; ++y) {
				float sum = 0.0f;
				// The shift is 1.2*sin truncated toward zero, so it is -1, 0 or 1, with a period
				// of 16 cells whatever the size.
				int shiftX = (int) (MathHelper.sin((y * 3.141593f * 2.0f) / 16.0f) * 1.2f);
				int shiftY = (int) (MathHelper.sin((x * 3.141593f * 2.0f) / 16.0f) * 1.2f);
				for (int blurX = x - 1; blurX <= x + 1; ++blurX) {
					for (int blurY = y - 1; blurY <= y + 1; ++blurY) {
						sum += this.heat[(blurX + shiftX & mask) + (blurY + shiftY & mask) * this.size];
					}
				}

				// Dividing the nine-cell sum by 10 cools heat slightly each step; the pressure
				// average is added at 0.8 weight.
				this.nextHeat[x + y * this.size] = sum / 10.0f + (this.pressure[(x + 0 & mask) + (y + 0 & mask) * this.size] + this.pressure[(x + 1 & mask) + (y + 0 & mask) * this.size] + this.pressure[(x + 1 & mask) + (y + 1 & mask) * this.size] + this.pressure[(x + 0 & mask) + (y + 1 & mask) * this.size]) / 4.0f * 0.8f;
				this.pressure[x + y * this.size] += this.velocity[x + y * this.size] * 0.01f;
				if (this.pressure[x + y * this.size] < 0.0f) {
					this.pressure[x + y * this.size] = 0.0f;
				}
				this.velocity[x + y * this.size] -= 0.06f;
				// Each cell gets a fresh upward kick with probability 0.005 per update.
				if (Math.random() < 0.005) {
					this.velocity[x + y * this.size] = 1.5f;
				}
			}
		}

		float[] tmp = this.nextHeat;
		this.nextHeat = this.heat;
		this.heat = tmp;
		// The mask now wraps the whole flattened array rather than one row.
		mask = this.size*this.size-1;
		for (int i = 0; i < this.size*this.size; ++i) {
			// The read offset moves back one row per three ticks, so at tickCount 9 and size 16 it
			// is 48 cells.
			float heatValue = this.heat[i - (this.tickCount / 3) * this.size & mask] * 2.0f;
			if (heatValue > 1.0f) {
				heatValue = 1.0f;
			}
			if (heatValue < 0.0f) {
				heatValue = 0.0f;
			}
			float brightness = heatValue;
			int r = (int) (brightness * 100.0f + 155.0f);
			int g = (int) (brightness * brightness * 255.0f);
			// Blue follows brightness to the fourth power at half scale, so it never goes above
			// 128.
			int b = (int) (brightness * brightness * brightness * brightness * 128.0f);

			if (grayscale) {
				int grayR = (r * 30 + g * 59 + b * 11) / 100;
				int grayG = (r * 30 + g * 70) / 100;
				int grayB = (r * 30 + b * 70) / 100;
				r = grayR;
				g = grayG;
				b = grayB;
			}
			pixels[i * 4 + 0] = (byte) r;
			pixels[i * 4 + 1] = (byte) g;
			pixels[i * 4 + 2] = (byte) b;
			// Water pixels are always fully opaque.
			pixels[i * 4 + 3] = (byte) 255; 
		}
	}
	
}
