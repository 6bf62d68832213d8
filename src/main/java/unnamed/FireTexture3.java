/*
 * Animates fire as a heat field that is taller than the image by a quarter. Each update averages
 * every cell with the row below and a 3x2 window, dividing by a weighted sample count times
 * attenuation to cool it, and reseeds the last rows with random heat. It then swaps the buffers
 * and maps the first size*size heat values to RGBA pixels, so the extra rows are computed but
 * never shown. setSize reallocates every buffer and is the only way to get a new pixel array.
 */
package unnamed;

import java.util.Random;

/**
 * Dynamic texture of Fire texture animation.
 */
public class FireTexture3 extends DynamicTexture implements TextureAnimation {

	private int size = 0;
	private int rows = 0;
	
	protected float[] nextHeat;
	protected float[] heat;
	
	private Random random = new Random();
	
	/**
	 * texture of Fire texture animation generated.
	 * @param type index of the fire texture variant
	 */
	public FireTexture3(int type) {
		super(Block.fireBlock.drop + type * 16);
		size = 16;
		// Size 16 gives 20 heat rows, 4 of them below the visible image.
		rows = size+size/4;
		pixels = new byte[size * size * 4];
		heat = new float[size * rows];
		nextHeat = new float[size * rows];
	}
	
	/**
	 * defines the size of texture animation map.
	 * @param size size in pixels, clamped to the maximum texture size
	 */
	@Override
	public void setSize(int size) {
		if(size>GameConfig.getMaxTextureSize()) size=GameConfig.getMaxTextureSize();
		this.size = size;
		rows = size+size/4;
		pixels = new byte[size * size * 4];
		heat = new float[size * rows];
		nextHeat = new float[size * rows];
	}
	
	/**
	 * The fire texture has no source texture, so this does nothing.
	 */
	@Override
	public void setSource(DataSource source) {
	}
	
	/**
	 * Updates the animation.
	 */
	@Override
	public void update() {
		
		
		// Turning fire off drops the pixel buffer, and only setSize allocates a new one, so update
		// stays idle after that even if fire is turned back on.
		if(!GameConfig.isFireEnabled()) pixels=null;
		if(pixels==null) return;
			
		// For size 16 attenuation is 1.01 + 0.05 = 1.06 and turbulence is 4.0; larger sizes cool
		// less per step and get hotter seeds.
		float attenuation = 1.01f+0.8f/size;
		float turbulence = 3.0f+size/16.0f;
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < rows; y++) {
				// The cell below carries weight rows - size/8 (18 at size 16), and each of the six
				// window cells adds 1 to samples even when it falls outside the grid, giving 24.
				int samples = rows;
				samples-=size/8;
				// The modulo wraps the last row to row 0; heat therefore moves from high y toward
				// y = 0.
				int lastRow = (y + 1) % rows;
				float sum = heat[x + lastRow * this.size] * samples;
				
				for (int blurX = x - 1; blurX <= x + 1; blurX++)
					for (int blurY = y; blurY <= y + 1; blurY++) {
						if (blurX >= 0 && blurY >= 0 && blurX < this.size && blurY < rows) {
							sum += heat[blurX + blurY * size];
						}
						samples++;
					}

				this.nextHeat[x + y * size] = sum / (samples * attenuation);
				// The last size/16 rows (one row at size 16) are overwritten each frame with fresh
				// random heat that feeds the flames.
				if (y>=rows-size/16) {
					this.nextHeat[x + y * size] = random.nextFloat() * random.nextFloat() * random.nextFloat() * turbulence	+ random.nextFloat() * 0.1f + 0.2f;
				}
			}
		}

		// After the swap, heat holds the new frame and nextHeat keeps the old one for reuse as the
		// next target.
		float[] tmp = nextHeat;
		nextHeat = heat;
		heat = tmp;

		for (int i = 0; i < size*size; i++) {
			// Heat is scaled by 1.8 and clamped to 0..1, so any heat of about 0.56 or more renders
			// at full brightness.
			float heatValue = heat[i] * 1.8f;
			if (heatValue > 1.0f) {
				heatValue = 1.0f;
			}

			if (heatValue < 0.0f) {
				heatValue = 0.0f;
			}
			
			float brightness = heatValue;
			int r = (int) (brightness * 155.0f + 100.0f);
			int g = (int) (brightness * brightness * 255.0f);
			// Blue follows brightness to the tenth power, so it only shows near full heat; at 0.9
			// it is about 89.
			int b = (int) (brightness * brightness * brightness * brightness * brightness * brightness * brightness * brightness * brightness * brightness * 255.0f);
			int a = 255;
			// Cells below half brightness are fully transparent, which cuts off the flame edges.
			if (brightness < 0.5f) a = 0;
			brightness = (brightness - 0.5f) * 2.0f;
			if (this.grayscale) {
				// Grayscale keeps the standard luma mix for red and mixes only red with green or
				// blue for the other two channels.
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
			pixels[i * 4 + 3] = (byte) a;
		}

	}
	

}
