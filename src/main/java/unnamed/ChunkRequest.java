/*
 * Holds a ChunkPos and an NbtCompound in final fields that only the constructor sets.
 */
package unnamed;

class ChunkRequest {
    public final ChunkPos loader;
    public final NbtCompound chunkPos;

    public ChunkRequest(ChunkPos loader, NbtCompound chunkPos) {
        this.loader = loader;
        this.chunkPos = chunkPos;
    }
}
