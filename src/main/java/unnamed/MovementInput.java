package unnamed;

/**
 * Per-tick movement state; the base updateMovement leaves all four fields unchanged.
 */
public class MovementInput {
   public float moveStrafe = 0.0F;
   public float moveForward = 0.0F;
   public boolean jump = false;
   public boolean sneak = false;

   public void updateMovement() {
   }
}
