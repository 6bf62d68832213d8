/*
 * Animates an RGBA texture with a heat simulation over parallel size×size arrays indexed column +
 * row × size. Each update blurs heat horizontally, adds a smoothed layer that is fed by random
 * sparks, swaps the two heat buffers, and maps the clamped heat to four pixel bytes per cell.
 */
package unnamed;

public class FireTexture extends DynamicTexture implements TextureAnimation {

   private DataSource source;
   private int size = 0;
   protected float[] heat;
   protected float[] nextHeat;
   protected float[] smoothed;
   protected float[] spark;
   private int tickCount;

   public FireTexture() {
      super(Block.waterBlock.drop);
      this.size = 16;
      this.pixels = new byte[this.size * this.size * 4];
      this.heat = new float[this.size * this.size];
      this.nextHeat = new float[this.size * this.size];
      this.smoothed = new float[this.size * this.size];
      this.spark = new float[this.size * this.size];
      this.tickCount = 0;
   }

   /**
    * Clamps the size to GameConfig's maximum and reallocates every buffer, which discards the
    * current animation state.
    */
   public void setSize(int size) {
      if (size > GameConfig.getMaxTextureSize()) {
         size = GameConfig.getMaxTextureSize();
      }

      this.size = size;
      this.pixels = new byte[size * size * 4];
      this.heat = new float[size * size];
      this.nextHeat = new float[size * size];
      this.smoothed = new float[size * size];
      this.spark = new float[size * size];
      this.tickCount = 0;
   }

   public void setSource(DataSource source) {
      this.source = source;
   }

   @Override
   public void update() {
      float f;

      if (!GameConfig.isAnimationEnabled()) {
         // Once pixels is null, later updates return early even if animation is enabled again,
         // until setSize allocates it anew.
         this.pixels = null;
      }

      if (this.pixels == null) {
         return;
      }

      this.tickCount += 1;

      for (int z = 0; z < this.size; ++z) {
         for (int y = 0; y < this.size; ++y) {
            f = 0.0F;

            for (int zy = z - 1; zy <= z + 1; ++zy) {
               // The mask wraps neighbours across the edge and equals modulo only for power-of-two
               // sizes such as 16, so at column 0, column −1 becomes 15.
               f += this.heat[(zy & this.size - 1) + (y & this.size - 1) * this.size];
            }

            this.nextHeat[z + y * this.size] = f / 3.3F + this.smoothed[z + y * this.size] * 0.8F;
         }
      }

      for (int z = 0; z < this.size; ++z) {
         for (int y = 0; y < this.size; ++y) {
            this.smoothed[z + y * this.size] += this.spark[z + y * this.size] * 0.05F;
            if (this.smoothed[z + y * this.size] < 0.0F) {
               this.smoothed[z + y * this.size] = 0.0F;
            }

            this.spark[z + y * this.size] -= 0.1F;
            // Each cell has a 5% chance per tick to reset its spark to 0.5. Otherwise the spark
            // falls by 0.1 per tick and, once negative, pulls smoothed down, which is clamped at
            // zero.
            if (Math.random() < 0.05D) {
               this.spark[z + y * this.size] = 0.5F;
            }
         }
      }

      // swap the current and next heat buffers
      float[] swap = this.nextHeat;
      this.nextHeat = this.heat;
      this.heat = swap;

      for (int z = 0; z < this.size * this.size; ++z) {
         f = this.heat[z];

         if (f > 1.0F) {
            f = 1.0F;
         }

         if (f < 0.0F) {
            f = 0.0F;
         }

         // Squaring darkens low heat. For example, heat 0.5 gives cc 0.25, so red 40, green 66,
         // blue 255 and alpha 158.
         float cc = f * f;

         int r = (int) (32.0F + cc * 32.0F);
         int cy = (int) (50.0F + cc * 64.0F);
         int cb = 255;
         int ca = (int) (146.0F + cc * 50.0F);

         if (this.grayscale) {
            // cy and cb are computed from the original r before r is overwritten, so this
            // assignment order matters.
            int cg = (r * 30 + cy * 59 + cb * 11) / 100;
            cy = (r * 30 + cy * 70) / 100;
            cb = (r * 30 + cb * 70) / 100;
            r = cg;
         }

         this.pixels[z * 4 + 0] = (byte) r;
         this.pixels[z * 4 + 1] = (byte) cy;
         this.pixels[z * 4 + 2] = (byte) cb;
         this.pixels[z * 4 + 3] = (byte) ca;
      }
   }
}
