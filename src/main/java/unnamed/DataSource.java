package unnamed;

import java.io.InputStream;

/**
 * A source of assets, with a pack icon that it binds and releases through a TextureManager.
 */
public interface DataSource {

    void release(TextureManager textureManager);
    void bindIcon(TextureManager textureManager);

    InputStream openResource(String assetId);

    String getName();
    String getPath();
    String getFormat();
    String getVersion();
    int getSize();
}
