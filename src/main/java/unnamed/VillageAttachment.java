package unnamed;

/**
 * Ties a Mob kind and priority to a fixed village.
 */
class VillageAttachment {
	public Mob kind;
	public int priority;
	final Path village;

	VillageAttachment(Path village, Mob kind, int priority) {
		this.village = village;
		this.kind = kind;
		this.priority = priority;
	}
}
