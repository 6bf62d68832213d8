// Stand-in for the host game's class MinecraftServer: only the members this project calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import unnamed.BlockPos2;
import unnamed.CommandManager2;
import unnamed.CommandSource;
import unnamed.EntityPlayer;
import unnamed.GameModeCommand;
import unnamed.GameType;
import unnamed.KillCommand;
import unnamed.ListPlayersCommand;
import unnamed.MeCommand;
import unnamed.PlayerUsageSnooper;
import unnamed.SayCommand;
import unnamed.SeedCommand;
import unnamed.ServerLogSetup;
import unnamed.ServerPlayerList;
import unnamed.ServerWorld;
import unnamed.ToggleDownfallCommand;
import unnamed.Translations;

/**
 * The game server: its worlds, players and commands. It runs no tick loop of its own.
 */
public abstract class MinecraftServer implements CommandSource, Runnable {

    public static final Logger logger = ServerLogSetup.logger;
    private static MinecraftServer instance;

    /**
     * The loaded worlds; whoever starts the server fills them in.
     */
    public ServerWorld[] worlds = new ServerWorld[0];
    public final PlayerUsageSnooper snooper = new PlayerUsageSnooper();
    private final CommandManager2 commandManager = new CommandManager2();
    private final List pendingCommands = Collections.synchronizedList(new ArrayList());
    private ServerPlayerList playerList;
    private GameType gameMode = GameType.SURVIVAL;
    private String serverOwner;
    private boolean running = true;
    private boolean stopped = false;
    /** Ticks since the worlds were last saved. */
    private int ticksSinceSave;

    public MinecraftServer() {
        instance = this;
        this.commandManager.register(new KillCommand());
        this.commandManager.register(new SeedCommand());
        this.commandManager.register(new SayCommand());
        this.commandManager.register(new MeCommand());
        this.commandManager.register(new GameModeCommand());
        this.commandManager.register(new ListPlayersCommand());
        this.commandManager.register(new ToggleDownfallCommand());
    }

    /**
     * The server made last.
     */
    public static MinecraftServer getServer() {
        return instance;
    }

    public CommandManager2 getCommandManager() {
        return this.commandManager;
    }

    public ServerPlayerList getPlayerList() {
        return this.playerList;
    }

    public void setPlayerList(ServerPlayerList playerList) {
        this.playerList = playerList;
    }

    public int getPlayerCount() {
        return this.playerList.getPlayerCount();
    }

    public int getMaxPlayers() {
        return this.playerList.getMaxPlayers();
    }

    public String[] getAllUsernames() {
        return this.playerList.getAllUsernames();
    }

    /**
     * The world of the given dimension, or null.
     */
    public ServerWorld getWorld(int dimension) {
        for (int i = 0; i < this.worlds.length; ++i) {
            if (this.worlds[i] != null && this.worlds[i].provider.dimensionId == dimension) {
                return this.worlds[i];
            }
        }

        return null;
    }

    /**
     * The mode new players start in.
     */
    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    public String getServerOwner() {
        return this.serverOwner;
    }

    public void setServerOwner(String serverOwner) {
        this.serverOwner = serverOwner;
    }

    /**
     * A server with an owner is a single player game.
     */
    public boolean isSinglePlayer() {
        return this.serverOwner != null;
    }

    public boolean isRunning() {
        return this.running;
    }

    public boolean isStopped() {
        return this.stopped;
    }

    public void stopServer() {
        this.running = false;
        this.stopped = true;
    }

    /**
     * Queues a command line to be run by executePendingCommands.
     */
    public void addPendingCommand(String command, CommandSource source) {
        this.pendingCommands.add(new Object[] {command, source});
    }

    public void executePendingCommands() {
        while (!this.pendingCommands.isEmpty()) {
            Object[] pending = (Object[]) this.pendingCommands.remove(0);
            this.commandManager.execute((CommandSource) pending[1], (String) pending[0]);
        }
    }

    /**
     * Runs the commands queued so far.
     */
    public void run() {
        executePendingCommands();
    }

    public String getCommandSenderName() {
        return "Server";
    }

    public void sendMessage(String message) {
        logger.info(message);
    }

    public boolean canUseCommand(int level, String command) {
        return true;
    }

    public String translate(String key, Object... args) {
        return Translations.translate(key, args);
    }

    public BlockPos2 getSearchBounds() {
        return new BlockPos2(0, 0, 0);
    }

    public PlayerUsageSnooper getSnooper() {
        return this.snooper;
    }

    /**
     * Saves every player's data and every world; flush waits until the chunks are on disk and
     * closes the region files, as when the game closes.
     */
    public void saveAllWorlds(boolean flush) {
        for (int i = 0; i < this.worlds.length; ++i) {
            ServerWorld world = this.worlds[i];
            if (i == 0 && world.getSaveHandler().getPlayerFileData() != null) {
                for (int j = 0; j < this.playerList.players.size(); ++j) {
                    world.getSaveHandler().getPlayerFileData().writePlayerData((EntityPlayer) this.playerList.players.get(j));
                }
            }
            world.saveAllChunks(true, null);
            if (flush) {
                world.getSaveHandler().flush();
            }
        }
    }

    /**
     * Run once a server tick: every 900 ticks the worlds are saved.
     */
    public void autoSave() {
        if (++this.ticksSinceSave >= 900) {
            this.ticksSinceSave = 0;
            saveAllWorlds(false);
        }
    }
}
