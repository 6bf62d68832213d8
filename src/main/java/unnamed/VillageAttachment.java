package unnamed;

/**
 * Ties a EntityLivingBase kind and priority to a fixed village.
 */
class VillageAttachment {
	public EntityLivingBase kind;
	public int priority;
	final Path village;

	VillageAttachment(Path village, EntityLivingBase kind, int priority) {
		this.village = village;
		this.kind = kind;
		this.priority = priority;
	}
}
