// Stand-in for the host game's class TextureQuadDrawer: only the members this project calls.
package unnamed;

/**
 * Draws a unit square of texture as a thin slab: the front face at z = 0 and the back face at
 * z = -thickness.
 */
public class TextureQuadDrawer {
    public static void drawQuad(Tessellator tessellator, float u1, float v1, float u2, float v2, float thickness) {
        tessellator.startDrawingQuads();
        tessellator.setNormal(0.0F, 0.0F, 1.0F);
        tessellator.addVertexWithUV(0.0D, 0.0D, 0.0D, u1, v2);
        tessellator.addVertexWithUV(1.0D, 0.0D, 0.0D, u2, v2);
        tessellator.addVertexWithUV(1.0D, 1.0D, 0.0D, u2, v1);
        tessellator.addVertexWithUV(0.0D, 1.0D, 0.0D, u1, v1);
        tessellator.draw();
        tessellator.startDrawingQuads();
        tessellator.setNormal(0.0F, 0.0F, -1.0F);
        tessellator.addVertexWithUV(0.0D, 1.0D, -thickness, u1, v1);
        tessellator.addVertexWithUV(1.0D, 1.0D, -thickness, u2, v1);
        tessellator.addVertexWithUV(1.0D, 0.0D, -thickness, u2, v2);
        tessellator.addVertexWithUV(0.0D, 0.0D, -thickness, u1, v2);
        tessellator.draw();
    }
}
