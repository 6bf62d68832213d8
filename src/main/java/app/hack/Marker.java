package app.hack;

import java.util.ArrayList;

import org.lwjgl.opengl.GL11;

import unnamed.Entity;
import unnamed.RenderManager2;

/**
 * A breadcrumb trail: the places the player walked, drawn as a line.
 */
public class Marker {

	public static ArrayList<Marker> markers = new ArrayList<Marker>();

	/** Each point is {x, y, z}. */
	public ArrayList<double[]> points = new ArrayList<double[]>();

	public Marker() {
		markers.add(this);
	}

	public static void clear() {
		markers.clear();
	}

	/** Adds the player's position when it is at least half a block from the last point. */
	public void update() {
		Entity player = MinecraftAccess.getPlayer();
		if (player == null) {
			return;
		}
		if (!points.isEmpty()) {
			double[] last = points.get(points.size() - 1);
			double dx = player.posX - last[0];
			double dy = player.posY - last[1];
			double dz = player.posZ - last[2];
			if (dx * dx + dy * dy + dz * dz < 0.25) {
				return;
			}
		}
		points.add(new double[] { player.posX, player.posY, player.posZ });
	}

	/** Draws the trail relative to the camera, moved by the given offset. */
	public void render(int offsetX, int offsetY, int offsetZ) {
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_LINE_STRIP);
		for (double[] p : points) {
			GL11.glVertex3d(p[0] - RenderManager2.instance.renderPosX + offsetX, p[1] - RenderManager2.instance.renderPosY + offsetY, p[2] - RenderManager2.instance.renderPosZ + offsetZ);
		}
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}
}
