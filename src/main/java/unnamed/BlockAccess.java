/*
 * Declares coordinate-based queries on a world: block id, tile entity, brightness, light level,
 * biome, material and block tests per x, y, z, a Textures lookup per x, z column, plus height, sky
 * light, world info and a placement check for a side.
 */
package unnamed;

public interface BlockAccess {
   int getBlockId(int x, int y, int z);

   TileEntity getTileEntity(int x, int y, int z);

   int getBrightness(int x, int y, int z, int level);

   float getBrightnessRatio(int x, int y, int z, int level);

   float getLightLevel(int x, int y, int z);

   int getBiomeId(int x, int y, int z);

   BlockBehavior getMaterial(int x, int y, int z);

   boolean isOpaque(int x, int y, int z);

   boolean isAirBlock(int x, int y, int z);

   boolean isBlockNormalCube(int x, int y, int z);

   Textures getChunk(int x, int z);

   int getHeight();

   boolean hasSkyLight();

   boolean canSeeSky(int x, int y, int z);

   WorldInfo getWorldInfo();

   boolean canPlaceBlock(int x, int y, int z, int side);
}
