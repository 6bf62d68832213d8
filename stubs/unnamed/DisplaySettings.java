// Stand-in for the host game's class DisplaySettings: only the members this project calls.
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The game options; saveOptions writes them as "name:value" lines to options.txt.
 */
public class DisplaySettings {
    public KeyBinding keyForward = new KeyBinding("key.forward", 17);
    public KeyBinding keyLeft = new KeyBinding("key.left", 30);
    public KeyBinding keyBack = new KeyBinding("key.back", 31);
    public KeyBinding keyRight = new KeyBinding("key.right", 32);
    public KeyBinding keyJump = new KeyBinding("key.jump", 57);
    public KeyBinding keySneak = new KeyBinding("key.sneak", 42);
    public KeyBinding keyBindInventory = new KeyBinding("key.inventory", 18);
    public KeyBinding keyBindChat = new KeyBinding("key.chat", 20);
    public KeyBinding[] keyBindings = new KeyBinding[] {this.keyForward, this.keyLeft, this.keyBack, this.keyRight, this.keyJump, this.keySneak, this.keyBindInventory, this.keyBindChat};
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
    }

    public String getOptionDisplayString(GameOption option) {
        String label = Translations.translate(option.getTranslationKey()) + ": ";

        if (option == GameOption.SNOOPER_ENABLED) {
            return label + Translations.translate(this.snooperEnabled ? "options.on" : "options.off");
        }

        return label;
    }

    /**
     * Cycles a button option; the snooper switch simply flips.
     */
    public void setOptionValue(GameOption option, int amount) {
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
                    writer.println(this.keyBindings[i].description + ":" + this.keyBindings[i].keyCode);
                }
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
