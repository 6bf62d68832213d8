/*
 * Read access to a creature's maximum health, synchronized health and display name.
 */
package unnamed;

public interface DragonInfo {
	
	int getMaxHealth();
	
	int getSyncedHealth();
	
	String getDisplayName();
	
}
