// Stand-in for the host game's class SpawnerTileEntity: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A mob spawner. While a player is within 16 blocks it spawns up to four of its mob within four
 * blocks of it, where they have room, every 10 to 40 seconds, unless six are near already. It is
 * saved with its mob and the entries it draws its next mob from ("SpawnPotentials").
 */
public class SpawnerTileEntity extends TileEntity {

    // Name of the entity this spawner creates
    public String mobName = "Pig";
    /** Ticks until it next spawns. */
    public int delay = 20;
    /** WeightedEntry each: the mobs it may spawn next, by weight. */
    private final List spawnPotentials = new ArrayList();

    public void setMobName(String name) {
        this.mobName = name;
    }

    public void updateEntity() {
        if (worldObj.isRemote || worldObj.getClosestPlayer(xCoord + 0.5D, yCoord + 0.5D, zCoord + 0.5D, 16.0D) == null || --delay > 0) {
            return;
        }
        delay = 200 + worldObj.random.nextInt(600);
        for (int i = 0; i < 4; ++i) {
            Entity entity = EntityRegistry.createEntityByName(mobName, worldObj);
            if (entity == null || worldObj.getEntitiesWithinAABB(entity.getClass(), new AxisAlignedBB(xCoord - 4, yCoord - 4, zCoord - 4, xCoord + 5, yCoord + 5, zCoord + 5)).size() >= 6) {
                break;
            }
            double x = xCoord + 0.5D + (worldObj.random.nextDouble() - worldObj.random.nextDouble()) * 4.0D;
            double z = zCoord + 0.5D + (worldObj.random.nextDouble() - worldObj.random.nextDouble()) * 4.0D;
            entity.setLocationAndAngles(x, yCoord + worldObj.random.nextInt(3) - 1, z, worldObj.random.nextFloat() * 360.0F, 0.0F);
            if (worldObj.getCollidingBoundingBoxes(entity, entity.boundingBox).isEmpty() && (!(entity instanceof EntityLivingBase) || ((EntityLivingBase) entity).getCanSpawnHere())) {
                worldObj.spawnEntityInWorld(entity);
            }
        }
        if (!spawnPotentials.isEmpty()) {
            mobName = ((WeightedEntry) WeightedRandom.getRandomItem(worldObj.random, spawnPotentials)).type;
        }
    }

    public void readFromNBT(NbtCompound tag) {
        super.readFromNBT(tag);
        mobName = tag.getString("EntityId");
        delay = tag.getShort("Delay");
        spawnPotentials.clear();
        ListTag entries = tag.getList("SpawnPotentials");
        for (int i = 0; i < entries.size(); ++i) {
            spawnPotentials.add(new WeightedEntry(this, (NbtCompound) entries.get(i)));
        }
    }

    /**
     * Saves its mob, its delay and its entries; one that has none saves its mob as its entry.
     */
    public void writeToNBT(NbtCompound tag) {
        super.writeToNBT(tag);
        tag.putString("EntityId", mobName);
        tag.putShort("Delay", (short) delay);
        ListTag entries = new ListTag();
        if (spawnPotentials.isEmpty()) {
            entries.add(new WeightedEntry(this, new NbtCompound(), mobName).toNbt());
        }
        for (int i = 0; i < spawnPotentials.size(); ++i) {
            entries.add(((WeightedEntry) spawnPotentials.get(i)).toNbt());
        }
        tag.putTag("SpawnPotentials", entries);
    }
}
