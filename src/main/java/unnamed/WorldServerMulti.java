/*
 * A server world that shares map storage with another world and reports stats through a wrapper
 * around that world's stats.
 */
package unnamed;

import net.minecraft.server.MinecraftServer;

public class WorldServerMulti extends ServerWorld {
	public WorldServerMulti(MinecraftServer server, SaveHandler saveHandler, String worldName, int dimension, WorldSettings settings, ServerWorld serverWorld, Profiler profiler) {
		super(server, saveHandler, worldName, dimension, settings, profiler);
		// Both worlds now hold the same storage object.
		this.mapStorage = serverWorld.mapStorage;
        this.stats = new ForwardingStats(serverWorld.getStats());
	}
	
	@Override
	protected void init() {}
}
