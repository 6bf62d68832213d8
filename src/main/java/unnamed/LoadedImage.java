/*
 * Holds an image fetched in the background; the constructor starts the download, so image stays
 * null until that thread assigns it.
 */
package unnamed;

import java.awt.image.BufferedImage;

public class LoadedImage
{
    public BufferedImage image;
    public int scale = 1;
    public int frameIndex = -1;
    public boolean loaded = false;

    public LoadedImage(String imageUrl, WorldAccess imageProcessor)
    {
        new ImageLoadThread(this, imageUrl, imageProcessor).start();
    }
}
