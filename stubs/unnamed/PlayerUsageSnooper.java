// Stand-in for the host game's class PlayerUsageSnooper: only the members this project calls.
package unnamed;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

/**
 * Collected usage data as key/value strings.
 */
public class PlayerUsageSnooper {
    public boolean enabled;
    private final Map data = new HashMap();

    public Map getData() {
        return this.data;
    }

    public String getInfo() {
        return this.data.toString();
    }

    public void addData(String key, Object value) {
        this.data.put(key, String.valueOf(value));
    }

    /**
     * Collects the machine's values and the client's: its version, kind, window and settings.
     */
    public void addClientData(Minecraft minecraft) {
        this.addSystemData();
        this.addData("version", new VersionReporter(minecraft).call());
        this.addData("type", new MappingsReporter(minecraft).call());
        this.addData("display_size", minecraft.displayWidth + "x" + minecraft.displayHeight);
        this.addData("fancy_graphics", Boolean.valueOf(minecraft.gameSettings.fancyGraphics));
        this.addData("ambient_occlusion", Boolean.valueOf(minecraft.gameSettings.ambientOcclusion));
    }

    /**
     * Collects the machine's values and the server's: its kind, players and worlds.
     */
    public void addServerData(MinecraftServer server) {
        this.addSystemData();
        this.addData("type", server instanceof IntegratedServer ? new IntegratedServerNameCallable((IntegratedServer)server).call() : new ServerNameCallable((DedicatedServer)server).call());
        this.addData("singleplayer", Boolean.valueOf(server.isSinglePlayer()));
        this.addData("players_current", Integer.valueOf(server.getPlayerCount()));
        this.addData("players_max", Integer.valueOf(server.getMaxPlayers()));
        this.addData("worlds", Integer.valueOf(server.worlds.length));

        for (int i = 0; i < server.worlds.length; ++i) {
            WorldInfo info = server.worlds[i].getWorldInfo();
            this.addData("world[" + i + "]_mode", info.getGameType().getName());
            this.addData("world[" + i + "]_generator", info.getWorldType().getName());
        }
    }

    private void addSystemData() {
        Runtime runtime = Runtime.getRuntime();
        this.addData("os_name", System.getProperty("os.name"));
        this.addData("os_version", System.getProperty("os.version"));
        this.addData("os_architecture", System.getProperty("os.arch"));
        this.addData("java_version", System.getProperty("java.version"));
        this.addData("jvm_args", new JvmArgsReport(null).call());
        this.addData("cpu_cores", Integer.valueOf(runtime.availableProcessors()));
        this.addData("memory_max", Long.valueOf(runtime.maxMemory()));
    }
}
