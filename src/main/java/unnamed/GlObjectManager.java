/*
 * Records every display-list range and texture name it allocates in two static tables, so
 * deleteAll can free them all together. It also makes direct, native-order buffers for passing
 * data to GL. The table methods lock on the class.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public class GlObjectManager {

    private static final Map listSizes;
    private static final List textures;

    public synchronized static int genLists(int size) {
        int start = GL11.glGenLists(size);
        // The key is the first list of the block and the value is its count, since glDeleteLists
        // needs both.
        listSizes.put(start, size);
        return start;
    }

    public synchronized static void genTextures(IntBuffer buf) {
        GL11.glGenTextures(buf);

        // An absolute get leaves buf's position unchanged while recording every name from position
        // to limit.
        for (int i = buf.position(); i < buf.limit(); i++) {
            textures.add(buf.get(i));
        }
    }

    public synchronized static void deleteList(int list) {
        // Only starts returned by genLists are valid here; any other value unboxes null and throws
        // a NullPointerException.
        GL11.glDeleteLists(list, (Integer) listSizes.remove(list));
    }

    public synchronized static void deleteAll() {
        for (Object o : listSizes.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            GL11.glDeleteLists((Integer) entry.getKey(), (Integer) entry.getValue());
        }

        listSizes.clear();

        for (int j = 0; j < textures.size(); j++) {
            GL11.glDeleteTextures(((Integer) textures.get(j)).intValue());
        }

        textures.clear();
    }

    public synchronized static ByteBuffer createByteBuffer(int size) {
        return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    }

    public static IntBuffer createIntBuffer(int size) {
        // Uses four bytes per int or float, so a size of 16 allocates 64 bytes.
        return createByteBuffer(size << 2).asIntBuffer();
    }

    public static FloatBuffer createFloatBuffer(int size) {
        return createByteBuffer(size << 2).asFloatBuffer();
    }

    static {
        listSizes = new HashMap();
        textures = new ArrayList();
    }
}
