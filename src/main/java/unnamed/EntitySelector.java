/*
 * Parses target selectors such as @p, @a[c=3] or @r[0,0,0,5] and resolves them to online players.
 * A selector is first checked against selectorPattern. parseArguments then turns its bracketed
 * arguments into a key-to-string map. getEntities starts from per-type defaults, overrides them
 * from that map and asks the server's player list for matches. getSingleEntity and getEntityNames
 * narrow or format that result, while isUnlimited, matchesType and isSelector only read the
 * selector text.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.server.MinecraftServer;

/**
 * API
 *
 * EntitySelector.getSingleEntity(source, "@p");  // returns EntityPlayerMP, the single selected player, or null
 * EntitySelector.getEntityNames(source, "@a");   // returns String, or null
 * EntitySelector.isUnlimited("@a[c=3]");         // returns boolean, true if selector may return more than one result
 * EntitySelector.matchesType("@r", "r");         // returns boolean, true if selector type matches [prfa]
 *
 **/

public class EntitySelector {

	/**
	 * Accepts @ plus one of p, a, r or f, with an optional bracket of word characters, '=', ','
	 * and '-'; group 1 is the type, and group 2 is the bracket contents, or null when there is no
	 * bracket.
	 */
	private static final Pattern selectorPattern = Pattern.compile("^@([parf])(?:\\[([\\w=,-]*)\\])?$");

	/**
	 * Matches one positional token at a time, anchored by \G to the end of the previous match; a
	 * token containing '=' fails here, which ends the positional run.
	 */
	private static final Pattern argsPattern = Pattern.compile("\\G(-?\\w*)(?:$|,)");

	/**
	 * Matches key=value pairs back to back; a key is one or two word characters, and the first
	 * pair that doesn't fit stops the scan.
	 */
	private static final Pattern keyValuePattern = Pattern.compile("\\G(\\w{1,2})=(-?\\w+)(?:$|,)");

	/**
	 * getSingleEntity returns the selected entity for a selector iff the selection is exactly one entity
	 */
	public static EntityPlayerMP getSingleEntity(CommandSource source, String selector) {
		// An unparsed selector and a selection of zero or several players both give null; @a with
		// three players online, for example, gives null.
		EntityPlayerMP[] entities = getEntities(source, selector);
		if (entities == null || entities.length != 1) {
			return null;
		}
		return entities[0];
	}

	/**
	 * getEntityNames returns a String joining the usernames of the entities selected by a selector
	 */
	public static String getEntityNames(CommandSource source, String selector) {
		EntityPlayerMP[] entities = getEntities(source, selector);
		if (entities == null || entities.length == 0) {
			return null;
		}
		String[] names = new String[entities.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = entities[i].getUsername();
		}
		return StringHelper.joinNames(names);
	}

	/**
	 * Returns null when the text is not a selector or its type is f, because only p, a and r are
	 * handled below; otherwise it returns an array, which is empty when nothing matched.
	 */
	public static EntityPlayerMP[] getEntities(CommandSource source, String selector) {
		Matcher selectorMatcher = selectorPattern.matcher(selector);
		if (selectorMatcher.matches()) {
			Map selectorArgs = parseArguments(selectorMatcher.group(2));
			String selectorType = selectorMatcher.group(1);

			// Defaults are a radius of 0 to 0, a level of 0 to Integer.MAX_VALUE and no gamemode
			// filter; the limit is 0 for a and 1 for every other type.
			int minRadius = getMinDistance(selectorType);
			int maxRadius = getMaxDistance(selectorType);
			int minLevel = getMinLevel(selectorType);
			int maxLevel = getMaxLevel(selectorType);
			int maxResults = getLimit(selectorType);
			int demuxedGametype = GameType.NOT_SET.getId();
			// The x, y and z overrides below are written into this object, so the source's own
			// search bounds change.
			BlockPos2 searchBounds = source.getSearchBounds();

			if (selectorArgs.containsKey("rm")) {
				// Each override passes the current value as the fallback to parseIntOrDefault.
				minRadius = MathHelper.parseIntOrDefault((String) selectorArgs.get("rm"), minRadius);
			}

			if (selectorArgs.containsKey("r")) {
				maxRadius = MathHelper.parseIntOrDefault((String) selectorArgs.get("r"), maxRadius);
			}

			if (selectorArgs.containsKey("lm")) {
				minLevel = MathHelper.parseIntOrDefault((String) selectorArgs.get("lm"), minLevel);
			}

			if (selectorArgs.containsKey("l")) {
				maxLevel = MathHelper.parseIntOrDefault((String) selectorArgs.get("l"), maxLevel);
			}

			if (selectorArgs.containsKey("x")) {
				searchBounds.x = MathHelper.parseIntOrDefault((String) selectorArgs.get("x"), searchBounds.x);
			}

			if (selectorArgs.containsKey("y")) {
				searchBounds.y = MathHelper.parseIntOrDefault((String) selectorArgs.get("y"), searchBounds.y);
			}

			if (selectorArgs.containsKey("z")) {
				searchBounds.z = MathHelper.parseIntOrDefault((String) selectorArgs.get("z"), searchBounds.z);
			}

			if (selectorArgs.containsKey("m")) {
				demuxedGametype = MathHelper.parseIntOrDefault((String) selectorArgs.get("m"), demuxedGametype);
			}

			if (selectorArgs.containsKey("c")) {
				maxResults = MathHelper.parseIntOrDefault((String) selectorArgs.get("c"), maxResults);
			}

			List matches;
			if (selectorType.equals("p") || selectorType.equals("a")) {
				matches = MinecraftServer.getServer().getPlayerList().findPlayers(searchBounds, minRadius, maxRadius, maxResults, demuxedGametype, minLevel, maxLevel);
				return validateResults(matches);
			} else if (selectorType.equals("r")) {
				// For r, findPlayers gets a limit of 0, the same as the a default; the list is
				// then shuffled and cut, so the limit picks random players. With 5 matches and c=3
				// the subList is 0..3, with no c it is 0..1, and a negative c clamps to 0, giving
				// an empty array.
				matches = MinecraftServer.getServer().getPlayerList().findPlayers(searchBounds, minRadius, maxRadius, 0, demuxedGametype, minLevel, maxLevel);
				Collections.shuffle(matches);
				List subset = matches.subList(0, Math.max(0, Math.min(maxResults, matches.size())));
				return validateResults(subset);
			}
		}

		return null;
	}

