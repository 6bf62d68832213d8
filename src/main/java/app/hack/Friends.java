package app.hack;

import java.util.ArrayList;

import unnamed.NameKey;

/**
 * The friends list. Names match ignoring case.
 */
public class Friends {

	/** One NameKey per friend. */
	public static ArrayList friends = new ArrayList();

	public static boolean isFriend(String name) {
		return indexOf(name) >= 0;
	}

	public static void add(String name) {
		if (!isFriend(name)) {
			friends.add(new NameKey(name));
		}
	}

	public static void remove(String name) {
		int i = indexOf(name);
		if (i >= 0) {
			friends.remove(i);
		}
	}

	private static int indexOf(String name) {
		for (int i = 0; i < friends.size(); i++) {
			if (((NameKey) friends.get(i)).name.equalsIgnoreCase(name)) {
				return i;
			}
		}
		return -1;
	}
}
