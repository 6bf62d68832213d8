package unnamed;

import java.io.InputStream;

/**
 * A source of assets that can be attached to and detached from a TextureManager.
 */
public interface DataSource {

    void register(TextureManager textureManager);
    void unregister(TextureManager textureManager);

    InputStream openResource(String assetId);

    String getName();
    String getPath();
    String getFormat();
    String getVersion();
    int getSize();
}
