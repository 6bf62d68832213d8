/*
 * Sets up a provider with one spawn registration, dirt as both top and filler block, a
 * SurfaceDecorator for population and a celestial angle of zero for every partial tick.
 */
package unnamed;

public class OverworldProvider extends Textures {

    public OverworldProvider(int id) {
        super(id);
        // The inherited lists are emptied first so the single registration added below is the only
        // entry.
        this.entityRegistrations.clear();
        this.spawnList.clear();
        this.idList.clear();
        this.nameList.clear();
        this.entityRegistrations.add(new EntityRegistration(SpawnableEntity.class, 10, 4, 4));
        this.topBlock = (byte) Block.dirtBlock.blockId;
        this.fillerBlock = (byte) Block.dirtBlock.blockId;
        this.decorator = new SurfaceDecorator(this);
    }

    @Override
    public int getCelestialAngle(float partialTicks) {
        return 0;
    }
}
