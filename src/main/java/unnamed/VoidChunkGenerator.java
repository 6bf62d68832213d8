/*
 * A chunk that stores nothing: block, light, entity and tile-entity writes are dropped, and reads
 * return zero, null or false. It still reports success for block id writes, counts as populated
 * and loaded for any coordinates, never needs saving and gives a max block height of 255. Only
 * isAt and getRandomWithSeed use the chunk's coordinates.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class VoidChunkGenerator extends Chunk {

    public VoidChunkGenerator(World world, int chunkX, int chunkZ) {
        super(world, chunkX, chunkZ);
    }

    @Override
    public boolean isAt(int x, int z) {
        // Matches only the exact coordinates given at construction.
        return x == this.chunkX && z == this.chunkZ;
    }

    @Override
    public int getHeightValue(int x, int z) {
        return 0;
    }

    @Override
    public void generateHeightMap() {
    }

    @Override
    public void generateSkylightMap() {
    }

    @Override
    public int getBlockLightValue(int x, int y, int z) {
        return 0;
    }

    @Override
    public int getMaxBlockHeight(int x, int y, int z) {
        return 255;
    }

    @Override
    public boolean setBlockIDWithMetadata(int x, int y, int z, int blockId, int metadata) {
        // Returns true although nothing is stored, so a later getBlockMetadata still gives 0.
        return true;
    }

    @Override
    public boolean setBlockID(int x, int y, int z, int blockId) {
        return true;
    }

    @Override
    public int getBlockMetadata(int x, int y, int z) {
        return 0;
    }

    @Override
    public boolean setBlockMetadata(int x, int y, int z, int metadata) {
        // Unlike the block id setters, a metadata write reports failure.
        return false;
    }

    @Override
    public int getLightValue(LightType type, int x, int y, int z) {
        return 0;
    }

    @Override
    public void setLightValue(LightType type, int x, int y, int z, int value) {
    }

    @Override
    public int getSavedLightValue(int x, int y, int z, int amount) {
        return 0;
    }

    @Override
    public void addEntity(Entity entity) {
    }

    @Override
    public void removeEntity(Entity entity) {
    }

    @Override
    public void addEntity(Entity entity, int index) {
    }

    @Override
    public boolean canSeeSky(int x, int y, int z) {
        return false;
    }

    @Override
    public TileEntity getTileEntity(int x, int y, int z) {
        return null;
    }

    @Override
    public void addTileEntity(TileEntity tileEntity) {
    }

    @Override
    public void setTileEntity(int x, int y, int z, TileEntity tileEntity) {
    }

    @Override
    public void removeTileEntity(int x, int y, int z) {
    }

    @Override
    public void onChunkLoad() {
    }

    @Override
    public void onChunkUnload() {
    }

    @Override
    public void markDirty() {
    }

    @Override
    public void getEntitiesWithinAABBForEntity(Entity entity, AxisAlignedBB box, List result) {
    }

    @Override
    public void getEntitiesOfTypeWithinAABB(Class type, AxisAlignedBB box, List result, EntityPredicate predicate) {
    }

    @Override
    public boolean needsSaving(boolean force) {
        return false;
    }

    @Override
    public Random getRandomWithSeed(long seed) {
        // Adds the world seed to quadratic and linear terms in chunkX and chunkZ, then XORs the
        // whole sum with seed, since + binds tighter than ^. The chunkX terms and chunkZ * 389711
        // are int products that wrap for large coordinates before widening; chunkZ squared is
        // widened before multiplying by 4392871L. Example: chunk (1, 0) gives (worldSeed +
        // 10934753) ^ seed.
        return new Random(this.world.getSeed() + (long) (this.chunkX * this.chunkX * 4987142) + (long) (this.chunkX * 5947611) + (long) (this.chunkZ * this.chunkZ) * 4392871L + (long) (this.chunkZ * 389711) ^ seed);
    }

    @Override
    public boolean isPopulated() {
        // Always populated, and below always loaded, whatever coordinates are asked.
        return true;
    }

    @Override
    public boolean isLoaded(int x, int z) {
        return true;
    }
}
