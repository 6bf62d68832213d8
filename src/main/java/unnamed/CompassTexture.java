/*
 * Draws an animated compass icon into a 16x16 RGBA buffer. Each update copies the compass tile
 * read from the items atlas, then paints a grey crossbar and a red-and-grey needle at a smoothed
 * angle. The angle tracks the world spawn point relative to the player's position and yaw, and
 * jumps to a random value on each update outside the surface world. The constructor must run
 * before updateCompass, because that static method reads and writes only the instance the
 * constructor stores.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;

public class CompassTexture extends DynamicTexture {
	private Minecraft minecraft;
	private int[] itemPixels = new int[256];
	public double smoothedAngle;
	public double angularVelocity;

	public static CompassTexture instance;

	public CompassTexture(Minecraft minecraft) {
		super(Item.compass.getIconFromDamage(0));
		this.minecraft = minecraft;
		textureType = 1;

		try {
			BufferedImage image = ImageIO.read(Minecraft.class.getResource("/gui/items.png"));
			// Reads the 16x16 tile at column tileIndex % 16 and row tileIndex / 16 of the atlas;
			// if the read fails, the base stays all zero and therefore transparent.
			image.getRGB((tileIndex % 16) * 16, (tileIndex / 16) * 16, 16, 16, itemPixels, 0, 16);
		} catch (IOException e) {
			e.printStackTrace();
		}

		instance = this;
	}

	@Override
	public void update() {
		if (minecraft.theWorld != null && minecraft.thePlayer != null) {
			updateCompass(minecraft.thePlayer.posX, minecraft.thePlayer.posZ, minecraft.thePlayer.rotationYaw, false, false);
		} else {
			// With no world or player, ignoreSpawn keeps the target angle at 0.
			updateCompass(0.0D, 0.0D, 0.0D, true, false);
		}
	}

	public static void updateCompass(double x, double z, double yaw, boolean ignoreSpawn, boolean snap) {
		int[] sourcePixels = instance.itemPixels;
		byte[] output = instance.pixels;

		// Restores the plain tile on every call, which erases the needle drawn the previous time.
		for (int i = 0; i < 256; i++) {
			int alpha = sourcePixels[i] >> 24 & 255;
			int red = sourcePixels[i] >> 16 & 255;
			int green = sourcePixels[i] >> 8 & 255;
			int blue = sourcePixels[i] >> 0 & 255;

			if (instance.grayscale) {
				int mixedRed = (red * 30 + green * 59 + blue * 11) / 100;
				int mixedGreen = (red * 30 + green * 70) / 100;
				int mixedBlue = (red * 30 + blue * 70) / 100;
				red = mixedRed;
				green = mixedGreen;
				blue = mixedBlue;
			}

			output[i * 4 + 0] = (byte)red;
			output[i * 4 + 1] = (byte)green;
			output[i * 4 + 2] = (byte)blue;
			output[i * 4 + 3] = (byte)alpha;
		}

		double targetAngle = 0.0D;

		if (instance.minecraft.theWorld != null && !ignoreSpawn) {
			BlockPos2 spawn = instance.minecraft.theWorld.getSpawnPoint();
			double dx = (double)spawn.x - x;
			double dz = (double)spawn.z - z;
			// Yaw is in degrees; it is shifted by 90 and converted to radians before the bearing
			// to spawn is subtracted.
			targetAngle = (yaw - 90D) * 3.1415926535897931D / 180D - Math.atan2(dz, dx);

			// Outside the surface world the needle points in a random direction
			if (!instance.minecraft.theWorld.provider.isSurfaceWorld()) {
				targetAngle = Math.random() * 3.1415926535897931D * 2D;
			}
		}

		if (snap) {
			instance.smoothedAngle = targetAngle;
		} else {
			double delta;

			// Wraps the difference into [-pi, pi) so the needle turns the short way, then clamps
			// it to plus or minus 1 radian.
			for (delta = targetAngle - instance.smoothedAngle; delta < -3.1415926535897931D; delta += 6.2831853071795862D) {
				;
			}

			while (delta >= 3.1415926535897931D) {
				delta -= 6.2831853071795862D;
			}

			if (delta < -1D) {
				delta = -1D;
			}

			if (delta > 1.0D) {
				delta = 1.0D;
			}

			// Works as a damped spring. With delta 0.5 and velocity 0, velocity becomes 0.05 * 0.8
			// = 0.04, and the angle moves 0.04 on this update.
			instance.angularVelocity += delta * 0.10000000000000001D;
			instance.angularVelocity *= 0.80000000000000004D;
			instance.smoothedAngle += instance.angularVelocity;
		}

		double sin = Math.sin(instance.smoothedAngle);
		double cos = Math.cos(instance.smoothedAngle);

		// Grey crossbar of the needle
		for (int i = -4; i <= 4; i++) {
			// The row uses half the column step. At angle 0 the bar lies on row 7 across columns 7
			// to 9.
			int offset = (int)(7.5D - sin * (double)i * 0.29999999999999999D * 0.5D) * 16 + (int)(8.5D + cos * (double)i * 0.29999999999999999D);
			int red = 100;
			int green = 100;
			int blue = 100;
			int alpha = 255;

			if (instance.grayscale) {
				int mixedRed = (red * 30 + green * 59 + blue * 11) / 100;
				int mixedGreen = (red * 30 + green * 70) / 100;
				int mixedBlue = (red * 30 + blue * 70) / 100;
				red = mixedRed;
				green = mixedGreen;
				blue = mixedBlue;
			}

			output[offset * 4 + 0] = (byte)red;
			output[offset * 4 + 1] = (byte)green;
			output[offset * 4 + 2] = (byte)blue;
			output[offset * 4 + 3] = (byte)alpha;
		}

		// Needle: red towards the target, grey behind
		for (int i = -8; i <= 16; i++) {
			// Drawn after the crossbar, so it covers the bar where they cross. At angle 0 it runs
			// down column 8 from row 6 (i = -8) to row 9 (i = 16).
			int offset = (int)(7.5D + cos * (double)i * 0.29999999999999999D * 0.5D) * 16 + (int)(8.5D + sin * (double)i * 0.29999999999999999D);
			int red = i < 0 ? 100 : 255;
			int green = i < 0 ? 100 : 20;
			int blue = i < 0 ? 100 : 20;
			int alpha = 255;

			if (instance.grayscale) {
				int mixedRed = (red * 30 + green * 59 + blue * 11) / 100;
				int mixedGreen = (red * 30 + green * 70) / 100;
				int mixedBlue = (red * 30 + blue * 70) / 100;
				red = mixedRed;
				green = mixedGreen;
				blue = mixedBlue;
			}

			output[offset * 4 + 0] = (byte)red;
			output[offset * 4 + 1] = (byte)green;
			output[offset * 4 + 2] = (byte)blue;
			output[offset * 4 + 3] = (byte)alpha;
		}
	}
}
