/*
 * Drives a minecart's base sound and, while the given local player rides it, an inside sound
 * through the SoundManager, one update call at a time. Each update samples riding, death and
 * horizontal speed and keeps the previous values, then starts, stops or retunes the two sounds.
 * While moving, pitch ramps up and both volumes follow speed. silenced marks that sounds were
 * stopped, so pitch and volume changes are not pushed until a sound plays again.
 */
package unnamed;

public class MinecartSoundHandler implements TextureAnimation {
   private final SoundManager soundManager;
   private final CartEntity minecart;
   private final LocalPlayer rider;
   private boolean hasRider = false;
   private boolean cartDead = false;
   private boolean moving = false;
   private boolean silenced = false;
   private float pitch = 0.0F;
   private float minecartVolume = 0.0F;
   private float riderVolume = 0.0F;
   private double speed = 0.0D;

   public MinecartSoundHandler(SoundManager soundManager, CartEntity minecart, LocalPlayer rider) {
      this.soundManager = soundManager;
      this.minecart = minecart;
      this.rider = rider;
   }

   // A sound handler has no texture to size or take pixels from.
   public void setSize(int size) {
   }

   public void setSource(DataSource source) {
   }

   public void update() {
      boolean soundPlayed = false;
      boolean prevHasRider = this.hasRider;
      boolean prevCartDead = this.cartDead;
      boolean prevMoving = this.moving;
      float prevMinecartVolume = this.minecartVolume;
      float prevPitch = this.pitch;
      float prevRiderVolume = this.riderVolume;
      double prevSpeed = this.speed;
      // The rider counts only when it is non-null and is the cart's riddenByEntity.
      this.hasRider = this.rider != null && this.minecart.riddenByEntity == this.rider;
      this.cartDead = this.minecart.isDead;
      // Uses horizontal motion only: motionX 0.03 and motionZ 0.04 give 0.05, which counts as
      // moving.
      this.speed = (double)MathHelper.sqrtDouble(this.minecart.motionX * this.minecart.motionX + this.minecart.motionZ * this.minecart.motionZ);
      this.moving = this.speed >= 0.01D;
      if(prevHasRider && !this.hasRider) {
         this.soundManager.stopSound(this.rider);
      }

      // Once the cart is dead, nothing after this block runs for the tick. The tick it dies
      // stops its sounds.
      if(this.cartDead || !this.silenced && this.minecartVolume == 0.0F && this.riderVolume == 0.0F) {
         // The enclosing test reads the previous call's volumes, which are recomputed further
         // down; the stops are skipped if the cart was already dead.
         if(!prevCartDead) {
            this.soundManager.stopSound(this.minecart);
            if(prevHasRider || this.hasRider) {
               this.soundManager.stopSound(this.rider);
            }
         }

         this.silenced = true;
         if(this.cartDead) {
            return;
         }
      }

      if(!this.soundManager.isPlaying(this.minecart) && this.minecartVolume > 0.0F) {
         this.soundManager.playSound("minecart.base", this.minecart, this.minecartVolume, this.pitch, false);
         soundPlayed = true;
         this.silenced = false;
      }

      if(this.hasRider && !this.soundManager.isPlaying(this.rider) && this.riderVolume > 0.0F) {
         this.soundManager.playSound("minecart.inside", this.rider, this.riderVolume, 1.0F, true);
         soundPlayed = true;
         this.silenced = false;
      }

      if(this.moving) {
         if(this.pitch < 1.0F) {
            // Pitch climbs 0.0025 per moving call, reaching 1.0 after 400 calls from 0; the next
            // check clamps overshoot.
            this.pitch += 0.0025F;
         }

         if(this.pitch > 1.0F) {
            this.pitch = 1.0F;
         }

         // At speed 1.0 the factor is 0.25, giving riderVolume 0.1875 and minecartVolume 0.5 * 0.7
         // = 0.35; the base volume peaks at 0.7 from speed 2, the rider volume at 0.75 from speed
         // 4.
         float factor = MathHelper.clamp((float)this.speed, 0.0F, 4.0F) / 4.0F;
         this.riderVolume = 0.0F + factor * 0.75F;
         this.minecartVolume = 0.0F + MathHelper.clamp(factor * 2.0F, 0.0F, 1.0F) * 0.7F;
      } else if(prevMoving) {
         this.minecartVolume = 0.0F;
         this.pitch = 0.0F;
         this.riderVolume = 0.0F;
      }

      if(!this.silenced) {
         if(this.pitch != prevPitch) {
            this.soundManager.setPitch(this.minecart, this.pitch);
         }

         if(this.minecartVolume != prevMinecartVolume) {
            this.soundManager.setVolume(this.minecart, this.minecartVolume);
         }

         if(this.riderVolume != prevRiderVolume) {
            this.soundManager.setVolume(this.rider, this.riderVolume);
         }
      }

      // Without a fresh playSound this call, audible volumes restart the existing sounds, and
      // silence stops whatever still plays.
      if(!soundPlayed && (this.minecartVolume > 0.0F || this.riderVolume > 0.0F)) {
         this.soundManager.startSound(this.minecart);
         if(this.hasRider) {
            this.soundManager.startSound(this.rider, this.minecart);
         }
      } else if(!soundPlayed) {
         if(this.soundManager.isPlaying(this.minecart)) {
            this.soundManager.stopSound(this.minecart);
         }

         if(this.soundManager.isPlaying(this.rider)) {
            this.soundManager.stopSound(this.rider);
         }
      }

   }
}
