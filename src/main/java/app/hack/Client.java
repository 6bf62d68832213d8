package app.hack;

import java.io.File;
import java.util.ArrayList;

import org.lwjgl.input.Keyboard;

import app.gui.map.BlockPicker;
import app.gui.map.InfoList;
import app.gui.map.MapView;
import app.gui.map.PlayerList;
import app.gui.map.RadarPanel;
import app.gui.map.WaypointScreen;
import app.gui.map.WaypointSearchPanel;
import app.module.AimAssist;
import app.module.AutoJump;
import app.module.AutoSoup;
import app.module.AutoSprint;
import app.module.BlockEsp;
import app.module.EntityEsp;
import app.module.Fly;
import app.module.HitboxRenderer;
import app.module.KillAura;
import app.module.KillAura2;
import app.module.NameTags;
import app.module.Nuker;
import app.module.Particles;
import app.module.Sneak;
import app.module.Spinbot;
import app.module.Sprint;
import app.module.Tracers;
import app.module.TrajectoryRender;
import app.ui.window.BlockXrayButton;
import app.ui.window.DraggableWindow;
import app.ui.window.GroupListWidget;
import app.ui.window.ToggleButton;
import app.ui.window.XraySettingsScreen;

/**
 * The hack client's start. The data folder comes from the "client.dir" system property (default
 * "hackclient" in the working folder) and exists before any hack or value touches it. Hacks and
 * values are made when the class loads; start() makes the modules and windows and loads what was
 * saved.
 */
public class Client {

	public static File dataFolder = new File(System.getProperty("client.dir", "hackclient"));
	static {
		dataFolder.mkdirs();
	}

	/** The enabled hacks that are listed on the HUD. */
	public static ArrayList enabledHacks = new ArrayList();

	public static String clientName = "Client";
	public static String statusText = "None";
	public static String currentUser = "";
	public static String fontName = "SansSerif";
	public static int fontSize = 20;

	/** Server-side yaw and pitch that the player sends while an aiming hack is on. */
	public static float serverYaw;
	public static float serverPitch;
	/** The yaw and pitch last sent. */
	public static float lastServerYaw;
	public static float lastServerPitch;
	/** The block id that the ID nuker breaks; -1 until one is picked. */
	public static int nukerBlockId = -1;
	/** The block id that the block search looks for. */
	public static int searchBlockId;
	public static boolean[] xrayBlocks = new boolean[4096];

	public static Hack killAura = new Hack("Kill Aura", "Attacks the nearest entity in range.", Keyboard.KEY_R, 0xff5555, Category.NONE);
	public static Hack bowAimbot = new Hack("Bow Aimbot", "Aims the bow at the nearest entity.", -1, 0xff55ff, Category.NONE);
	public static Hack smasher = new Hack("Smasher", "Breaks crops, torches and redstone nearby.", -1, 0xffaa00, Category.NONE);
	public static Hack nuker = new Hack("Nuker", "Breaks the blocks around you.", Keyboard.KEY_N, 0xaa0000, Category.NONE);
	public static Hack autoSoup = new Hack("Auto Soup", "Eats soup when hungry.", -1, 0x55ff55, Category.NONE);
	public static Hack autoSprint = new Hack("Auto Sprint", "Sprints while moving forward.", -1, 0x55ffff, Category.NONE);
	public static Hack autoJump = new Hack("Auto Jump", "Jumps while moving forward.", -1, 0x5555ff, Category.NONE);
	public static Hack brightness = new Hack("Brightness", "Lights up the world.", Keyboard.KEY_B, 0xffff55, Category.NONE);
	public static Hack xray = new Hack("Xray", "Shows only the chosen blocks.", Keyboard.KEY_X, 0xaaaaaa, Category.NONE);
	public static Hack flight = new Hack("Flight", "Lets you fly.", Keyboard.KEY_F, 0x00aaaa, Category.NONE);
	public static Hack freeCam = new Hack("Freecam", "Moves the camera away from the player.", Keyboard.KEY_V, 0xaa00aa, Category.NONE);
	public static Hack speed = new Hack("Speed", "Walks faster.", -1, 0x00aa00, Category.NONE);
	public static Hack highJump = new Hack("High Jump", "Jumps higher.", -1, 0x0000aa, Category.NONE);
	public static Hack noFall = new Hack("No Fall", "Tells the server you are on the ground.", -1, 0xffffaa, Category.NONE);
	public static Hack noSwing = new Hack("No Swing", "Hides the arm swing.", -1, 0xaaffaa, Category.NONE);
	public static Hack sneak = new Hack("Sneak", "Sneaks on the server only.", -1, 0xaaaaff, Category.NONE);
	public static Hack esp = new Hack("ESP", "Outlines mobs and players.", -1, 0xffaaaa, Category.NONE);
	public static Hack chestEsp = new Hack("Chest ESP", "Outlines chests.", -1, 0xffaaff, Category.NONE);
	public static Hack showWaypoints = new Hack("Waypoints", "Shows the waypoints.", -1, 0xaaffff, Category.NONE);
	public static Hack breadcrumbs = new TrailHack("Breadcrumbs", -1, 0xff0000);
	public static Hack clickGui = new ClickGuiHack("Click GUI", Keyboard.KEY_RSHIFT);

