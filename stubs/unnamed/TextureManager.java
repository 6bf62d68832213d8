// Stand-in for the host game's class TextureManager: only the members this project calls.
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

/**
 * Loads images from the class path into GL textures, keyed by path. A path may start with
 * "%clamp%" or "%blur%" to clamp or smooth the texture. Missing images become a blank placeholder
 * of atlas size. Animated tiles are redrawn each tick into their atlas.
 */
public class TextureManager {
    /** When set, uploads also build mipmap levels. */
    public static boolean bindingEnabled = false;
    private Map textures = new HashMap();
    private List dynamicTextures = new ArrayList();

    /**
     * Returns the texture id for the path, loading it on first use.
     */
    public int getTexture(String path) {
        Integer id = (Integer)textures.get(path);
        if (id != null) {
            return id.intValue();
        }
        boolean clamp = false;
        boolean blur = false;
        String resource = path;
        if (resource.startsWith("%clamp%")) {
            clamp = true;
            resource = resource.substring(7);
        } else if (resource.startsWith("%blur%")) {
            blur = true;
            resource = resource.substring(6);
        }
        int textureId = GL11.glGenTextures();
        upload(readImage(resource), textureId, clamp, blur);
        textures.put(path, Integer.valueOf(textureId));
        return textureId;
    }

    /**
     * The texture already loaded under path, else the fallback's texture, else -1.
     */
    public int getTextureIfPresent(String path, String fallbackPath) {
        Integer id = path == null ? null : (Integer)textures.get(path);
        if (id != null) {
            return id.intValue();
        }
        return fallbackPath == null ? -1 : getTexture(fallbackPath);
    }

    public void bindTexture(int textureId) {
        if (textureId >= 0) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        }
    }

    public int allocateTexture(BufferedImage image) {
        int textureId = GL11.glGenTextures();
        updateTexture(image, textureId);
        return textureId;
    }

    public void updateTexture(BufferedImage image, int textureId) {
        upload(image, textureId, false, false);
    }

    /**
     * Uploads ARGB pixels into an existing texture.
     */
    public void uploadTexture(int[] pixels, int width, int height, int textureId) {
        ByteBuffer buffer = BufferUtils.createByteBuffer(width * height * 4);
        for (int i = 0; i < width * height; i++) {
            int argb = pixels[i];
            buffer.put((byte)(argb >> 16)).put((byte)(argb >> 8)).put((byte)argb).put((byte)(argb >> 24));
        }
        buffer.flip();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
        if (bindingEnabled) {
            GLU.gluBuild2DMipmaps(GL11.GL_TEXTURE_2D, GL11.GL_RGBA, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST_MIPMAP_LINEAR);
        } else {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        }
    }

    /**
     * Copies an animated tile into its atlas. A negative tileIndex uses the texture's own tile.
     */
    public void uploadTexture(DynamicTexture texture, int tileIndex) {
        int tile = tileIndex < 0 ? texture.tileIndex : tileIndex;
        texture.bindTexture(this);
        ByteBuffer buffer = BufferUtils.createByteBuffer(texture.pixels.length);
        buffer.put(texture.pixels);
        buffer.flip();
        GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, (tile % 16) * 16, (tile / 16) * 16, 16, 16, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
    }

    public void registerTextureFX(DynamicTexture texture) {
        dynamicTextures.add(texture);
        texture.update();
    }

    /**
     * Steps every animation and copies it into its atlas; tickRate is how many tiles it covers
     * each way (flowing liquids fill 2x2).
     */
    public void updateDynamicTextures() {
        for (int i = 0; i < dynamicTextures.size(); ++i) {
            DynamicTexture texture = (DynamicTexture)dynamicTextures.get(i);
            texture.update();
            if (texture.pixels == null) {
                continue;
            }
            for (int x = 0; x < texture.tickRate; ++x) {
                for (int y = 0; y < texture.tickRate; ++y) {
                    uploadTexture(texture, texture.tileIndex + x + y * 16);
                }
            }
        }
    }

    public void deleteTexture(int textureId) {
        textures.values().remove(Integer.valueOf(textureId));
        GL11.glDeleteTextures(textureId);
    }

    /**
     * The pixels (ARGB, row by row) of the image at path, for lookups such as the colour maps.
     */
    public int[] getTextureContents(String path) {
        BufferedImage image = readImage(path);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(0, 0, image.getWidth(), image.getHeight(), pixels, 0, image.getWidth());
        return pixels;
    }

    private BufferedImage readImage(String path) {
        InputStream stream = TextureManager.class.getResourceAsStream(path);
        if (stream != null) {
            try {
                BufferedImage image = ImageIO.read(stream);
                if (image != null) {
                    return image;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
        // blank white placeholder, as large as an atlas of 16x16 tiles
        BufferedImage blank = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        int[] white = new int[256 * 256];
        Arrays.fill(white, 0xffffffff);
        blank.setRGB(0, 0, 256, 256, white, 0, 256);
        return blank;
    }

    private void upload(BufferedImage image, int textureId, boolean clamp, boolean blur) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getRGB(0, 0, width, height, pixels, 0, width);
        uploadTexture(pixels, width, height, textureId);
        if (blur) {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        }
        int wrap = clamp ? GL11.GL_CLAMP : GL11.GL_REPEAT;
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrap);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrap);
    }
}
