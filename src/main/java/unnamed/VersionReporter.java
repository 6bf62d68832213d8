package unnamed;

import java.util.concurrent.Callable;

import net.minecraft.client.Minecraft;

/**
 * Callable that reports the version string held in the game settings.
 */
public class VersionReporter implements Callable {

    final Minecraft minecraft;

    public VersionReporter(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public String getVersion() {
        return this.minecraft.gameSettings.version;
    }

    public Object call() {
        return getVersion();
    }
}
