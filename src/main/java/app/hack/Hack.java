/*
 * Each Hack adds itself to the static hacks list and creates a ToggleCommand for itself as it is
 * constructed, so construction alone registers it. A keyCode of -1 means unbound: both key checks
 * return false and the key name is empty. State persists in Client.dataFolder/Hacks.txt as
 * name:keyCode:enabled lines. saveHacks writes every registered hack, and loadHacks applies
 * matching lines through setEnabled, which for coloured hacks updates Client.enabledHacks and
 * saves again. loadHacks only reaches hacks already constructed, because lines that match no
 * registered name are skipped.
 */
package app.hack;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

import commands.ToggleCommand;

public class Hack {
	
    public String name;
    public int keyCode;
    public boolean enabled;
    public Minecraft minecraft = MinecraftAccess.getMinecraft();
    /**
     * Shared registry across all instances; its order is the order of construction and is the line
     * order saveHacks writes.
     */
    public static ArrayList<Hack> hacks = new ArrayList<Hack>();
    public Category category;
    public String description;
    public int color;
    
    public Hack(String name, String description, int keyCode, int color, Category category) {
        this.name = name;
        this.keyCode = keyCode;
        this.color = color;
        this.description = description;
        hacks.add(this);
        this.category = category;
        // Command names drop spaces, so a hack named "Click Gui" gets the command "ClickGui".
        new ToggleCommand(this.name.replace(" ", ""), "Toggle " + this.name, this);
    }

    public boolean isKeyPressed() {
        if (this.keyCode == -1) {
        	return false;
        }
        // Compares against the key of the LWJGL keyboard event being processed, so it answers for
        // a key event, unlike isKeyHeld, which polls the live key state.
        return Keyboard.getEventKey() == this.keyCode;
    }

    public void toggle() {
        this.setEnabled(!this.enabled);
    }

    public boolean isEnabled()
    {
    	return this.enabled;
    }

    public String getKeyName() {
        if (this.keyCode == -1) return "";
        return Keyboard.getKeyName(this.keyCode);
    }

    public boolean isKeyHeld() {
    	if (keyCode != -1) {
    		return Keyboard.isKeyDown(keyCode);
    	} else return false;
    }
    
    public static void saveHacks() {
        try {
            File file = new File(Client.dataFolder, "Hacks.txt");
            PrintWriter pw = new PrintWriter(new FileWriter(file));
            for (Object object : hacks) {
                Hack m = (Hack) object;
                // Produces lines like "Trail:20:true". loadHacks splits on ':', so the first field
                // is the whole name only when the name has no colon.
                pw.println(String.valueOf(m.name) + ":" + m.keyCode + ":" + Boolean.toString(m.enabled));
            }
            pw.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadHacks() {
        try {
            File file = new File(Client.dataFolder, "Hacks.txt");
            if (!file.exists()) {
                return;
            }
            // Read whole first: setEnabled rewrites this file while the lines are applied.
            BufferedReader br = new BufferedReader(new StringReader(new String(Files.readAllBytes(file.toPath()))));
            String line = "";
            while ((line = br.readLine()) != null) {
                try {
                    for (int i = 0; i < hacks.size(); ++i) {
                        // The name match ignores case and runs over the whole list, so every hack
                        // with a matching name gets the line applied.
                        if (!line.split(":")[0].equalsIgnoreCase(hacks.get(i).name)) continue;
                        // The key code is set before the flag is parsed, so a short line like
                        // "Trail:20" still sets keyCode 20. Reading field [2] then throws, which
                        // the inner catch prints before moving to the next line.
                        hacks.get(i).keyCode = Integer.parseInt(line.split(":")[1]);
                        // A save triggered here writes the key codes applied so far plus the
                        // current state of every other hack.
                        hacks.get(i).setEnabled(Boolean.parseBoolean(line.split(":")[2]));
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            br.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With color -1 only the field changes; Client.enabledHacks is left alone and nothing is saved.
     * Otherwise Client.enabledHacks follows the flag and the file is rewritten.
     */
    public boolean setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.color == -1) {
        	return this.enabled;
        }
        if (this.enabled) {
            Client.enabledHacks.add(this);
        } else if (Client.enabledHacks.contains(this)) {
            Client.enabledHacks.remove(this);
        }
        Hack.saveHacks();
        return this.enabled;
    }
	
}
