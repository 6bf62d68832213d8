// Stand-in for the host game's class DebugOverlay: only the members this project calls.
package unnamed;

import net.minecraft.client.Minecraft;

/**
 * Owner of the screen sections of a crash report.
 */
public class DebugOverlay {
    private final Minecraft minecraft;

    public DebugOverlay(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public static Minecraft getMinecraft(DebugOverlay owner) {
        return owner.minecraft;
    }
}
