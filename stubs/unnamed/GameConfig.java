// Stand-in for the host game's class GameConfig: only the members this project calls.
package unnamed;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

/**
 * Static performance and texture settings, plus a shared instance for the profiler switch.
 */
public class GameConfig {
    private static final GameConfig instance = new GameConfig();
    private static int maxTextureSize = -1;
    private static int reloadId = 0;
    private static int terrainResolution = 16;
    private static int itemsResolution = 16;
    private static boolean multiTexture = false;
    private static int updatesPerFrame = 1;
    private static int updateLimit = 1;
    private static int updateBudget = 0;
    private static boolean dynamicUpdates = false;
    private static boolean prioritizeVisible = false;
    private static boolean occlusionEnabled = false;
    private static boolean tileEntityCulling = false;
    private static boolean animationEnabled = true;
    private static boolean textureAnimationEnabled = true;
    private static boolean fireEnabled = true;
    private static boolean waterEnabled = true;
    private static boolean portalAnimationEnabled = true;
    public boolean profilerEnabled = false;

    public static GameConfig getInstance() {
        return instance;
    }

    public static Minecraft getGame() {
        return Minecraft.getMinecraft();
    }

    /**
     * Read from the GL driver the first time it is asked for.
     */
    public static int getMaxTextureSize() {
        if (maxTextureSize < 0) {
            maxTextureSize = GL11.glGetInteger(GL11.GL_MAX_TEXTURE_SIZE);
        }

        return maxTextureSize;
    }

    public static int getReloadId() {
        return reloadId;
    }

    public static int getTerrainResolution() {
        return terrainResolution;
    }

    public static int getItemsResolution() {
        return itemsResolution;
    }

    public static boolean isMultiTexture() {
        return multiTexture;
    }

    public static int getUpdatesPerFrame() {
        return updatesPerFrame;
    }

    public static int getUpdateLimit() {
        return updateLimit;
    }

    public static void setUpdateBudget(int budget) {
        updateBudget = budget;
    }

    public static boolean isDynamicUpdates() {
        return dynamicUpdates;
    }

    public static boolean isPrioritizeVisible() {
        return prioritizeVisible;
    }

    public static boolean isOcclusionEnabled() {
        return occlusionEnabled;
    }

    public static boolean isTileEntityCulling() {
        return tileEntityCulling;
    }

    public static boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public static boolean isTextureAnimationEnabled() {
        return textureAnimationEnabled;
    }

    public static boolean isFireEnabled() {
        return fireEnabled;
    }

    public static boolean isWaterEnabled() {
        return waterEnabled;
    }

    public static boolean isPortalAnimationEnabled() {
        return portalAnimationEnabled;
    }

    public static void log(String message) {
        System.out.println(message);
    }

    public static void logError(String message) {
        System.err.println(message);
    }

    /**
     * Parses a trimmed int, or returns the fallback.
     */
    public static int parseInt(String text, int fallback) {
        if (text == null) {
            return fallback;
        }

        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static float parseFloat(String text, float fallback) {
        if (text == null) {
            return fallback;
        }

        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
