// Stand-in for the host game's class ResourcePackRepository: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The known resource packs, the default one first.
 */
public class ResourcePackRepository {
    private final DataSource defaultPack;
    private final List packs = new ArrayList();
    /** Name of the server whose pack the player agreed to download. */
    public String requestedDownload;

    public ResourcePackRepository(DataSource defaultPack) {
        this.defaultPack = defaultPack;
        this.packs.add(defaultPack);
    }

    public DataSource getDefaultPack() {
        return this.defaultPack;
    }

    public List getPacks() {
        return this.packs;
    }

    public void requestDownload(String serverName) {
        this.requestedDownload = serverName;
    }
}
