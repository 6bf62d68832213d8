// Stand-in for the host game's class BeamParticle: only the members this project calls.
package unnamed;

/**
 * A short effect from one entity to another; it stays for a few ticks and draws nothing (the art
 * is missing).
 */
public class BeamParticle extends Particle {
    private Entity source;
    private Entity target;
    private float yOffset;

    public BeamParticle(World world, Entity source, Entity target, float yOffset) {
        super(world, source.posX, source.posY, source.posZ, source.motionX, source.motionY, source.motionZ);
        this.source = source;
        this.target = target;
        this.yOffset = yOffset;
        this.maxAge = 3;
    }

    @Override
    public void onUpdate() {
        if (++particleAge >= maxAge) {
            setDead();
        }
    }

    @Override
    public void render(Tessellator tessellator, float partialTicks, float rotX, float rotXZ, float rotZ, float rotYZ, float rotXY) {
    }
}
