/*
 * Holds one screen particle's position, motion, colour and age, plus copies from the previous tick
 * that are used for interpolated drawing. savePrevious must run before update each tick so the
 * prev fields hold the old values.
 */
package unnamed;

import java.util.Random;

public class Particle2 {
   private static Random random = new Random();
   public double posX;
   public double posY;
   public double prevPosX;
   public double prevPosY;
   public double motionX;
   public double motionY;
   public double friction;
   public boolean dead;
   public int age;
   public int maxAge;
   public double red;
   public double green;
   public double blue;
   public double alpha;
   public double prevRed;
   public double prevGreen;
   public double prevBlue;
   public double prevAlpha;

   public void update(ParticleManager manager) {
      this.posX += this.motionX;
      this.posY += this.motionY;
      this.motionX *= this.friction;
      this.motionY *= this.friction;
      // After friction, motionY grows by 0.1 each tick, so the particle speeds up toward larger Y.
      this.motionY += 0.1D;
      ++this.age;
      if(this.age > this.maxAge) {
         this.markDead();
      }

      // Alpha stays at 0.5 for the first half of life, then fades on a squared curve: with maxAge
      // 20 and age 15, 2 − 1.5 = 0.5, squared 0.25, halved 0.125.
      this.alpha = 2.0D - (double)this.age / (double)this.maxAge * 2.0D;
      if(this.alpha > 1.0D) {
         this.alpha = 1.0D;
      }

      this.alpha *= this.alpha;
      this.alpha *= 0.5D;
   }

   public void savePrevious() {
      this.prevRed = this.red;
      this.prevGreen = this.green;
      this.prevBlue = this.blue;
      this.prevAlpha = this.alpha;
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
   }

   public void markDead() {
      this.dead = true;
   }
}
