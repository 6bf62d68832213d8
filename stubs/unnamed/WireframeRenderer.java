// Stand-in for the host game's class WireframeRenderer: only the members this project calls.
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Draws the twelve edges of a box as lines.
 */
public class WireframeRenderer {
    public static void drawBoundingBox(AxisAlignedBB box) {
        Tessellator tessellator = Tessellator.instance;
        // The four corners around the box, as seen from above
        double[] xs = {box.minX, box.maxX, box.maxX, box.minX};
        double[] zs = {box.minZ, box.minZ, box.maxZ, box.maxZ};
        double[] ys = {box.minY, box.maxY};
        for (int j = 0; j < ys.length; ++j) {
            tessellator.startDrawing(GL11.GL_LINE_STRIP);
            for (int i = 0; i <= 4; ++i) {
                tessellator.addVertex(xs[i % 4], ys[j], zs[i % 4]);
            }
            tessellator.draw();
        }
        tessellator.startDrawing(GL11.GL_LINES);
        for (int i = 0; i < 4; ++i) {
            tessellator.addVertex(xs[i], box.minY, zs[i]);
            tessellator.addVertex(xs[i], box.maxY, zs[i]);
        }
        tessellator.draw();
    }
}
