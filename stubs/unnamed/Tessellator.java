// Stand-in for the host game's class Tessellator: only the members this project calls.
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Collects vertices between startDrawing and draw, then sends them with plain GL11 immediate-mode
 * calls.
 */
public class Tessellator {
    public static final Tessellator instance = new Tessellator();
    private static Map tileTextures = new HashMap();

    private double[] positions = new double[3 * 1024];
    private double[] texCoords = new double[2 * 1024];
    private int[] colors = new int[1024];
    private float[] normals = new float[3 * 1024];
    private int[] brightnesses = new int[1024];
    private int vertexCount;
    private boolean isDrawing;
    private int drawMode;
    private boolean hasTexture;
    private boolean hasColor;
    private boolean hasNormals;
    private boolean hasBrightness;
    private int brightness;
    private double textureU;
    private double textureV;
    private int color;
    private float normalX;
    private float normalY;
    private float normalZ;
    private double xOffset;
    private double yOffset;
    private double zOffset;
    public boolean usingList;

    public void startDrawingQuads() {
        startDrawing(GL11.GL_QUADS);
    }

    public void startDrawing(int mode) {
        if (isDrawing) {
            throw new IllegalStateException("Already tesselating!");
        }
        isDrawing = true;
        drawMode = mode;
        vertexCount = 0;
        hasTexture = false;
        hasColor = false;
        hasNormals = false;
        hasBrightness = false;
    }

    /**
     * Sends the collected vertices and returns how many there were.
     */
    public int draw() {
        if (!isDrawing) {
            throw new IllegalStateException("Not tesselating!");
        }
        isDrawing = false;
        int count = vertexCount;
        if (count > 0) {
            // Vertices go out one GL call at a time between glBegin and glEnd, whereas the host
            // game's class fills a buffer and draws it with vertex arrays.
            GL11.glBegin(drawMode);
            for (int i = 0; i < count; i++) {
                if (hasColor) {
                    int c = colors[i];
                    GL11.glColor4ub((byte)(c >> 24), (byte)(c >> 16), (byte)(c >> 8), (byte)c);
                }
                if (hasNormals) {
                    GL11.glNormal3f(normals[i * 3], normals[i * 3 + 1], normals[i * 3 + 2]);
                }
                if (hasBrightness) {
                    OpenGlHelper.setMultiTexCoord2f(OpenGlHelper.texture1, (float)(brightnesses[i] & 65535), (float)(brightnesses[i] >> 16));
                }
                if (hasTexture) {
                    GL11.glTexCoord2d(texCoords[i * 2], texCoords[i * 2 + 1]);
                }
                GL11.glVertex3d(positions[i * 3], positions[i * 3 + 1], positions[i * 3 + 2]);
            }
            GL11.glEnd();
        }
        vertexCount = 0;
        return count;
    }

    private void setTextureUV(double u, double v) {
        hasTexture = true;
        textureU = u;
        textureV = v;
    }

    public void setColor(float red, float green, float blue) {
        setColorOpaque((int)(red * 255.0F), (int)(green * 255.0F), (int)(blue * 255.0F));
    }

    public void setColorRGBA(float red, float green, float blue, float alpha) {
        setColorRGBA((int)(red * 255.0F), (int)(green * 255.0F), (int)(blue * 255.0F), (int)(alpha * 255.0F));
    }

    public void setColorOpaque(int red, int green, int blue) {
        setColorRGBA(red, green, blue, 255);
    }

    public void setColorRGBA(int red, int green, int blue, int alpha) {
        hasColor = true;
        color = clamp(red) << 24 | clamp(green) << 16 | clamp(blue) << 8 | clamp(alpha);
    }

    /** Takes 0xRRGGBB. */
    public void setColor(int rgb) {
        setColorOpaque(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255);
    }

