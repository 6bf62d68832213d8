// Stand-in for the host game's class CrashReport: only the members this project calls.
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Mouse;

/**
 * A failure with its description and cause, and categories of details about what the game was
 * doing; the machine's details come last.
 */
public class CrashReport {

    private final String description;
    private final Throwable cause;
    private final List categories = new ArrayList();
    private final CrashReportCategory systemDetails = new CrashReportCategory(this, "System Details");

    public CrashReport(String description, Throwable cause) {
        this.description = description;
        this.cause = cause;
        Runtime runtime = Runtime.getRuntime();
        this.systemDetails.addCrashSectionCallable("Game Version", new VersionCallable(this));
        this.systemDetails.addCrashSection("Operating System", System.getProperty("os.name") + " (" + System.getProperty("os.arch") + ") version " + System.getProperty("os.version"));
        this.systemDetails.addCrashSection("Java Version", System.getProperty("java.version") + ", " + System.getProperty("java.vendor"));
        this.systemDetails.addCrashSection("Memory", runtime.freeMemory() + " bytes free of " + runtime.totalMemory() + " bytes, at most " + runtime.maxMemory() + " bytes");
        this.systemDetails.addCrashSectionCallable("JVM Flags", new JvmArgsReport(this));
        this.systemDetails.addCrashSectionCallable("AABB Pool Size", new MemoryReport(this));
    }

    /**
     * A report about the given throwable; a ReportedException passes on the report it carries.
     */
    public static CrashReport makeCrashReport(Throwable cause, String description) {
        if(cause instanceof ReportedException) {
            return ((ReportedException)cause).getCrashReport();
        }

        return new CrashReport(description, cause);
    }

    public CrashReportCategory makeCategory(String name) {
        return this.makeCategory(name, 1);
    }

    /**
     * skippedFrames is ignored in this stub, so no category carries a stack trace; the game's
     * crash report uses it to trim the trace it attaches to the new category.
     */
    public CrashReportCategory makeCategory(String name, int skippedFrames) {
        CrashReportCategory category = new CrashReportCategory(this, name);
        this.categories.add(category);
        return category;
    }

    public String getDescription() {
        return this.description;
    }

    public Throwable getCrashCause() {
        return this.cause;
    }

    /**
     * Adds what the running client knows: itself, the screen it shows, its integrated server and
     * the server's worlds, its own world and its player.
     */
    public void addGameSections(Minecraft minecraft) {
        CrashReportCategory client = this.makeCategory("Client");
        client.addCrashSectionCallable("Type", new MappingsReporter(minecraft));
        client.addCrashSectionCallable("Launched Version", new VersionReporter(minecraft));
        client.addCrashSection("Profiler Position", minecraft.mcProfiler.getCurrentSection());
        client.addCrashSectionCallable("Vec3 Pool Size", new MemoryReporter(minecraft));
        client.addCrashSectionCallable("Snooper", new OptionalInfoReporter(minecraft));

        if(minecraft.currentScreen != null) {
            DebugOverlay overlay = new DebugOverlay(minecraft);
            WindowScale scale = new WindowScale(minecraft.gameSettings, minecraft.displayWidth, minecraft.displayHeight);
            CrashReportCategory screen = this.makeCategory("Screen");
            screen.addCrashSectionCallable("Screen name", new HandlerNameInfo(overlay));
            screen.addCrashSectionCallable("Mouse location", new MouseDebugInfo(overlay, Mouse.getX() * scale.getWidth() / minecraft.displayWidth, scale.getHeight() - Mouse.getY() * scale.getHeight() / minecraft.displayHeight - 1));
            screen.addCrashSectionCallable("Screen size", new ScaledPositionInfo(overlay, scale));
        }

        IntegratedServer server = minecraft.getIntegratedServer();

        if(server != null) {
            CrashReportCategory category = this.makeCategory("Integrated Server");
            category.addCrashSectionCallable("Type", new IntegratedServerNameCallable(server));
            category.addCrashSection("Player Count", server.getPlayerCount() + " / " + server.getMaxPlayers());
            category.addCrashSectionCallable("Snooper", new StatusCallable(server));

            for(int i = 0; i < server.worlds.length; ++i) {
                this.addWorldSections("Server Level " + i, server.worlds[i]);
            }
        }

        if(minecraft.theWorld != null) {
            this.addWorldSections("Client Level", minecraft.theWorld);
        }

        if(minecraft.thePlayer != null) {
            CrashReportCategory player = this.makeCategory("Player");
            player.addCrashSectionCallable("Entity", new EntityDescription(minecraft.thePlayer));
            minecraft.thePlayer.addEntityCrashInfo(player);
        }
    }

    private void addWorldSections(String name, World world) {
        CrashReportCategory category = this.makeCategory(name);
        category.addCrashSectionCallable("Entities", new EntityListDebug(world));
        category.addCrashSectionCallable("Chunk stats", new WorldChunkDebug(world));
        category.addCrashSectionCallable("Level name", new IdTask(world.getWorldInfo()));
        category.addCrashSectionCallable("Level generator", new InfoTask(world.getWorldInfo()));
        category.addCrashSectionCallable("Level spawn location", new LabelTask(world.getWorldInfo()));
        category.addCrashSectionCallable("Level seed", new WorldNameInfo(world.getWorldInfo()));
        category.addCrashSectionCallable("Level time", new WorldTimeInfo(world.getWorldInfo()));
        category.addCrashSectionCallable("Level game mode", new GameModeInfo(world.getWorldInfo()));
        category.addCrashSectionCallable("Level storage version", new ServerVersionInfo(world.getWorldInfo()));
    }

    /**
     * The report as text: when, what, the cause's stack trace, then every category.
     */
    public String getCompleteReport() {
        StringBuilder text = new StringBuilder();
        text.append("---- Crash Report ----\n");
        text.append("Time: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).append('\n');
        text.append("Description: ").append(this.description).append("\n\n");
        Writer trace = new StringWriter();
        this.cause.printStackTrace(new PrintWriter(trace));
        text.append(trace).append('\n');

        for(Iterator iterator = this.categories.iterator(); iterator.hasNext();) {
            ((CrashReportCategory)iterator.next()).appendTo(text);
        }

        this.systemDetails.appendTo(text);
        return text.toString();
    }

    /**
     * Writes the report into the folder, which is made if missing, and returns the file.
     */
    public File saveToFile(File folder) {
        File file = new File(folder, "crash-" + new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date()) + "-client.txt");

        try {
            folder.mkdirs();
            FileWriter writer = new FileWriter(file);

            try {
                writer.write(this.getCompleteReport());
            } finally {
                writer.close();
            }
        } catch(IOException e) {
            e.printStackTrace();
        }

        return file;
    }
}
