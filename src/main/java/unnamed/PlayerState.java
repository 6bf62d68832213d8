package unnamed;

public class PlayerState extends Textures {

	public PlayerState(int playerId) {
		// Runs first, so values the superclass constructor gives these fields are overwritten
		// below.
		super(playerId);

		// Empty the pending list
		this.pending.clear();

		// Use the same block for both selections
		this.primaryBlock = (byte) Block.sandBlock.blockId;
		this.secondaryBlock = (byte) Block.sandBlock.blockId;

		// Reset the last position
		this.lastPosition.x = -999;
		this.lastPosition.y = 0;
		this.lastPosition.z = 0;
		this.lastPosition.w = 0;
	}
	
}
