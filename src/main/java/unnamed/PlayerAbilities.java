/*
 * Keeps a player's ability flags and fly/walk speeds and copies them to and from an NBT compound
 * nested under "abilities". writeAbilities stores all seven fields; readAbilities keeps current
 * values for any optional key it does not find.
 */
package unnamed;

public class PlayerAbilities {
	public boolean invulnerable = false;
	public boolean flying = false;
	public boolean mayFly = false;
	public boolean instabuild = false;
	public boolean mayBuild = true;
	private float flySpeed = 0.05F;
	private float walkSpeed = 0.1F;


	public void writeAbilities(NbtCompound t) {
        NbtCompound abilities = new NbtCompound();
        abilities.putBoolean("invulnerable",this.invulnerable);
        abilities.putBoolean("flying",this.flying);
        // Key is lower-case "mayfly", unlike the field; readAbilities must use the same spelling.
        abilities.putBoolean("mayfly",this.mayFly);
        abilities.putBoolean("instabuild",this.instabuild);
        abilities.putBoolean("mayBuild",this.mayBuild);
        abilities.putFloat("flySpeed", this.flySpeed);
        abilities.putFloat("walkSpeed", this.walkSpeed);
        t.putTag("abilities", abilities);
	}

	public void readAbilities(NbtCompound t) {
        // Without the nested compound every field keeps its current value.
        if (t.hasKey("abilities")) {
            NbtCompound abilities = t.getCompound("abilities");
            this.invulnerable = abilities.getBoolean("invulnerable");
            this.flying = abilities.getBoolean("flying");
            this.mayFly = abilities.getBoolean("mayfly");
            this.instabuild = abilities.getBoolean("instabuild");
            // Only flySpeed is checked; its presence is taken to mean walkSpeed is stored too.
            if (abilities.hasKey("flySpeed")) {
                this.flySpeed = abilities.getFloat("flySpeed");
                this.walkSpeed = abilities.getFloat("walkSpeed");
            }
            // Missing key leaves mayBuild at its current value, true by default.
            if (abilities.hasKey("mayBuild")) {
            	this.mayBuild = abilities.getBoolean("mayBuild");
            }
        }
	}

	public float getFlySpeed() {
		return flySpeed;
	}


	public void setFlySpeed(float flySpeed) {
		this.flySpeed = flySpeed;
	}


	public float getWalkSpeed() {
		return walkSpeed;
	}


	public void setWalkSpeed(float walkSpeed) {
		this.walkSpeed = walkSpeed;
	}

}