	private static EntityPlayerMP[] validateResults(List results) {
		// Turns a null or empty list into a zero-length array, so getEntities returns null only
		// for text it could not handle.
		return (results != null) && !results.isEmpty() ? (EntityPlayerMP[]) results.toArray(new EntityPlayerMP[0]) : new EntityPlayerMP[0];
	}

	/**
	 * isUnlimited returns a boolean indicating whether a selector's selection limit (c=n) is other than 1
	 */
	public static boolean isUnlimited(String selector) {
		Matcher selectorMatcher = selectorPattern.matcher(selector);
		if (selectorMatcher.matches()) {
			Map selectorArgs = parseArguments(selectorMatcher.group(2));
			String selectorType = selectorMatcher.group(1);
			// Uses the same limit rule as getEntities: @a gives 0 and so true, @p gives 1 and so
			// false, @a[c=1] gives false and @r[c=3] gives true.
			int maxResults = getLimit(selectorType);
			if (selectorArgs.containsKey("c")) {
				maxResults = MathHelper.parseIntOrDefault((String) selectorArgs.get("c"), maxResults);
			}
			return maxResults != 1;
		}
		return false;
	}

	/**
	 * matchesType returns a boolean indicating whether a selector matches a given type ([p,r,a,f])
	 * if type is null, matchesType() will always return true if a string matches the selector format
	 */
	public static boolean matchesType(String selector, String type) {
		Matcher selectorMatcher = selectorPattern.matcher(selector);
		if (selectorMatcher.matches()) {
			String selectorType = selectorMatcher.group(1);
			return (type == null || type.equals(selectorType));
		}
		return false;
	}

	/**
	 * isSelector returns a boolean indicating whether a string is a selector or not
	 */
	public static boolean isSelector(String selector) {
		return matchesType(selector, null);
	}

	private static final int getMinDistance(String selectorType) {
		return 0;
	}

	private static final int getMaxDistance(String selectorType) {
		return 0;
	}

	private static final int getMaxLevel(String selectorType) {
		return Integer.MAX_VALUE;
	}

	private static final int getMinLevel(String selectorType) {
		return 0;
	}

	private static final int getLimit(String selectorType) {
		return selectorType.equals("a") ? 0 : 1;
	}

	/**
	 * Fills x, y, z and r from up to four leading positional values, then reads key=value pairs
	 * from the rest; a null argument string yields an empty map.
	 */
	private static Map parseArguments(String selectorArgs) {
		HashMap selectorArgsMap = new HashMap();
		if (selectorArgs == null) {
			return selectorArgsMap;
		}

		int index = 0;
		int prevEndIndex = -1;
		Matcher matcher = argsPattern.matcher(selectorArgs);
		
		while (matcher.find()) {
			String key = null;
			// A position past the fourth gets no key, so extra positional values are read but
			// dropped.
			switch (index++) {
			case 0:
				key = "x";
				break;
			case 1:
				key = "y";
				break;
			case 2:
				key = "z";
				break;
			case 3:
				key = "r";
				break;
			}
			
			// Empty tokens still use up a position, so ',,5' sets only z.
			if (key != null && matcher.group(1).length() > 0) {
				selectorArgsMap.put(key, matcher.group(1));
			}

			// Records where the positional run stopped, so the key-value scan starts right after
			// it.
			prevEndIndex = matcher.end();
		}

		// For '1,2,3,c=2' the positional run ends after '1,2,3,' at index 6, so 'c=2' is scanned
		// and c maps to 2. For 'c=2' alone there is no positional match, prevEndIndex stays -1 and
		// the whole string is scanned.
		if (prevEndIndex < selectorArgs.length()) {
			matcher = keyValuePattern.matcher(prevEndIndex == -1 ? selectorArgs : selectorArgs.substring(prevEndIndex));
			
			while (matcher.find()) {
				// A repeated key, or a key such as r that was also given positionally, keeps the
				// value put last.
				selectorArgsMap.put(matcher.group(1), matcher.group(2));
			}
		}

		return selectorArgsMap;
	}
}
