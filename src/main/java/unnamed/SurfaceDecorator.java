/*
 * Populates chunks: after base terrain decoration, about one chunk in five gets a feature built
 * from the end-stone block id at a random surface spot, and chunk (0, 0) also spawns a dragon at
 * height 128.
 */
package unnamed;

public class SurfaceDecorator extends ChunkDecorator {

    protected WorldFeature feature = new PillarFeature(Block.endStoneBlock.blockId);

    public SurfaceDecorator(Textures textures) {
        super(textures);
    }

    @Override
    protected void populate() {
        decorateTerrain();
        if (this.random.nextInt(5) == 0) {
            // chunkX and chunkZ are used directly as block offsets; the +8 puts the spot 8 to 23
            // blocks past them.
            int blockX = this.chunkX + this.random.nextInt(16) + 8;
            int blockZ = this.chunkZ + this.random.nextInt(16) + 8;
            int blockY = this.world.getTopBlockY(blockX, blockZ);
            this.feature.generate(this.world, this.random, blockX, blockY, blockZ);
        }

        // Only the chunk at (0, 0) gets the dragon, placed at x 0, z 0 with random yaw.
        if (this.chunkX == 0 && this.chunkZ == 0) {
            EnderDragon dragon = new EnderDragon(this.world);
            dragon.setPositionAndRotation(0.0D, 128.0D, 0.0D, this.random.nextFloat() * 360.0F, 0.0F);
            this.world.spawnEntityInWorld(dragon);
        }

    }
}
