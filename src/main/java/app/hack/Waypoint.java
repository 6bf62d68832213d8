package app.hack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

import unnamed.Entity;

/**
 * A named, coloured place in the world. The list is saved in waypoints.txt, one
 * "name:x:y:z:red:green:blue:visible" line each.
 */
public class Waypoint {

	public static ArrayList<Waypoint> waypoints = new ArrayList<Waypoint>();

	public String name;
	public double x;
	public double y;
	public double z;
	public float red;
	public float green;
	public float blue;
	public float rotation;
	public float yOffset;
	public boolean visible = true;

	public Waypoint(String name, double x, double y, double z, float red, float green, float blue) {
		this.name = name;
		this.x = x;
		this.y = y;
		this.z = z;
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/**
	 * Removes the waypoint of that name, or adds one when there is none, saves the list and
	 * returns the message that tells of it.
	 */
	public static String create(String name, double x, double y, double z, float red, float green, float blue) {
		for (Waypoint w : waypoints) {
			if (w.name.equals(name)) {
				waypoints.remove(w);
				saveWaypoints();
				return "Removed waypoint " + name + ".";
			}
		}
		waypoints.add(new Waypoint(name, x, y, z, red, green, blue));
		saveWaypoints();
		return "Added waypoint " + name + " at " + (int) x + ", " + (int) y + ", " + (int) z + ".";
	}

	/** The lowest number n, from the count up, for which "Waypoint n" is free. */
	public static int generateName() {
		int n = waypoints.size() + 1;
		while (nameExists("Waypoint " + n)) {
			n++;
		}
		return n;
	}

	public static boolean nameExists(String name) {
		for (Waypoint w : waypoints) {
			if (w.name.equals(name)) {
				return true;
			}
		}
		return false;
	}

	public static int getCount() {
		return waypoints.size();
	}

	public static int size() {
		return waypoints.size();
	}

	public boolean isVisible() {
		return visible;
	}

	/** Distance from the player. */
	public double getDistance() {
		Entity player = MinecraftAccess.getPlayer();
		double dx = x - player.posX;
		double dy = y - player.posY;
		double dz = z - player.posZ;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public static void saveWaypoints() {
		try {
			PrintWriter pw = new PrintWriter(new FileWriter(new File(Client.dataFolder, "waypoints.txt")));
			for (Waypoint w : waypoints) {
				pw.println(w.name + ":" + w.x + ":" + w.y + ":" + w.z + ":" + w.red + ":" + w.green + ":" + w.blue + ":" + w.visible);
			}
			pw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the list with the saved one. The name may hold ':', so the numbers are read from
	 * the end of the line; a bad line is skipped on its own.
	 */
	public static void loadWaypoints() {
		try {
			File file = new File(Client.dataFolder, "waypoints.txt");
			if (!file.exists()) {
				return;
			}
			waypoints.clear();
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line;
			while ((line = br.readLine()) != null) {
				try {
					int end = line.length();
					for (int k = 0; k < 7; k++) {
						end = line.lastIndexOf(':', end - 1);
					}
					String[] s = line.substring(end + 1).split(":");
					Waypoint w = new Waypoint(line.substring(0, end), Double.parseDouble(s[0]), Double.parseDouble(s[1]), Double.parseDouble(s[2]), Float.parseFloat(s[3]), Float.parseFloat(s[4]), Float.parseFloat(s[5]));
					w.visible = Boolean.parseBoolean(s[6]);
					waypoints.add(w);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
