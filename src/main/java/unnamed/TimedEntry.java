/*
 * Holds a key and value with the time of creation from Minecraft.getSystemTime. refresh resets
 * that time to the current system time.
 */
package unnamed;

import net.minecraft.client.Minecraft;

public class TimedEntry {

    private String key;
    private String value;
    private long timestamp;

    public TimedEntry(String key, String value) {
        this.key = key;
        this.value = value;
        this.timestamp = Minecraft.getSystemTime();
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public void refresh() {
        this.timestamp = Minecraft.getSystemTime();
    }
}
