package unnamed;

/**
 * Represents a position in the world with an associated
 * timestamp.
 */
public class TimedPosition extends BlockPos2 {
	public long timestamp;
	
	/**
	 * Fixed at construction, while timestamp stays public and can change.
	 */
	final PortalPlacer owner;
	
	public TimedPosition(PortalPlacer owner, int x, int y, int z, long timestamp) {
		super(x, y, z);
		this.owner = owner;
		this.timestamp = timestamp;
	}
	
}
