// Stand-in for the host game's class StructureGenerator: only the members this project calls.
package unnamed;

import java.util.Random;

/**
 * Base of the generators that place one kind of structure: a subclass says which chunks may start
 * one and builds the start there.
 */
public abstract class StructureGenerator {
    protected World world;
    protected Random random = new Random();

    protected abstract boolean canGenerateAt(int chunkX, int chunkZ);

    protected abstract StructureStart createStart(int chunkX, int chunkZ);
}
