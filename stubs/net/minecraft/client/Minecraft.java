// Stand-in for the host game's class Minecraft: only the members this project calls.
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

import app.controller.BreakController;
import app.controller.ClientPlayer;
import app.hack.Client;
import app.hack.Hack;
import app.hack.TextRenderer;
import app.module.Module;
import app.ui.window.DraggableWindow;
import commands.ClientCommand;
import unnamed.AchievementToast;
import unnamed.CartEntity;
import unnamed.ChatScreen;
import unnamed.ChunkProviderSettings;
import unnamed.ClientWorld;
import unnamed.ColorizerFoliage;
import unnamed.ColorizerGrass;
import unnamed.ConnectionManager;
import unnamed.CrashReport;
import unnamed.CreativeInventoryScreen;
import unnamed.DeathScreen;
import unnamed.DefaultPreset;
import unnamed.DisplaySettings;
import unnamed.DynamicTexture;
import unnamed.DownloadingTerrainScreen;
import unnamed.EffectRenderer;
import unnamed.Entity;
import unnamed.EntityLivingBase;
import unnamed.FireTexture;
import unnamed.FireTexture2;
import unnamed.FireTexture3;
import unnamed.FontRenderer;
import unnamed.Frustum;
import unnamed.GameMenuScreen;
import unnamed.GameType;
import unnamed.GlStateHelper;
import unnamed.GuiIngame;
import unnamed.GuiScreen;
import unnamed.HandshakePacket;
import unnamed.HangingEntity;
import unnamed.IntegratedServer;
import unnamed.InventoryScreen;
import unnamed.ItemRendererBase;
import unnamed.ItemStack;
import unnamed.KeepAliveThread;
import unnamed.KeyboardMovementInput;
import unnamed.LocalizedName;
import unnamed.McrFileScanner;
import unnamed.MemoryConnection;
import unnamed.MovingObjectPosition;
import unnamed.NetClientHandler;
import unnamed.OpenGlHelper;
import unnamed.Particle;
import unnamed.PlasmaTexture;
import unnamed.NetworkConnection;
import unnamed.PlayerController;
import unnamed.PlayerUsageSnooper;
import unnamed.Profiler;
import unnamed.ProfilerResult;
import unnamed.RenderGlobal;
import unnamed.RenderManager2;
import unnamed.ResourcePackRepository;
import unnamed.SaveFormat;
import unnamed.ServerData;
import unnamed.SoundManager;
import unnamed.StatCounter;
import unnamed.StatFileWriter;
import unnamed.TextureManager;
import unnamed.TileEntityRenderRegistry;
import unnamed.Vec3;
import unnamed.WaterFX;
import unnamed.WaterTexture;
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
    /** The worlds in the saves folder of the game folder. */
    public SaveFormat saveLoader;
    public File mcDataDir;
    public int displayWidth;
    public int displayHeight;
    public volatile boolean running = true;
    /** Whether the chunks drawn were built with X-ray on. */
    private boolean xrayDrawn;
    /** The left button went down on a screen and is still held. */
    private boolean pressedOnScreen;
    /** The sky colour each frame, which the fog takes. */
    private final FloatBuffer fogColor = BufferUtils.createFloatBuffer(4);
    /** True while no screen is open and the game takes the keyboard. */
    public boolean inGameHasFocus;
    /** The block the view entity looks at within reach, or null. */
    public MovingObjectPosition objectMouseOver;
    /** The living entity it looks at, nearer than that block, or null. */
    public Entity pointedEntity;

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
     * Closes the current screen and opens the given one, or returns to the game for null (to the
     * death screen while the player is dead).
     */
    public void displayGuiScreen(GuiScreen screen) {
        if (this.currentScreen != null) {
            this.currentScreen.onGuiClosed();
        }

        if (screen == null && this.thePlayer != null && this.thePlayer.getHealth() <= 0) {
            screen = new DeathScreen();
        }

        this.currentScreen = screen;

        if (screen != null) {
            // Keys held when the screen opens would otherwise stay pressed.
            StatCounter.resetAll();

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
        new KeepAliveThread(minecraft, "Timer").start();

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
            // The world and the statistics are saved as the game closes.
            if (minecraft.theIntegratedServer != null) {
                minecraft.theIntegratedServer.saveAllWorlds(true);
                minecraft.statFileWriter.saveBlocking();
            }
            // Threads that loop while running stop now.
            minecraft.running = false;
            Display.destroy();
            // Threads that loop for good (the file IO thread) end with the game.
            System.exit(0);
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
        OpenGlHelper.initialize();
        this.gameSettings = new DisplaySettings(this.mcDataDir);
        this.packRepository = new ResourcePackRepository(new DefaultPreset());
        this.textureManager = new TextureManager();
        // still and flowing water, still and flowing lava, the two fire tiles and the portal
        DynamicTexture[] animations = {new FireTexture(), new FireTexture2(), new WaterFX(), new WaterTexture(), new FireTexture3(0), new FireTexture3(1), new PlasmaTexture()};

        for (int i = 0; i < animations.length; ++i) {
            this.textureManager.registerTextureFX(animations[i]);
        }

        this.fontRenderer = new FontRenderer(this, "/font/default.png", this.textureManager, false);
        this.unicodeFontRenderer = new FontRenderer(this, "/font/default.png", this.textureManager, true);
        // The hack client's fonts need the GL context too.
        TextRenderer.initFonts();
        this.sndManager = new SoundManager();
        this.effectRenderer = new EffectRenderer();
        this.renderGlobal = new RenderGlobal();
        // The item frames' renderer draws a framed map's colours with its map renderer.
        RenderManager2.instance.fontRenderer = new ItemRendererBase(this);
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
        this.saveLoader = new McrFileScanner(new File(this.mcDataDir, "saves"));
        this.theIntegratedServer.loadWorlds(this.saveLoader.getSaveLoader("world", true), "world", new WorldSettings(new Random().nextLong(), gameType, true, false, ChunkProviderSettings.DEFAULT), 1, this.mcProfiler);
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
        this.statFileWriter = new StatFileWriter(this.session, this.mcDataDir);
        this.usageSnooper = new PlayerUsageSnooper();
        this.usageSnooper.enabled = this.gameSettings.snooperEnabled;
        ColorizerGrass.setColorMap(this.textureManager.getTextureContents("/misc/grasscolor.png"));
        ColorizerFoliage.setColorMap(this.textureManager.getTextureContents("/misc/foliagecolor.png"));
        NetClientHandler connection = new NetClientHandler(this, link);
        this.theWorld = new ClientWorld(new WorldSettings(0L, gameType, false, false, ChunkProviderSettings.DEFAULT), 0, 1, this.mcProfiler);
        this.theWorld.addWorldAccess(this.renderGlobal);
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
        boolean onScreen = this.currentScreen != null;
        this.textureManager.updateDynamicTextures();
        // In game the mouse is held in the window and turns the view.
        if (Mouse.isGrabbed() != (this.currentScreen == null)) {
            Mouse.setGrabbed(this.currentScreen == null);
        }

        if (this.currentScreen != null) {
            this.currentScreen.handleInput();

            if (this.currentScreen != null) {
                this.currentScreen.updateScreen();
            }
        } else {
            this.handleGameKeys();
            this.thePlayer.rotationYaw += (float)Mouse.getDX() * 0.15F;
            this.thePlayer.rotationPitch = Math.max(-90.0F, Math.min(90.0F, this.thePlayer.rotationPitch - (float)Mouse.getDY() * 0.15F));
            this.updateMouseOver();

            while (Mouse.next()) {
                if (Mouse.getEventDWheel() != 0) {
                    this.thePlayer.inventory.currentItem = Math.floorMod(this.thePlayer.inventory.currentItem - Integer.signum(Mouse.getEventDWheel()), 9);
                }

                if (Mouse.getEventButtonState()) {
                    this.clickMouse(Mouse.getEventButton());
                }
            }
        }

        // The controller's update for the tick sends the chosen hotbar slot to the server.
        this.playerController.endBlockDamage();

        // Letting go of the right button stops using the held item.
        if (this.thePlayer.isUsingItem() && !Mouse.isButtonDown(1)) {
            this.playerController.releaseUsingItem(this.thePlayer);
        }

        // A held left button digs the block looked at, unless it went down on a screen (as a click
        // on a button that closes it); anything else stops the digging.
        this.pressedOnScreen = this.currentScreen == null && Mouse.isButtonDown(0) && (this.pressedOnScreen || onScreen);

        if (this.currentScreen == null && Mouse.isButtonDown(0) && !this.pressedOnScreen && this.pointedEntity == null && this.objectMouseOver != null) {
            this.playerController.continueBlockDamage(this.objectMouseOver.blockX, this.objectMouseOver.blockY, this.objectMouseOver.blockZ, this.objectMouseOver.sideHit);
            this.thePlayer.swingItem();
        } else {
            this.playerController.resetBlockRemoving();
        }

        this.mcProfiler.startSection("root");
        this.mcProfiler.startSection("tick");
        this.ingameGUI.updateTick();
        this.theWorld.updateEntities();
        this.theWorld.skylightSubtracted = this.theWorld.calculateSkylightSubtracted();
        this.runServerTick();

        if (this.currentScreen == null && this.thePlayer.getHealth() <= 0) {
            this.displayGuiScreen(null);
        }
        this.statFileWriter.tick();
        this.effectRenderer.updateEffects();
        this.mcProfiler.endSection();
        this.mcProfiler.endSection();
    }

    /**
     * Finds what the view entity looks at within the controller's reach: the first block on the
     * line of sight, and the nearest living or hanging entity or minecart whose box the line meets
     * before it.
     */
    public void updateMouseOver() {
        EntityLivingBase viewer = this.renderViewEntity;
        double reach = (double)this.playerController.getBlockReachDistance();
        float yaw = viewer.rotationYaw * (float)Math.PI / 180.0F;
        float pitch = viewer.rotationPitch * (float)Math.PI / 180.0F;
        double lookX = -Math.sin(yaw) * Math.cos(pitch) * reach;
        double lookY = -Math.sin(pitch) * reach;
        double lookZ = Math.cos(yaw) * Math.cos(pitch) * reach;
        Vec3 eyes = Vec3.create(viewer.posX, viewer.posY + (double)viewer.getEyeHeight(), viewer.posZ);
        Vec3 end = eyes.addVector(lookX, lookY, lookZ);
        this.objectMouseOver = this.theWorld.rayTraceBlocks(eyes, end);
        this.pointedEntity = null;
        double nearest = this.objectMouseOver != null ? eyes.distanceTo(this.objectMouseOver.hitVec) : reach;
        List entities = this.theWorld.getEntitiesWithinAABBExcludingEntity(viewer, viewer.boundingBox.expandTowards(lookX, lookY, lookZ).expand(1.0D, 1.0D, 1.0D));

        for (int i = 0; i < entities.size(); ++i) {
            Entity entity = (Entity)entities.get(i);
            MovingObjectPosition hit = entity.boundingBox.calculateIntercept(eyes, end);
            double distance = entity.boundingBox.isVecInside(eyes) ? 0.0D : hit != null ? eyes.distanceTo(hit.hitVec) : reach;

            if ((entity instanceof EntityLivingBase || entity instanceof HangingEntity || entity instanceof CartEntity) && distance < nearest) {
                this.pointedEntity = entity;
                nearest = distance;
            }
        }
    }

    /**
     * A mouse button going down in game: the left one attacks the entity looked at or starts
     * hitting the block; the right one uses the entity or the block, else the held item.
     */
    public void clickMouse(int button) {
        ItemStack held = this.thePlayer.inventory.getCurrentItem();

        if (button == 0) {
            this.thePlayer.swingItem();

            if (this.pointedEntity != null) {
                this.playerController.attackEntity(this.thePlayer, this.pointedEntity);
            } else if (this.objectMouseOver != null) {
                this.playerController.attackBlock(this.objectMouseOver.blockX, this.objectMouseOver.blockY, this.objectMouseOver.blockZ, this.objectMouseOver.sideHit);
            }
        } else if (button == 1) {
            if (this.pointedEntity != null && this.playerController.interactWithEntity(this.thePlayer, this.pointedEntity)) {
                return;
            }

            if (this.pointedEntity == null && this.objectMouseOver != null && this.playerController.rightClickBlock(this.thePlayer, this.theWorld, held, this.objectMouseOver.blockX, this.objectMouseOver.blockY, this.objectMouseOver.blockZ, this.objectMouseOver.sideHit, this.objectMouseOver.hitVec)) {
                this.thePlayer.swingItem();
                return;
            }

            if (held != null) {
                this.playerController.useItem(this.thePlayer, this.theWorld, held);
            }
        }
    }

    /**
     * Key events while no screen is open: key bindings follow the key state; a key going down
     * toggles every hack bound to it (an event with no key toggles none), picks the hotbar slot
     * (1 to 9), drops one held item (the drop key), opens the chat (the chat key, or "/" already
     * typed), the inventory or, for Escape, the game menu.
     */
    private void handleGameKeys() {
        while (Keyboard.next()) {
            int key = Keyboard.getEventKey();
            boolean down = Keyboard.getEventKeyState();

            StatCounter.setActive(key, down);

            if (!down) {
                continue;
            }

            StatCounter.addPending(key);

            for (Hack hack : Hack.hacks) {
                if (key != Keyboard.KEY_NONE && hack.isKeyPressed()) {
                    hack.toggle();
                }
            }

            if (this.currentScreen != null) {
                // A hack key opened a screen; the remaining events go to it.
                return;
            }

            if (key >= Keyboard.KEY_1 && key <= Keyboard.KEY_9) {
                this.thePlayer.inventory.currentItem = key - Keyboard.KEY_1;
            }

            if (this.gameSettings.keyBindDrop.consume()) {
                this.thePlayer.dropOneItem(false);
            }

            if (key == Keyboard.KEY_ESCAPE) {
                this.displayGuiScreen(new GameMenuScreen());
                return;
            }

            if (this.gameSettings.keyBindChat.consume()) {
                this.displayGuiScreen(new ChatScreen());
                return;
            }

            if (key == Keyboard.KEY_SLASH) {
                this.displayGuiScreen(new ChatScreen("/"));
                return;
            }

            if (this.gameSettings.keyBindInventory.consume()) {
                this.displayGuiScreen(this.playerController.isCreative() ? new CreativeInventoryScreen(this.thePlayer) : new InventoryScreen(this.thePlayer));
                return;
            }

            if (key == Keyboard.KEY_F3) {
                this.mcProfiler.recording = !this.mcProfiler.recording;
            }
        }
    }

    /**
     * Clears the window to the sky colour and draws the world, then the chat, the visible hack
     * windows (while no screen is open), the current screen and the achievement toast in scaled
     * screen units.
     */
    private void drawFrame(float partialTicks) {
        this.mcProfiler.startSection("root");
        this.mcProfiler.startSection("render");
        GL11.glViewport(0, 0, this.displayWidth, this.displayHeight);
        Vec3 sky = this.theWorld.provider.getFogColor(this.theWorld.getCelestialAngle(partialTicks), partialTicks);
        GL11.glClearColor((float)sky.xCoord, (float)sky.yCoord, (float)sky.zCoord, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        this.fogColor.clear();
        this.renderWorld(partialTicks, (FloatBuffer)this.fogColor.put(new float[] {(float)sky.xCoord, (float)sky.yCoord, (float)sky.zCoord, 1.0F}).flip());
        // What the world and the modules left on (fog, depth, lighting) would darken the 2-D pass.
        GL11.glDisable(GL11.GL_FOG);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(true);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glLineWidth(1.0F);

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

    /**
     * The 3-D pass: a perspective camera at the view entity's eyes, the renderers prepared for
     * it, the lit chunk sections, entities, tile entities and particles, fog to the edge of the
     * sections, then every module's onRender in the same camera, over the world.
     */
    private void renderWorld(float partialTicks, FloatBuffer fogColor) {
        EntityLivingBase camera = this.renderViewEntity;
        RenderManager2.instance.prepare(this.theWorld, this.textureManager, this.fontRenderer, camera, this.gameSettings, partialTicks);
        TileEntityRenderRegistry.instance.prepare(this.theWorld, this.textureManager, this.fontRenderer, camera, partialTicks);
        double x = RenderManager2.renderPosX = TileEntityRenderRegistry.cameraX = Particle.interpPosX = RenderManager2.instance.viewX;
        double y = RenderManager2.renderPosY = TileEntityRenderRegistry.cameraY = Particle.interpPosY = RenderManager2.instance.viewY;
        double z = RenderManager2.renderPosZ = TileEntityRenderRegistry.cameraZ = Particle.interpPosZ = RenderManager2.instance.viewZ;
        float far = (float)(RenderGlobal.RANGE * 16);
        this.renderGlobal.updateLightmap(this.theWorld, this.gameSettings.gammaSetting);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GLU.gluPerspective(70.0F, (float)this.displayWidth / (float)this.displayHeight, 0.05F, far * 2.0F);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glRotatef(RenderManager2.instance.viewPitch, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(RenderManager2.instance.viewYaw + 180.0F, 0.0F, 1.0F, 0.0F);
        GL11.glTranslatef(0.0F, -camera.getEyeHeight(), 0.0F);
        Frustum frustum = new Frustum(x, y, z);

        // The chunks are built anew when X-ray is turned on or off, by its key, command or button.
        if (Client.xray.isEnabled() != this.xrayDrawn) {
            this.xrayDrawn = Client.xray.isEnabled();
            this.renderGlobal.loadRenderers();
        }

        this.renderGlobal.updateRenderers(this.theWorld, camera, frustum);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_LINEAR);
        GL11.glFogf(GL11.GL_FOG_START, far * 0.75F);
        GL11.glFogf(GL11.GL_FOG_END, far);
        GL11.glFog(GL11.GL_FOG_COLOR, fogColor);
        GL11.glEnable(GL11.GL_FOG);
        this.renderGlobal.enableLightmap();
        this.renderGlobal.sortAndRender(x, y, z, 0);
        GlStateHelper.enableStandardLighting();
        this.renderGlobal.renderEntities(camera, frustum, partialTicks);
        GlStateHelper.disableStandardLighting();
        this.renderGlobal.disableLightmap();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        this.effectRenderer.renderParticles(camera, partialTicks);
        this.renderGlobal.enableLightmap();
        this.renderGlobal.sortAndRender(x, y, z, 1);
        this.renderGlobal.disableLightmap();
        GL11.glDisable(GL11.GL_FOG);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_DEPTH_TEST);

        for (Module module : (ArrayList<Module>)Module.modules) {
            try {
                module.onRender();
            } catch (Exception ignored) {
            }
        }

        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }
}
