/*
 * Owner side of DragonPart: supplies the world its parts live in and receives the damage dealt to
 * them.
 */
package unnamed;

public interface DragonPartOwner {
	
	World getWorld();
	
	boolean attackDragonPart(DragonPart part, DamageSource source, int amount);
}
