// Stand-in for the host game's class Resource: only the members this project calls.
package unnamed;

import java.net.URL;

/**
 * A named sound file.
 */
public class Resource {
    public String name;
    public URL url;

    public Resource(String name, URL url) {
        this.name = name;
        this.url = url;
    }
}
