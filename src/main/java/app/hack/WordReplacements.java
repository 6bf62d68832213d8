package app.hack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat word replacements, each entry "replacement:pattern", kept in replacements.txt one a line.
 */
public class WordReplacements {

	public static List entries = new ArrayList();

	/** Replaces the list with the saved one; a line with no ':' after its first character is skipped. */
	public static void loadEntries() {
		try {
			File file = new File(Client.dataFolder, "replacements.txt");
			if (!file.exists()) {
				return;
			}
			entries.clear();
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line;
			while ((line = br.readLine()) != null) {
				if (line.indexOf(':') > 0) {
					entries.add(line);
				}
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
