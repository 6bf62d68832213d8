// Stand-in for the host game's class Frustum: only the members this project calls.
package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * The view volume of the current GL projection and modelview matrices, for boxes given in world
 * coordinates around a camera at (cameraX, cameraY, cameraZ).
 */
public class Frustum {
    private float[][] planes = new float[6][4];
    private double cameraX;
    private double cameraY;
    private double cameraZ;

    public Frustum(double cameraX, double cameraY, double cameraZ) {
        this.cameraX = cameraX;
        this.cameraY = cameraY;
        this.cameraZ = cameraZ;
        FloatBuffer buffer = BufferUtils.createFloatBuffer(16);
        float[] projection = new float[16];
        float[] modelview = new float[16];
        GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, buffer);
        buffer.get(projection);
        buffer.clear();
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, buffer);
        buffer.get(modelview);
        // clip = projection * modelview, both column-major
        float[] clip = new float[16];
        for (int column = 0; column < 4; column++) {
            for (int row = 0; row < 4; row++) {
                float sum = 0.0F;
                for (int k = 0; k < 4; k++) {
                    sum += projection[k * 4 + row] * modelview[column * 4 + k];
                }
                clip[column * 4 + row] = sum;
            }
        }
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 4; j++) {
                planes[i * 2][j] = clip[j * 4 + 3] - clip[j * 4 + i];
                planes[i * 2 + 1][j] = clip[j * 4 + 3] + clip[j * 4 + i];
            }
        }
    }

    /** True when any part of the box may be in view. */
    public boolean isBoxInFrustum(AxisAlignedBB box) {
        return countInside(box, true) == 6;
    }

    /** True when the whole box is in view, so the tile entities in it need no test of their own. */
    public boolean isTileEntityVisible(AxisAlignedBB box) {
        return countInside(box, false) == 6;
    }

    /**
     * Counts the planes that have the box's nearest (anyCorner) or farthest corner on their inner
     * side.
     */
    private int countInside(AxisAlignedBB box, boolean anyCorner) {
        double minX = box.minX - cameraX;
        double minY = box.minY - cameraY;
        double minZ = box.minZ - cameraZ;
        double maxX = box.maxX - cameraX;
        double maxY = box.maxY - cameraY;
        double maxZ = box.maxZ - cameraZ;
        int inside = 0;
        for (int i = 0; i < 6; i++) {
            float[] p = planes[i];
            boolean positiveX = p[0] >= 0.0F == anyCorner;
            boolean positiveY = p[1] >= 0.0F == anyCorner;
            boolean positiveZ = p[2] >= 0.0F == anyCorner;
            double x = positiveX ? maxX : minX;
            double y = positiveY ? maxY : minY;
            double z = positiveZ ? maxZ : minZ;
            if (p[0] * x + p[1] * y + p[2] * z + p[3] >= 0.0D) {
                inside++;
            }
        }
        return inside;
    }
}
