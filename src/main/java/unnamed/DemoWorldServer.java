/*
 * Builds a server world with fixed demo settings: survival mode, a bonus chest and a constant
 * seed.
 */
package unnamed;

import net.minecraft.server.MinecraftServer;

public class DemoWorldServer extends ServerWorld {
	/**
	 * String hashes are fixed by the language, so every run gets the same seed.
	 */
	private static final long demoSeedHash = ("North Carolina").hashCode();
	public static final WorldSettings DEMO_SETTINGS = new WorldSettings(demoSeedHash, GameType.SURVIVAL, true, false, ChunkProviderSettings.DEFAULT).enableBonusChest();

	public DemoWorldServer(MinecraftServer server, SaveHandler saveHandler, String worldName, int dimension, Profiler profiler) {
		super(server, saveHandler, worldName, dimension, DEMO_SETTINGS, profiler);
	}

}
