/*
 * Holds numeric settings with a range, display format and category, persisted to
 * Client.dataFolder/Values.txt as name:value lines. The constructors that take a range add the
 * value to the static values list, create a SettingCommand without spaces in its name, and then
 * call loadValues. Each new registration therefore rereads the file and applies it to every value
 * registered so far, and a value gets its saved number when its own constructor runs. The
 * two-argument constructor registers nothing, has no command and is never loaded or saved.
 */
package app.hack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

import commands.SettingCommand;

public class Value {

	public float value;
	public float min;
	public float max;
	public String name;
	public String format;
	/**
	 * Raw list, so every element is cast back to Value wherever it is read.
	 */
	public static ArrayList values = new ArrayList();
	public float increment;
	public Category category;

	public Value(String name, float value) {
		this.value = value;
		this.name = name;
		this.min = 0f;
		this.max = 1f;
		this.category = Category.NONE;
		this.increment = -1.0f;
		this.format = "#.#";
	}

	public Value(String name, float value, float min, float max, String format, Category category) {
		this.value = value;
		this.name = name;
		this.min = min;
		this.max = max;
		this.category = category;
		this.increment = -1.0f;
		this.format = format;
		this.values.add(this);
		new SettingCommand(name.replace(" ", ""), "Edit the value of " + name, this);
		// Loading runs after the add, so this value is already in the list and picks up its own
		// saved line.
		loadValues();
	}
	
	public Value(String name, float value, float min, float max, String format, float increment, Category category) {
		this.value = value;
		this.name = name;
		this.min = min;
		this.max = max;
		this.category = category;
		this.increment = increment;
		this.format = format;
		this.values.add(this);
		new SettingCommand(name.replace(" ", ""), "Edit the value of " + name, this);
		loadValues();
	}

	public float getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public void setValue(float value) {
		// No clamping happens, so numbers outside min..max are stored as given, including numbers
		// read from the file.
		this.value = value;
	}

	public float getMin() {
		return min;
	}

	public static void saveValues() {
		try {
			File file = new File(Client.dataFolder, "Values.txt");
			PrintWriter pw = new PrintWriter(new FileWriter(file));
			for (Object object : values) {
				Value v = (Value)object;
				// Writes the float's default string form, for example "Red:0.5".
				pw.println(v.getName() + ":" + v.getValue());
			}
			pw.close();
		}catch (Exception e) {
			e.printStackTrace();
		}		
	}

	public static void loadValues() {
		try {
			File file = new File(Client.dataFolder, "Values.txt");
			if (!file.exists()) return;
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line = "";
			while ((line = br.readLine()) != null) {
				try {
					for (int i = 0; i < Value.values.size(); i++){
						// The name match is exact and case-sensitive, unlike loadHacks. A line
						// without ':' or with an unparseable number throws, which the catch
						// prints, and the next line is read.
						if (line.split(":")[0].equals(((Value)Value.values.get(i)).name)) {
							((Value)Value.values.get(i)).setValue(Float.parseFloat(line.split(":")[1]));
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			br.close();
		}catch (Exception e) {
			e.printStackTrace();
		}		
	}

}
