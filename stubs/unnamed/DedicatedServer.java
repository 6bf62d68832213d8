// Stand-in for the host game's class DedicatedServer: only the members this project calls.
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.server.MinecraftServer;

/**
 * A server without a local player: its options come from server.properties, it logs to
 * server.log, listens for players with a QueryServer, runs its loop on a WorkerThread and takes
 * commands from its console.
 */
public class DedicatedServer extends MinecraftServer implements ServerSettings {

    private final File settingsFile;
    private final Properties properties = new Properties();
    private final Set operators = new TreeSet();
    private final Set whitelist = new TreeSet();
    private QueryServer queryServer;
    private WorkerThread worker;

    /**
     * A server whose options are server.properties in the working folder.
     */
    public DedicatedServer() {
        this(new File("server.properties"));
    }

    /**
     * The world folder is made beside the settings file.
     */
    public DedicatedServer(File settingsFile) {
        this.settingsFile = settingsFile;
        setPlayerList(new ServerPlayerList(this));
    }

    /**
     * Starts the server in the working folder: server.properties, server.log and the world are
     * there. It stops when the process ends.
     */
    public static void main(String[] args) throws IOException {
        ServerLogSetup.setup();
        final DedicatedServer server = new DedicatedServer();
        server.startServer();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                server.stopServer();

                // The server thread saves the worlds as its loop ends.
                try {
                    server.worker.join();
                } catch (InterruptedException ignored) {
                }
            }
        });
    }

    /**
     * Reads the options (writing them back with their defaults filled in), makes the worlds as
     * the integrated server does, listens on the address and port, then starts the loop and the
     * console.
     */
    public void startServer() throws IOException {
        reload();
        String seedText = getWorldSeed();
        long seed = new Random().nextLong();

        if (seedText.length() > 0) {
            try {
                seed = Long.parseLong(seedText);
            } catch (NumberFormatException e) {
                seed = seedText.hashCode();
            }
        }

        getPlayerList().maxPlayers = getIntOption("max-players", 20);
        GameType gameType = GameType.byName(getGameMode());
        File folder = this.settingsFile.getAbsoluteFile().getParentFile();
        loadWorlds(new WorldSaveHandler(folder, getLevelName(), true), getLevelName(), new WorldSettings(seed, gameType, true, false, ChunkProviderSettings.DEFAULT), getIntOption("difficulty", 1), new Profiler());
        getSnooper().addServerData(this);
        String ip = getServerIp();
        this.queryServer = new QueryServer(this, ip.length() > 0 ? InetAddress.getByName(ip) : null, getServerPort());
        this.components.add(this.queryServer);
        saveProperties();
        logger.info("Starting " + getServerVersion() + " server \"" + getMotd() + "\" on " + (ip.length() > 0 ? ip : "*") + ":" + getServerPort());
        this.worker = new WorkerThread(this, "Server thread");
        this.worker.start();
        ConsoleInputThread console = new ConsoleInputThread(this);
        console.setDaemon(true);
        console.start();
    }

    private void saveProperties() {
        try {
            OutputStream out = new FileOutputStream(this.settingsFile);

            try {
                this.properties.store(out, "Server options");
            } finally {
                out.close();
            }
        } catch (IOException e) {
            logger.warning("Failed to save " + this.settingsFile + ": " + e);
        }
    }

    /**
     * The option's value; a missing one takes the default given.
     */
    public String getStringOption(String key, String def) {
        if (!this.properties.containsKey(key)) {
            this.properties.setProperty(key, def);
        }

        return this.properties.getProperty(key);
    }

    public int getIntOption(String key, int def) {
        try {
            return Integer.parseInt(getStringOption(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            this.properties.setProperty(key, String.valueOf(def));
            return def;
        }
    }

    public void setOption(String key, Object val) {
        this.properties.setProperty(key, String.valueOf(val));
    }

    /**
     * Reads the settings file again, if there is one.
     */
    public void reload() {
        this.properties.clear();

        if (this.settingsFile.exists()) {
            try {
                InputStream in = new FileInputStream(this.settingsFile);

                try {
                    this.properties.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                logger.warning("Failed to load " + this.settingsFile + ": " + e);
            }
        }
    }

    public String getMotd() {
        return getStringOption("motd", "A block game server");
    }

    public String getLevelName() {
        return getStringOption("level-name", "world");
    }

    public int getServerPort() {
        return getIntOption("server-port", 25565);
    }

    public String getServerVersion() {
        return "1.4.6";
    }

    public String getServerIp() {
        return getStringOption("server-ip", "");
    }

    public String[] getOperatorNames() {
        return (String[]) this.operators.toArray(new String[0]);
    }

    /**
     * The game mode's name: survival, creative or adventure.
     */
    public String getGameMode() {
        return getStringOption("gamemode", "survival");
    }

    public String getWorldSeed() {
        return getStringOption("level-seed", "");
    }

    public String getLocalizedMessage(String str) {
        return Translations.translate(str);
    }

    public boolean isOnlineMode() {
        return Boolean.valueOf(getStringOption("online-mode", "false")).booleanValue();
    }

    public void addWhitelist(String name) {
        this.whitelist.add(name.toLowerCase());
    }

    public void removeWhitelist(String name) {
        this.whitelist.remove(name.toLowerCase());
    }

    public void addOperator(String name) {
        this.operators.add(name.toLowerCase());
    }

    public void removeOperator(String name) {
        this.operators.remove(name.toLowerCase());
    }
}
