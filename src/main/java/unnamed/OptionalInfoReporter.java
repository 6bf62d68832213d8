package unnamed;

import java.util.concurrent.Callable;

import net.minecraft.client.Minecraft;

public class OptionalInfoReporter implements Callable {

    final Minecraft minecraft;

    public OptionalInfoReporter(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public String getInfo() {
        // Returns a fixed placeholder instead of querying the usage snooper while it is disabled.
        return this.minecraft.usageSnooper.enabled ? this.minecraft.usageSnooper.getInfo() : "N/A (disabled)";
    }

    public Object call() {
        return getInfo();
    }
}
