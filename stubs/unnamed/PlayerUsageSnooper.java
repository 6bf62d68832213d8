// Stand-in for the host game's class PlayerUsageSnooper: only the members this project calls.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Collected usage data as key/value strings.
 */
public class PlayerUsageSnooper {
    public boolean enabled;
    private final Map data = new HashMap();

    public Map getData() {
        return this.data;
    }

    public String getInfo() {
        return this.data.toString();
    }
}
