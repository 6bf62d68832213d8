// Stand-in for the host game's class Minecraft: only the members this project calls.
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

import app.controller.BreakController;
import app.controller.ClientPlayer;
import app.hack.Client;
import app.hack.Hack;
import app.hack.TextRenderer;
import app.module.Module;
import app.ui.window.DraggableWindow;
import commands.ClientCommand;
import unnamed.AchievementToast;
import unnamed.ChatScreen;
import unnamed.ChunkProviderSettings;
import unnamed.ClientWorld;
import unnamed.ConnectionManager;
import unnamed.CrashReport;
import unnamed.CreativeInventoryScreen;
import unnamed.DefaultPreset;
import unnamed.DisplaySettings;
import unnamed.DownloadingTerrainScreen;
import unnamed.DummySaveHandler;
import unnamed.EffectRenderer;
import unnamed.EntityLivingBase;
import unnamed.FontRenderer;
import unnamed.GameType;
import unnamed.GuiIngame;
import unnamed.GuiScreen;
import unnamed.HandshakePacket;
import unnamed.IntegratedServer;
import unnamed.InventoryScreen;
import unnamed.KeyBinding;
import unnamed.KeyboardMovementInput;
import unnamed.LocalizedName;
import unnamed.MemoryConnection;
import unnamed.NetClientHandler;
import unnamed.NetworkConnection;
import unnamed.PlayerController;
import unnamed.PlayerUsageSnooper;
import unnamed.Profiler;
import unnamed.ProfilerResult;
import unnamed.RenderGlobal;
import unnamed.ResourcePackRepository;
import unnamed.ServerData;
import unnamed.SoundManager;
import unnamed.StatFileWriter;
import unnamed.TextureManager;
import unnamed.WindowScale;
import unnamed.WorldSettings;

/**
 * The game client: what is loaded and shown, and the window size.
 */
public class Minecraft {
    private static Minecraft theMinecraft;
    public ClientPlayer thePlayer;
    public ClientWorld theWorld;
    public EntityLivingBase renderViewEntity;
    public PlayerController playerController;
    public LocalizedName session;
    public DisplaySettings gameSettings;
    public FontRenderer fontRenderer;
    public FontRenderer unicodeFontRenderer;
    public TextureManager textureManager;
    public SoundManager sndManager;
    public EffectRenderer effectRenderer;
    public RenderGlobal renderGlobal;
    public final Profiler mcProfiler = new Profiler();
    public GuiIngame ingameGUI;
    public GuiScreen currentScreen;
    public StatFileWriter statFileWriter;
    public AchievementToast guiAchievement;
    public PlayerUsageSnooper usageSnooper;
    public ResourcePackRepository packRepository;
    /** When set, fonts read the default pack instead of the selected one. */
    public boolean customResources;
    public ServerData currentServerData;
    public IntegratedServer theIntegratedServer;
    public File mcDataDir;
    public int displayWidth;
    public int displayHeight;
    public volatile boolean running = true;
    /** True while no screen is open and the game takes the keyboard. */
    public boolean inGameHasFocus;

    public Minecraft(File dataDir, int displayWidth, int displayHeight) {
        theMinecraft = this;
        this.mcDataDir = dataDir;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
    }

    public static Minecraft getMinecraft() {
        return theMinecraft;
    }

    /**
     * Milliseconds from an arbitrary origin.
     */
    public static long getSystemTime() {
        return System.nanoTime() / 1000000L;
    }

    public static boolean isAmbientOcclusionEnabled() {
        return theMinecraft != null && theMinecraft.gameSettings.ambientOcclusion;
    }

    /**
     * Closes the current screen and opens the given one, or returns to the game for null.
     */
    public void displayGuiScreen(GuiScreen screen) {
        if (this.currentScreen != null) {
            this.currentScreen.onGuiClosed();
        }

        this.currentScreen = screen;

        if (screen != null) {
            // Keys held when the screen opens would otherwise stay pressed.
            for (int i = 0; i < this.gameSettings.keyBindings.length; ++i) {
                this.gameSettings.keyBindings[i].pressed = false;
            }

            WindowScale scale = new WindowScale(this.gameSettings, this.displayWidth, this.displayHeight);
            screen.setWorldAndResolution(this, scale.getWidth(), scale.getHeight());
            this.inGameHasFocus = false;
        } else {
            this.inGameHasFocus = true;
        }
    }

