package unnamed;

public class PlayerState extends Textures {

	public PlayerState(int playerId) {
		// Runs first, so values the superclass constructor gives these fields are overwritten
		// below.
		super(playerId);

		// Empty the pending list
		this.spawnList.clear();

		// Use the same block for both selections
		this.topBlock = (byte) Block.sandBlock.blockId;
		this.fillerBlock = (byte) Block.sandBlock.blockId;

		// Reset the last position
		this.decorator.x = -999;
		this.decorator.y = 0;
		this.decorator.z = 0;
		this.decorator.w = 0;
	}
	
}