    /** Takes 0xRRGGBB and a separate alpha. */
    public void setColorAlpha(int rgb, int alpha) {
        setColorRGBA(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, alpha);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : value > 255 ? 255 : value;
    }

    public void addVertexWithUV(double x, double y, double z, double u, double v) {
        setTextureUV(u, v);
        addVertex(x, y, z);
    }

    public void addVertex(double x, double y, double z) {
        if (vertexCount * 3 >= positions.length) {
            // Grows every per-vertex array by doubling, so one batch can hold any number of
            // vertices, whereas the host game's class draws a full buffer part-way through the
            // batch and carries on drawing.
            grow();
        }
        int i = vertexCount;
        positions[i * 3] = x + xOffset;
        positions[i * 3 + 1] = y + yOffset;
        positions[i * 3 + 2] = z + zOffset;
        texCoords[i * 2] = textureU;
        texCoords[i * 2 + 1] = textureV;
        colors[i] = color;
        brightnesses[i] = brightness;
        normals[i * 3] = normalX;
        normals[i * 3 + 1] = normalY;
        normals[i * 3 + 2] = normalZ;
        vertexCount++;
    }

    private void grow() {
        int size = colors.length * 2;
        double[] newPositions = new double[size * 3];
        System.arraycopy(positions, 0, newPositions, 0, positions.length);
        positions = newPositions;
        double[] newTexCoords = new double[size * 2];
        System.arraycopy(texCoords, 0, newTexCoords, 0, texCoords.length);
        texCoords = newTexCoords;
        int[] newColors = new int[size];
        System.arraycopy(colors, 0, newColors, 0, colors.length);
        colors = newColors;
        int[] newBrightnesses = new int[size];
        System.arraycopy(brightnesses, 0, newBrightnesses, 0, brightnesses.length);
        brightnesses = newBrightnesses;
        float[] newNormals = new float[size * 3];
        System.arraycopy(normals, 0, newNormals, 0, normals.length);
        normals = newNormals;
    }

    /** Block light * 16 in the low 16 bits, sky light * 16 above: the light map's coordinates. */
    public void setBrightness(int brightness) {
        hasBrightness = true;
        this.brightness = brightness;
    }

    public void setNormal(float x, float y, float z) {
        hasNormals = true;
        normalX = x;
        normalY = y;
        normalZ = z;
    }

    public void setTranslation(double x, double y, double z) {
        xOffset = x;
        yOffset = y;
        zOffset = z;
    }

    /** Marks that the vertices go into a display list being compiled. */
    public void setUsingList(boolean usingList) {
        this.usingList = usingList;
    }

    /**
     * Splits a 16x16-tile atlas into one texture per tile, once per atlas; the same array is
     * returned afterwards.
     */
    public static int[] getTileTextures(int atlasTexture) {
        Integer key = Integer.valueOf(atlasTexture);
        int[] textures = (int[])tileTextures.get(key);
        if (textures != null) {
            return textures;
        }
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, atlasTexture);
        int width = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
        int height = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT);
        IntBuffer atlas = BufferUtils.createIntBuffer(width * height);
        GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, atlas);
        int tileWidth = width / 16;
        int tileHeight = height / 16;
        textures = new int[256];
        ByteBuffer tile = ByteBuffer.allocateDirect(tileWidth * tileHeight * 4).order(ByteOrder.nativeOrder());
        IntBuffer tilePixels = tile.asIntBuffer();
        for (int i = 0; i < 256; i++) {
            int originX = (i % 16) * tileWidth;
            int originY = (i / 16) * tileHeight;
            tilePixels.clear();
            for (int y = 0; y < tileHeight; y++) {
                for (int x = 0; x < tileWidth; x++) {
                    tilePixels.put(atlas.get((originY + y) * width + originX + x));
                }
            }
            textures[i] = GL11.glGenTextures();
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures[i]);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, tileWidth, tileHeight, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, tile);
        }
        tileTextures.put(key, textures);
        return textures;
    }
}
