// Stand-in for the host game's class MathHelper: only the members this project calls.
package unnamed;

import java.util.Random;

/**
 * Float and int helpers for trigonometry, rounding down, clamping, wrapping angles and parsing
 * text with a fallback; sin and cos here compute exactly through Math, unlike the host game's
 * class, which reads them from a precomputed table, so their results can differ slightly.
 */
public class MathHelper {

    public static float sin(float value) {
        return (float)Math.sin(value);
    }

    public static float cos(float value) {
        return (float)Math.cos(value);
    }

    public static float sqrt(float value) {
        return (float)Math.sqrt(value);
    }

    public static float sqrtDouble(double value) {
        return (float)Math.sqrt(value);
    }

    public static int floor(float value) {
        int i = (int)value;
        return value < i ? i - 1 : i;
    }

    public static int floorDouble(double value) {
        int i = (int)value;
        return value < i ? i - 1 : i;
    }

    public static long floorLong(double value) {
        long i = (long)value;
        return value < i ? i - 1L : i;
    }

    public static int ceilingDouble(double value) {
        int i = (int)value;
        return value > i ? i + 1 : i;
    }

    public static float absFloat(float value) {
        return value >= 0.0F ? value : -value;
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    /**
     * A random int from min to max, both included; min when max is not above it.
     */
    public static int randomInt(Random random, int min, int max) {
        return min >= max ? min : random.nextInt(max - min + 1) + min;
    }

    /**
     * The same angle in degrees within -180 (included) to 180 (excluded).
     */
    public static float wrapDegrees(float angle) {
        angle %= 360.0F;

        if(angle >= 180.0F) {
            angle -= 360.0F;
        }

        if(angle < -180.0F) {
            angle += 360.0F;
        }

        return angle;
    }

    public static double wrapDegrees(double angle) {
        angle %= 360.0D;

        if(angle >= 180.0D) {
            angle -= 360.0D;
        }

        if(angle < -180.0D) {
            angle += 360.0D;
        }

        return angle;
    }

    public static int parseIntOrDefault(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch(Throwable t) {
            return fallback;
        }
    }

    public static int parseIntAtLeast(String text, int fallback, int min) {
        int value = parseIntOrDefault(text, fallback);
        return value < min ? min : value;
    }

    public static double parseDoubleOrDefault(String text, double fallback) {
        try {
            return Double.parseDouble(text);
        } catch(Throwable t) {
            return fallback;
        }
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