    /**
     * A chat line the client handles itself instead of sending: the hack client's commands.
     */
    public boolean handleClientCommand(String message) {
        return ClientCommand.run(message);
    }

    public NetClientHandler getNetHandler() {
        return this.thePlayer != null ? this.thePlayer.connection : null;
    }

    public ServerData getServerData() {
        return this.currentServerData;
    }

    public PlayerUsageSnooper getPlayerUsageSnooper() {
        return this.usageSnooper;
    }

    public IntegratedServer getIntegratedServer() {
        return this.theIntegratedServer;
    }

    /**
     * Starts the client: the first argument is the player name, the second either the address
     * (host:port) of a server to join or the game mode of the new world (survival, creative or
     * adventure; survival when left out), the game folder is the working directory (or the
     * "game.dir" system property).
     */
    public static void main(String[] args) {
        String userName = args.length > 0 ? args[0] : "Player";
        String address = args.length > 1 && args[1].indexOf(':') >= 0 ? args[1] : null;
        GameType gameType = args.length > 1 && address == null ? GameType.byName(args[1]) : GameType.SURVIVAL;
        File dataDir = new File(System.getProperty("game.dir", "."));
        Minecraft minecraft = new Minecraft(dataDir, 854, 480);

        try {
            minecraft.startGame(userName, gameType, address);
            minecraft.run();
        } catch (LWJGLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            minecraft.crash(CrashReport.makeCrashReport(t, "Unexpected error"));
        } finally {
            // Threads that loop while running stop now.
            minecraft.running = false;
            Display.destroy();
        }
    }

    /**
     * Adds the game's sections to the report, prints it and writes it under crash-reports in the
     * game folder; returns the file.
     */
    public File crash(CrashReport report) {
        report.addGameSections(this);
        System.out.println(report.getCompleteReport());
        return report.saveToFile(new File(this.mcDataDir, "crash-reports"));
    }

    /**
     * While the profiler records (F3), lists the sections under root with their shares of root in
     * the client font at the bottom right.
     */
    private void drawProfiler(int width, int height) {
        List results = this.mcProfiler.getProfilingData("root");

        for (int i = 0; results != null && i < results.size(); ++i) {
            ProfilerResult result = (ProfilerResult)results.get(i);
            String name = i == 0 ? "[root]" : result.name;
            this.fontRenderer.drawStringAltFont(String.format("%s  %.2f%%  %.2f%%", name, result.sectionPercent, result.totalPercent), width - 120, height - (results.size() - i) * 10, 0xFFFFFF);
        }
    }

    /**
     * Opens the window and makes what draws in it, then the rest of the game: a new world, or the
     * server at the address when one is given.
     */
    private void startGame(String userName, GameType gameType, String address) throws LWJGLException, IOException {
        Display.setDisplayMode(new DisplayMode(this.displayWidth, this.displayHeight));
        Display.create();
        this.gameSettings = new DisplaySettings(this.mcDataDir);
        this.packRepository = new ResourcePackRepository(new DefaultPreset());
        this.textureManager = new TextureManager();
        this.fontRenderer = new FontRenderer(this, "/font/default.png", this.textureManager, false);
        this.unicodeFontRenderer = new FontRenderer(this, "/font/default.png", this.textureManager, true);
        // The hack client's fonts need the GL context too.
        TextRenderer.initFonts();
        this.sndManager = new SoundManager();
        this.effectRenderer = new EffectRenderer();
        this.renderGlobal = new RenderGlobal();
        this.guiAchievement = new AchievementToast(this);
        this.inGameHasFocus = true;

        if (address != null) {
            this.joinServer(userName, address);
        } else {
            this.startWorld(userName, gameType);
        }
    }

