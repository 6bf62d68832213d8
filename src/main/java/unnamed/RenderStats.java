/*
 * update stores a DragonInfo's synced health as a fraction of max (50 of 200 gives 0.25), its name
 * and flag, and resets progressTicks to 100.
 */
package unnamed;

public final class RenderStats {
    public static float renderProgress;
    public static int progressTicks;
    public static String statusText;
    public static boolean flagged;

    public static void update(DragonInfo info, boolean flag) {
        renderProgress = (float)info.getSyncedHealth() / (float)info.getMaxHealth();
        progressTicks = 100;
        statusText = info.getDisplayName();
        flagged = flag;
    }
}
