// Stand-in for the host game's class WorldAccess: only the members this project calls.
package unnamed;

import java.awt.image.BufferedImage;

/**
 * Reworks a downloaded image before it is used.
 */
public interface WorldAccess {
    BufferedImage process(BufferedImage image);
}