    /**
     * Makes the integrated server with its worlds in the given game mode and the player's server
     * side, the client's side (see startClient), links the player to the server through the
     * server's LanServer (on the server's next tick, run here, which also hands the client the
     * join data) and starts the hack client. Needs no window, only the settings and the font
     * renderer set first.
     */
    public void startWorld(String userName, GameType gameType) {
        this.theIntegratedServer = new IntegratedServer(userName);
        this.theIntegratedServer.loadWorlds(new DummySaveHandler(), "world", new WorldSettings(new Random().nextLong(), gameType, true, false, ChunkProviderSettings.DEFAULT), 1, this.mcProfiler);
        this.theIntegratedServer.getPlayerList().joinPlayer(null, userName);
        MemoryConnection clientEnd = new MemoryConnection(null);
        this.theIntegratedServer.getLanServer().setTarget(clientEnd, userName);
        this.startClient(userName, gameType, clientEnd);
        this.theIntegratedServer.getSnooper().addServerData(this.theIntegratedServer);
        this.theIntegratedServer.getSnooper().enabled = this.gameSettings.snooperEnabled;
        this.runServerTick();
        Client.start();
    }

    /**
     * Joins the server at the address (host:port) over a socket, leaving the game played so far:
     * the client starts as in startWorld, its player logs in with the name, and the terrain
     * screen shows until the server places the player. When the server cannot be reached, this
     * throws and the game goes on as it was.
     */
    public void joinServer(String userName, String address) throws IOException {
        int colon = address.lastIndexOf(':');
        Socket socket = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));

        if (this.getNetHandler() != null) {
            this.getNetHandler().close();
        }

        if (this.theIntegratedServer != null) {
            this.theIntegratedServer.stopServer();
            this.theIntegratedServer = null;
        }

        this.startClient(userName, GameType.SURVIVAL, new ConnectionManager(socket, "Client", null));
        this.getNetHandler().sendPacket(new HandshakePacket(userName));
        this.displayGuiScreen(new DownloadingTerrainScreen(this.getNetHandler()));
        Client.start();
    }

    /**
     * The client's side of a game, linked to its server by the connection: the session, the chat,
     * the stats, the snooper, the client world in the game mode, the controller and the player.
     */
    private void startClient(String userName, GameType gameType, NetworkConnection link) {
        this.session = new LocalizedName(userName, "");
        this.ingameGUI = new GuiIngame(this);
        this.statFileWriter = new StatFileWriter();
        this.usageSnooper = new PlayerUsageSnooper();
        this.usageSnooper.enabled = this.gameSettings.snooperEnabled;
        NetClientHandler connection = new NetClientHandler(this, link);
        this.theWorld = new ClientWorld(new WorldSettings(0L, gameType, false, false, ChunkProviderSettings.DEFAULT), 0, 1, this.mcProfiler);
        this.playerController = new BreakController(this, connection);
        this.thePlayer = this.playerController.createContainer(this.theWorld);
        this.thePlayer.movementInput = new KeyboardMovementInput(this.gameSettings);
        this.theWorld.spawnEntityInWorld(this.thePlayer);
        this.renderViewEntity = this.thePlayer;
        this.usageSnooper.addClientData(this);
    }

    /**
     * One game tick of the integrated server (when the game has one) and the link, without a
     * window: the server ticks (its LanServer links a waiting player, its worlds and their
     * entities tick and are tracked, it handles what its players sent), then the client handles
     * what the server sent.
     */
    public void runServerTick() {
        if (this.theIntegratedServer != null) {
            this.theIntegratedServer.tick();
        }

        this.processNetwork();
    }

    /**
     * The client's end of the link handles what it received from the server.
     */
    public void processNetwork() {
        this.getNetHandler().processReceivedPackets();
    }

    /**
     * Runs 20 ticks a second and draws a frame after each pass until the window is closed.
     */
    private void run() {
        long lastTime = getSystemTime();
        float pendingTicks = 0.0F;

        while (this.running && !Display.isCloseRequested()) {
            long now = getSystemTime();
            pendingTicks += (float)(now - lastTime) / 50.0F;
            lastTime = now;

            // After a long stall at most 10 ticks are caught up.
            for (int i = 0; pendingTicks >= 1.0F && i < 10; ++i) {
                pendingTicks -= 1.0F;
                this.runTick();
            }

            if (pendingTicks > 1.0F) {
                pendingTicks = 0.0F;
            }

            this.drawFrame(pendingTicks);
            Display.update();
            Display.sync(60);
        }
    }

    private void runTick() {
        if (this.currentScreen != null) {
            this.currentScreen.handleInput();

            if (this.currentScreen != null) {
                this.currentScreen.updateScreen();
            }
        } else {
            this.handleGameKeys();

            // Clicks in the world do nothing here; the events are dropped.
            while (Mouse.next()) {
            }
        }

        this.mcProfiler.startSection("root");
        this.mcProfiler.startSection("tick");
        this.ingameGUI.updateTick();
        this.theWorld.updateEntities();
        this.runServerTick();
        this.effectRenderer.updateEffects();
        this.mcProfiler.endSection();
        this.mcProfiler.endSection();
    }

    /**
     * Key events while no screen is open: key bindings follow the key state; a key going down
     * toggles every hack bound to it and opens the chat (the chat key, or "/" already typed) or
     * the inventory.
     */
    private void handleGameKeys() {
        while (Keyboard.next()) {
            int key = Keyboard.getEventKey();
            boolean down = Keyboard.getEventKeyState();

            for (int i = 0; i < this.gameSettings.keyBindings.length; ++i) {
                KeyBinding binding = this.gameSettings.keyBindings[i];

                if (binding.keyCode == key) {
                    binding.pressed = down;
                }
            }

            if (!down) {
                continue;
            }

            for (Hack hack : Hack.hacks) {
                if (hack.isKeyPressed()) {
                    hack.toggle();
                }
            }

            if (this.currentScreen != null) {
                // A hack key opened a screen; the remaining events go to it.
                return;
            }

            if (key == this.gameSettings.keyBindChat.keyCode) {
                this.displayGuiScreen(new ChatScreen());
                return;
            }

            if (key == Keyboard.KEY_SLASH) {
                this.displayGuiScreen(new ChatScreen("/"));
                return;
            }

            if (key == this.gameSettings.keyBindInventory.keyCode) {
                this.displayGuiScreen(this.playerController.isCreative() ? new CreativeInventoryScreen(this.thePlayer) : new InventoryScreen(this.thePlayer));
                return;
            }

            if (key == Keyboard.KEY_F3) {
                this.mcProfiler.recording = !this.mcProfiler.recording;
            }
        }
    }

    /**
     * Clears the window, lets the modules render, then draws the chat, the visible hack windows
     * (while no screen is open), the current screen and the achievement toast in scaled screen
     * units.
     */
    private void drawFrame(float partialTicks) {
        this.mcProfiler.startSection("root");
        this.mcProfiler.startSection("render");
        GL11.glViewport(0, 0, this.displayWidth, this.displayHeight);
        GL11.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);

        for (Module module : (ArrayList<Module>)Module.modules) {
            try {
                module.onRender();
            } catch (Exception ignored) {
            }
        }

        WindowScale scale = new WindowScale(this.gameSettings, this.displayWidth, this.displayHeight);
        int width = scale.getWidth();
        int height = scale.getHeight();
        int mouseX = Mouse.getX() * width / this.displayWidth;
        int mouseY = height - Mouse.getY() * height / this.displayHeight - 1;
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0D, scale.getScaledWidth(), scale.getScaledHeight(), 0.0D, 1000.0D, 3000.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Chat rows stack upward from 48 units above the bottom edge.
        GL11.glPushMatrix();
        GL11.glTranslatef(0.0F, (float)(height - 48), 0.0F);
        this.ingameGUI.getChatGui().renderChat(this.ingameGUI.getUpdateCounter());
        GL11.glPopMatrix();

        if (this.currentScreen == null) {
            for (int i = DraggableWindow.windows.size() - 1; i >= 0; --i) {
                DraggableWindow window = (DraggableWindow)DraggableWindow.windows.get(i);

                if (window.visible) {
                    window.render(mouseX, mouseY);
                }
            }
        } else {
            this.currentScreen.drawScreen(mouseX, mouseY, partialTicks);
        }

        this.drawProfiler(width, height);
        this.guiAchievement.render();
        this.mcProfiler.endSection();
        this.mcProfiler.endSection();
    }
}