	public static Hack aimbot = new ToggleHack("Aimbot", "Kill Aura turns your view too.", Category.NONE);
	public static Hack hostileMobs = new ToggleHack("Hostile Mobs", "Kill Aura and ESP take hostile mobs.", Category.NONE);
	public static Hack monsters = new ToggleHack("Monsters", "Tracers and the bow aimbot take monsters.", Category.NONE);
	public static Hack animals = new ToggleHack("Animals", "Aiming hacks take animals.", Category.NONE);
	public static Hack players = new ToggleHack("Players", "Aiming hacks take players.", Category.NONE);
	public static Hack vehicles = new ToggleHack("Vehicles", "Kill Aura takes vehicles.", Category.NONE);
	public static Hack noCheat = new ToggleHack("NoCheat", "Keeps hacks within what servers allow.", Category.NONE);
	public static Hack autoTool = new ToggleHack("Auto Tool", "Picks the best tool when mining.", Category.NONE);
	public static Hack speedMine = new ToggleHack("Speed Mine", "Mines faster.", Category.NONE);
	public static Hack instant = new ToggleHack("Instant", "Breaks blocks at once.", Category.NONE);
	public static Hack idNuking = new ToggleHack("ID Nuking", "The nuker breaks only the chosen block.", Category.NONE);
	public static Hack clientSideNuking = new ToggleHack("Client Side Nuking", "The nuker turns your view and swings.", Category.NONE);
	public static Hack areaOutline = new ToggleHack("Area Outline", "Outlines the nuker's blocks.", Category.NONE);
	public static Hack findWaypoints = new ToggleHack("Find Waypoints", "Draws lines to the waypoints.", Category.NONE);
	public static Hack hitSpheres = new ToggleHack("Hit Spheres", "Draws the reach around players.", Category.NONE);
	public static Hack tracer = new ToggleHack("Tracer", "Draws lines to what ESP shows.", Category.NONE);
	public static Hack sprint = new ToggleHack("Sprint", "Auto Jump sprints too.", Category.NONE);
	public static Hack retard = new ToggleHack("Retard", "Sends random rotations.", Category.NONE);
	public static Hack headInBody = new ToggleHack("Head In Body", "Sends the head turned down.", Category.NONE);
	public static Hack moonWalk = new ToggleHack("Moon Walk", "Sends the body turned round.", Category.NONE);
	public static Hack leetSpeak = new ToggleHack("Leet Speak", "Writes chat in leet.", Category.NONE);
	public static Hack capsSpeak = new ToggleHack("Caps Speak", "Capitalises chat.", Category.NONE);
	public static Hack ermahgerdSpeak = new ToggleHack("Ermahgerd Speak", "Writes chat as ermahgerd.", Category.NONE);
	public static Hack noCurse = new ToggleHack("No Curse", "Filters swearing out of chat.", Category.NONE);
	public static Hack chatFont = new ToggleHack("Chat Font", "Draws chat in the client font.", Category.NONE);

