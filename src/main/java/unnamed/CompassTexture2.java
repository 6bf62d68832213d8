/*
 * Animates a 16×16 compass item texture. The constructor copies the icon's cell from the item
 * sheet and the dial image into pixel arrays. Each update eases a needle angle toward a target
 * with a damped spring, then writes RGBA bytes into pixels. Magenta-keyed icon pixels (red equal
 * to blue, no green) are replaced by a rotated dial sample tinted by the key's red.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;

public class CompassTexture2 extends DynamicTexture {
    private Minecraft minecraft;
    private int[] itemPixels;
    private int[] dialPixels;
    private double angle;
    private double angularVelocity;

    public CompassTexture2(Minecraft minecraft) {
        super(Item.compass.getIconFromDamage(0));
        this.itemPixels = new int[256];
        this.dialPixels = new int[256];
        this.minecraft = minecraft;
        this.textureType = 1;

        try {
            BufferedImage bufferedImage1 = ImageIO.read(Minecraft.class.getResource("/gui/items.png"));
            // The sheet is 16 cells wide, so tileIndex 35 reads the cell at x 48, y 32.
            bufferedImage1.getRGB(this.tileIndex % 16 * 16, this.tileIndex / 16 * 16, 16, 16, this.itemPixels, 0, 16);
            BufferedImage bufferedImage = ImageIO.read(Minecraft.class.getResource("/misc/dial.png"));
            bufferedImage.getRGB(0, 0, 16, 16, this.dialPixels, 0, 16);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update() {
        double targetAngle = 0.0D;
        if (this.minecraft.thePlayer != null && this.minecraft.theWorld != null) {
            // One full celestial-angle unit is one full turn; on worlds that are not surface
            // worlds the target is random on every update, so the needle wanders.
            targetAngle = -this.minecraft.theWorld.getCelestialAngle(1.0F) * 3.1415927F * 2.0F;
            if (!this.minecraft.theWorld.provider.isSurfaceWorld()) {
                targetAngle = Math.random() * 3.141592653589793D * 2.0D;
            }
        }

        // wrap the difference into [-pi, pi)
        double angleDiff;
        for (angleDiff = targetAngle - this.angle; angleDiff < -3.141592653589793D; angleDiff += 6.283185307179586D) {
            ;
        }

        while (angleDiff >= 3.141592653589793D) {
            angleDiff -= 6.283185307179586D;
        }

        // Caps the pull per update at one radian either way.
        if (angleDiff < -1.0D) {
            angleDiff = -1.0D;
        }

        if (angleDiff > 1.0D) {
            angleDiff = 1.0D;
        }

        // Spring step: velocity gains 10% of the gap and then keeps 80%, so the needle overshoots
        // slightly and settles.
        this.angularVelocity += angleDiff * 0.1D;
        this.angularVelocity *= 0.8D;
        this.angle += this.angularVelocity;
        double sin = Math.sin(this.angle);
        double cos = Math.cos(this.angle);

        for (int pixelIndex = 0; pixelIndex < 256; ++pixelIndex) {
            int alpha = this.itemPixels[pixelIndex] >> 24 & 255;
            int red = this.itemPixels[pixelIndex] >> 16 & 255;
            int green = this.itemPixels[pixelIndex] >> 8 & 255;
            int blue = this.itemPixels[pixelIndex] >> 0 & 255;

            // magenta pixels of the item icon are replaced by the rotated dial
            if (red == blue && green == 0 && blue > 0) {
                // Maps column and row to -0.5..0.5 about the centre, with x mirrored.
                double dx = -(pixelIndex % 16 / 15.0D - 0.5D);
                double dy = pixelIndex / 16 / 15.0D - 0.5D;
                // The original red is kept because red is overwritten before green and blue are
                // tinted.
                int baseRed = red;
                // Rotates the centred point and maps it back to a dial texel; & 15 wraps into
                // 0..15. At angle 0, pixel 0 gives column 16 & 15 = 0 and row 0, so offset 0.
                int dialOffset = ((int) ((dx * cos + dy * sin + 0.5D) * 16.0D) & 15) + ((int) ((dy * cos - dx * sin + 0.5D) * 16.0D) & 15) * 16;
                alpha = this.dialPixels[dialOffset] >> 24 & 255;
                red = (this.dialPixels[dialOffset] >> 16 & 255) * red / 255;
                green = (this.dialPixels[dialOffset] >> 8 & 255) * baseRed / 255;
                blue = (this.dialPixels[dialOffset] >> 0 & 255) * baseRed / 255;
            }

            if (this.grayscale) {
                // Red becomes weighted luminance; green and blue each mix with red at their own
                // fixed weights.
                int gray = (red * 30 + green * 59 + blue * 11) / 100;
                int grayGreen = (red * 30 + green * 70) / 100;
                int grayBlue = (red * 30 + blue * 70) / 100;
                red = gray;
                green = grayGreen;
                blue = grayBlue;
            }

            // Four bytes per pixel in R, G, B, A order.
            this.pixels[pixelIndex * 4 + 0] = (byte) red;
            this.pixels[pixelIndex * 4 + 1] = (byte) green;
            this.pixels[pixelIndex * 4 + 2] = (byte) blue;
            this.pixels[pixelIndex * 4 + 3] = (byte) alpha;
        }
    }
}
