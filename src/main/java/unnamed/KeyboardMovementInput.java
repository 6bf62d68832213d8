/*
 * Turns the held movement keys in DisplaySettings into MovementInput values, each axis in -1..1,
 * scaled down while sneaking.
 */
package unnamed;

public class KeyboardMovementInput extends MovementInput {
   private DisplaySettings settings;

   public KeyboardMovementInput(DisplaySettings settings) {
      this.settings = settings;
   }

   @Override
   public void updateMovement() {
      // Both axes restart from zero each call, so opposite keys cancel: forward plus back gives 0.
      this.moveStrafe = 0.0F;
      this.moveForward = 0.0F;
      if (this.settings.keyForward.active) {
         ++this.moveForward;
      }

      if (this.settings.keyBack.active) {
         --this.moveForward;
      }

      if (this.settings.keyLeft.active) {
         ++this.moveStrafe;
      }

      if (this.settings.keyRight.active) {
         --this.moveStrafe;
      }

      this.jump = this.settings.keyJump.active;
      this.sneak = this.settings.keySneak.active;
      // Sneaking scales both axes to 30%, so forward alone gives 0.3.
      if (this.sneak) {
         this.moveStrafe = (float)((double)this.moveStrafe * 0.3D);
         this.moveForward = (float)((double)this.moveForward * 0.3D);
      }

   }
}