	public static Value red = new Value("Red", 0.1F, 0.0F, 1.0F, "#.##", Category.NONE);
	public static Value green = new Value("Green", 0.1F, 0.0F, 1.0F, "#.##", Category.NONE);
	public static Value blue = new Value("Blue", 0.1F, 0.0F, 1.0F, "#.##", Category.NONE);
	public static Value buttonRed = new Value("Button Red", 0.2F, 0.0F, 1.0F, "#.##", Category.NONE);
	public static Value buttonGreen = new Value("Button Green", 0.2F, 0.0F, 1.0F, "#.##", Category.NONE);
	public static Value buttonBlue = new Value("Button Blue", 0.2F, 0.0F, 1.0F, "#.##", Category.NONE);
	public static Value alpha = new Value("Alpha", 0.8F, 0.0F, 1.0F, "#.##", Category.NONE);
	public static Value brightnessValue = new Value("Max Brightness", 10.0F, 0.0F, 10.0F, "#.#", Category.NONE);
	public static Value flightSpeed = new Value("Flight Speed", 1.0F, 0.0F, 10.0F, "#.#", Category.NONE);
	public static Value runSpeed = new Value("Run Speed", 2.0F, 0.0F, 10.0F, "#.#", Category.NONE);
	public static Value jumpHeight = new Value("Jump Height", 2.0F, 0.0F, 10.0F, "#.#", Category.NONE);
	public static Value stepHeight = new Value("Step Height", 1.0F, 0.0F, 10.0F, "#.#", 0.5F, Category.NONE);
	public static Value mineSpeed = new Value("Mine Speed", 1.0F, 0.0F, 1.0F, "#.##", Category.NONE);
	public static Value auraRange = new Value("Aura Range", 3.0F, 0.0F, 6.0F, "#.#", Category.NONE);
	public static Value auraAps = new Value("Aura APS", 8.0F, 1.0F, 20.0F, "#", 1.0F, Category.NONE);
	public static Value nukerSpeedCreative = new Value("Nuker Speed", 4.0F, 0.0F, 5.0F, "#", 1.0F, Category.NONE);
	public static Value smasherSpeed = new Value("Smasher Speed", 4.0F, 0.0F, 5.0F, "#", 1.0F, Category.NONE);

	private static boolean started;

	/**
	 * Makes every module and window once, then loads the saved hacks, xray blocks, waypoints,
	 * accounts, word replacements and window layout.
	 */
	public static void start() {
		if (started) {
			return;
		}
		started = true;
		// Spinbot's rotation comes first so the aiming modules' aim wins.
		new Spinbot();
		new KillAura();
		new KillAura2();
		new AimAssist();
		new Nuker();
		new AutoSoup();
		new AutoSprint();
		new AutoJump();
		new Fly();
		// Sneak marks a flying player on the ground before Sprint reads it for the packet.
		new Sneak();
		new Sprint();
		new Particles();
		new BlockEsp();
		new EntityEsp();
		new HitboxRenderer();
		new NameTags();
		new Tracers();
		new TrajectoryRender();

		DraggableWindow hackWindow = new DraggableWindow("Hacks", 2, 2, 130, 20);
		for (int i = 0; i < Hack.hacks.size(); i++) {
			hackWindow.addChild(new ToggleButton(Hack.hacks.get(i), 2, 16 + i * 14, 0, 12, hackWindow));
		}
		new InfoList("Enabled", 120, 2, 80, 20);
		new RadarPanel("Radar", 134, 110, 100, 100);
		new MapView("Map", 264, 110, 130, 130);
		new PlayerList("Players", 2, 120, 110, 60);
		new WaypointSearchPanel("Friends", 256, 2, 110, 100);
		new WaypointScreen("Waypoint List", 134, 20, 118, 80);
		new BlockPicker("Xray Blocks", 2, 110, 130, 130);
		new XraySettingsScreen("Settings", 2, 140, 124, 100);
		new GroupListWidget("Windows", 367, 2, 60, 20);
		for (int i = 0; i < DraggableWindow.windows.size(); i++) {
			try {
				((DraggableWindow) DraggableWindow.windows.get(i)).initialize();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Hack.loadHacks();
		BlockXrayButton.loadXrayConfig();
		Waypoint.loadWaypoints();
		Account.loadAccounts();
		WordReplacements.loadEntries();
		DraggableWindow.loadWindows();
	}
}
