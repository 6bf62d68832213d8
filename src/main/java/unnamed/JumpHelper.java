/*
 * Holds a jump request from setJumping until doJump passes it to the mob and clears it, so each
 * request lasts one call.
 */
package unnamed;

public class JumpHelper {
	private EntityLivingBase mob;
	private boolean jumping = false;
	
	public JumpHelper(EntityLivingBase mob) {
		this.mob = mob;
	}
	
	public void setJumping() {
		this.jumping = true;
	}
	
	public void doJump() {
		this.mob.setJumping(this.jumping);
		this.jumping = false;
	}
}
