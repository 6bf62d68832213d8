/*
 * A Callable whose result is always the fixed mappings label from getMappingsName.
 */
package unnamed;

import java.util.concurrent.Callable;

import net.minecraft.client.Minecraft;

public class MappingsReporter implements Callable {

    final Minecraft minecraft;

    public MappingsReporter(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public String getMappingsName() {
        return "Client (map_client.txt)";
    }

    public Object call() {
        return getMappingsName();
    }
}
