// Stand-in for the host game's class DisplaySettings: only the members this project calls.
package unnamed;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

/**
 * The game options; saveOptions writes them as "name:value" lines to options.txt, and they are
 * read back as the settings are made.
 */
public class DisplaySettings {
    public StatCounter keyForward = new StatCounter("key.forward", 17);
    public StatCounter keyLeft = new StatCounter("key.left", 30);
    public StatCounter keyBack = new StatCounter("key.back", 31);
    public StatCounter keyRight = new StatCounter("key.right", 32);
    public StatCounter keyJump = new StatCounter("key.jump", 57);
    public StatCounter keySneak = new StatCounter("key.sneak", 42);
    public StatCounter keyBindInventory = new StatCounter("key.inventory", 18);
    public StatCounter keyBindChat = new StatCounter("key.chat", 20);
    public StatCounter keyBindDrop = new StatCounter("key.drop", 16);
    public StatCounter[] keyBindings = new StatCounter[] {this.keyForward, this.keyLeft, this.keyBack, this.keyRight, this.keyJump, this.keySneak, this.keyBindInventory, this.keyBindChat, this.keyBindDrop};
    public boolean fancyGraphics = true;
    public boolean entityShadows = true;
    public boolean anaglyph = false;
    public boolean ambientOcclusion = true;
    public boolean advancedItemTooltips = false;
    public boolean snooperEnabled = true;
    public boolean chatColors = true;
    public boolean chatLinks = true;
    public boolean chatLinksPrompt = true;
    public boolean scrollDisabled = false;
    public int thirdPersonView = 0;
    public int maxGuiScale = 0;
    /** 0 shown, 1 commands only, 2 hidden. */
    public int chatVisibility = 0;
    public float chatOpacity = 1.0F;
    public float gammaSetting = 0.0F;
    public String version = new VersionCallable(null).getVersion();
    private final File optionsFile;

    public DisplaySettings(File dataDir) {
        this.optionsFile = new File(dataDir, "options.txt");
        this.loadOptions();
    }

    /**
     * Reads back what saveOptions wrote, when the file is there; the key bindings are indexed by
     * their keys again.
     */
    public void loadOptions() {
        if (!this.optionsFile.exists()) {
            return;
        }

        Properties options = new Properties();

        try {
            FileReader reader = new FileReader(this.optionsFile);

            try {
                options.load(reader);
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.fancyGraphics = Boolean.parseBoolean(options.getProperty("fancyGraphics", "" + this.fancyGraphics));
        this.entityShadows = Boolean.parseBoolean(options.getProperty("entityShadows", "" + this.entityShadows));
        this.anaglyph = Boolean.parseBoolean(options.getProperty("anaglyph3d", "" + this.anaglyph));
        this.ambientOcclusion = Boolean.parseBoolean(options.getProperty("ao", "" + this.ambientOcclusion));
        this.advancedItemTooltips = Boolean.parseBoolean(options.getProperty("advancedItemTooltips", "" + this.advancedItemTooltips));
        this.snooperEnabled = Boolean.parseBoolean(options.getProperty("snooperEnabled", "" + this.snooperEnabled));
        this.chatColors = Boolean.parseBoolean(options.getProperty("chatColors", "" + this.chatColors));
        this.chatLinks = Boolean.parseBoolean(options.getProperty("chatLinks", "" + this.chatLinks));
        this.chatLinksPrompt = Boolean.parseBoolean(options.getProperty("chatLinksPrompt", "" + this.chatLinksPrompt));
        this.thirdPersonView = Integer.parseInt(options.getProperty("thirdPersonView", "" + this.thirdPersonView));
        this.maxGuiScale = Integer.parseInt(options.getProperty("guiScale", "" + this.maxGuiScale));
        this.chatVisibility = Integer.parseInt(options.getProperty("chatVisibility", "" + this.chatVisibility));
        this.chatOpacity = Float.parseFloat(options.getProperty("chatOpacity", "" + this.chatOpacity));
        this.gammaSetting = Float.parseFloat(options.getProperty("gamma", "" + this.gammaSetting));

        for (int i = 0; i < this.keyBindings.length; ++i) {
            this.keyBindings[i].id = Integer.parseInt(options.getProperty(this.keyBindings[i].name, "" + this.keyBindings[i].id));
        }

        StatCounter.rebuildRegistry();
    }

    public String getOptionDisplayString(GameOption option) {
        String label = Translations.translate(option.getTranslationKey()) + ": ";

        // In this stub, every option other than the snooper switch gets only its translated label
        // and ": ". The game adds the option's current value to each label.
        if (option == GameOption.SNOOPER_ENABLED) {
            return label + Translations.translate(this.snooperEnabled ? "options.on" : "options.off");
        }

        return label;
    }

    /**
     * Cycles a button option; the snooper switch simply flips.
     */
    public void setOptionValue(GameOption option, int amount) {
        // This stub handles only the snooper switch and does not write the file. The game's setter
        // cycles each button option and then calls saveOptions. The empty setOptionFloatValue
        // below ignores every slider here, where the game stores slider values such as gamma.
        if (option == GameOption.SNOOPER_ENABLED) {
            this.snooperEnabled = !this.snooperEnabled;
        }
    }

    /**
     * Sets a slider option; none of the options here is a slider.
     */
    public void setOptionFloatValue(GameOption option, float value) {
    }

    public void saveOptions() {
        try {
            PrintWriter writer = new PrintWriter(new FileWriter(this.optionsFile));

            try {
                writer.println("fancyGraphics:" + this.fancyGraphics);
                writer.println("entityShadows:" + this.entityShadows);
                writer.println("anaglyph3d:" + this.anaglyph);
                writer.println("ao:" + this.ambientOcclusion);
                writer.println("advancedItemTooltips:" + this.advancedItemTooltips);
                writer.println("snooperEnabled:" + this.snooperEnabled);
                writer.println("chatColors:" + this.chatColors);
                writer.println("chatLinks:" + this.chatLinks);
                writer.println("chatLinksPrompt:" + this.chatLinksPrompt);
                writer.println("thirdPersonView:" + this.thirdPersonView);
                writer.println("guiScale:" + this.maxGuiScale);
                writer.println("chatVisibility:" + this.chatVisibility);
                writer.println("chatOpacity:" + this.chatOpacity);
                writer.println("gamma:" + this.gammaSetting);

                for (int i = 0; i < this.keyBindings.length; ++i) {
                    writer.println(this.keyBindings[i].name + ":" + this.keyBindings[i].id);
                }
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
