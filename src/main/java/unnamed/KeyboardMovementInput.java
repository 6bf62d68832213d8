package unnamed;

public class KeyboardMovementInput extends MovementInput {
   private DisplaySettings settings;

   public KeyboardMovementInput(DisplaySettings settings) {
      this.settings = settings;
   }

   @Override
   public void updateMovement() {
      this.moveStrafe = 0.0F;
      this.moveForward = 0.0F;
      if (this.settings.keyForward.pressed) {
         ++this.moveForward;
      }

      if (this.settings.keyBack.pressed) {
         --this.moveForward;
      }

      if (this.settings.keyLeft.pressed) {
         ++this.moveStrafe;
      }

      if (this.settings.keyRight.pressed) {
         --this.moveStrafe;
      }

      this.jump = this.settings.keyJump.pressed;
      this.sneak = this.settings.keySneak.pressed;
      if (this.sneak) {
         this.moveStrafe = (float)((double)this.moveStrafe * 0.3D);
         this.moveForward = (float)((double)this.moveForward * 0.3D);
      }

   }
}
