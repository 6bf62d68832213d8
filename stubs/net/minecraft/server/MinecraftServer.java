// Stand-in for the host game's class MinecraftServer: only the members this project calls.
package net.minecraft.server;

import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import unnamed.AbstractComponent;
import unnamed.BlockPos2;
import unnamed.CommandBase;
import unnamed.CommandManager2;
import unnamed.CommandSource;
import unnamed.EntityPlayer;
import unnamed.EntityPlayerMP;
import unnamed.GameModeCommand;
import unnamed.GameType;
import unnamed.KillCommand;
import unnamed.ListPlayersCommand;
import unnamed.MeCommand;
import unnamed.NamedValueHolder;
import unnamed.PlayerUsageSnooper;
import unnamed.Profiler;
import unnamed.RsaUtil;
import unnamed.SaveHandler;
import unnamed.SayCommand;
import unnamed.SeedCommand;
import unnamed.ServerLogSetup;
import unnamed.ServerPlayerList;
import unnamed.ServerWorld;
import unnamed.ServerWorldListener;
import unnamed.TickSetWorld;
import unnamed.TileEntityDispenser;
import unnamed.ToggleDownfallCommand;
import unnamed.Translations;
import unnamed.UuidPacket;
import unnamed.WorldServerMulti;
import unnamed.WorldSettings;

/**
 * The game server: its worlds, players, commands and the parts it updates (its connection
 * listeners). The integrated server is ticked by the game; run is the dedicated server's loop.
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
    /**
     * The parts updated on each tick and stopped with the server.
     */
    protected final List components = new ArrayList();
    private int tickCounter;
    private ServerPlayerList playerList;
    private GameType gameMode = GameType.SURVIVAL;
    private String serverOwner;
    private volatile boolean running = true;
    private volatile boolean stopped = false;
    /**
     * The key pair of the login handshake, made when first asked for.
     */
    private KeyPair keyPair;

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
     * Makes the overworld, and the Nether and the End that share its data, each with the listener
     * that sends what happens in it to the players.
     */
    public void loadWorlds(SaveHandler saveHandler, String name, WorldSettings settings, int difficulty, Profiler profiler) {
        TileEntityDispenser.registerBehaviors(this);
        ServerWorld overworld = new TickSetWorld(this, saveHandler, name, 0, settings, profiler);
        this.worlds = new ServerWorld[] {overworld, new WorldServerMulti(this, saveHandler, name, -1, settings, overworld, profiler), new WorldServerMulti(this, saveHandler, name, 1, settings, overworld, profiler)};

        for (int i = 0; i < this.worlds.length; ++i) {
            this.worlds[i].difficulty = difficulty;
            this.worlds[i].addWorldAccess(new ServerWorldListener(this, this.worlds[i]));
        }
    }

    /**
     * One tick: the components (the connection listeners), the queued commands, each world (with
     * the time sent to its players once a second), its tracked entities and its chunk watchers,
     * then the packets the players sent.
     */
    public void tick() {
        ++this.tickCounter;

        for (int i = 0; i < this.components.size(); ++i) {
            ((AbstractComponent) this.components.get(i)).updateServer();
        }

        executePendingCommands();

        for (int i = 0; i < this.worlds.length; ++i) {
            ServerWorld world = this.worlds[i];

            if (this.tickCounter % 20 == 0) {
                for (int j = 0; j < world.playerEntities.size(); ++j) {
                    ((EntityPlayerMP) world.playerEntities.get(j)).connection.sendPacket(new UuidPacket(world.getWorldTime(), world.getWorldInfo().dayTime));
                }
            }

            world.tick();
            world.getEntityTracker().updateTrackedEntities();
            world.getPlayerChunkManager().updatePlayerInstances();
        }

        // A player whose connection ended leaves the list meanwhile.
        Object[] players = this.playerList.players.toArray();

        for (int i = 0; i < players.length; ++i) {
            ((EntityPlayerMP) players[i]).connection.processReceivedPackets();
        }

        // The worlds are saved every 900 ticks.
        if (this.tickCounter % 900 == 0) {
            saveAllWorlds(false);
        }
    }

    /**
     * What may follow the chat text: after "/", the command manager's completions (command names
     * with the "/"); otherwise the names of the players that the last word begins.
     */
    public List getPossibleCompletions(CommandSource source, String text) {
        List completions = new ArrayList();

        if (text.startsWith("/")) {
            text = text.substring(1);
            List matches = this.commandManager.tabComplete(source, text);

            for (int i = 0; matches != null && i < matches.size(); ++i) {
                completions.add(text.indexOf(' ') < 0 ? "/" + matches.get(i) : matches.get(i));
            }
        } else {
            String[] words = text.split(" ", -1);
            String[] names = getAllUsernames();

            for (int i = 0; i < names.length; ++i) {
                if (CommandBase.matchesPrefix(words[words.length - 1], names[i])) {
                    completions.add(names[i]);
                }
            }
        }

        return completions;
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

        for (int i = 0; i < this.components.size(); ++i) {
            ((AbstractComponent) this.components.get(i)).stopServer();
        }
    }

    /**
     * Queues a command line to be run by executePendingCommands.
     */
    public void addPendingCommand(String command, CommandSource source) {
        this.pendingCommands.add(new NamedValueHolder(command, source));
    }

    public void executePendingCommands() {
        while (!this.pendingCommands.isEmpty()) {
            NamedValueHolder pending = (NamedValueHolder) this.pendingCommands.remove(0);
            this.commandManager.execute(pending.target, pending.name);
        }
    }

    /**
     * Ticks 20 times a second until the server stops, then saves the worlds.
     */
    public void run() {
        long nextTick = System.currentTimeMillis();

        while (this.running) {
            tick();
            nextTick += 50L;
            long wait = nextTick - System.currentTimeMillis();

            if (wait > 0L) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException ignored) {
                }
            } else if (wait < -2000L) {
                // After a long stall the lost ticks are skipped.
                nextTick = System.currentTimeMillis();
            }
        }

        saveAllWorlds(true);
    }

    public synchronized KeyPair getKeyPair() {
        if (this.keyPair == null) {
            this.keyPair = RsaUtil.generateKeyPair();
        }

        return this.keyPair;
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
}
