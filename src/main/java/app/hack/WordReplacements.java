package app.hack;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat word replacements, each entry "replacement:pattern".
 */
public class WordReplacements {

	public static List entries = new ArrayList();
}
