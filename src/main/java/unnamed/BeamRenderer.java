/*
 * Draws an animated vertical beam for a Beacon as two sets of textured quads: an inner four-sided
 * column whose corners rotate with world time, then a fixed square shell around it. render casts
 * the tile entity to Beacon and passes it to renderBeam. renderBeam does nothing unless the
 * beacon's animation progress is above zero. Beam height scales with that progress up to 256
 * units, and the texture's V coordinate scrolls with time. Lighting, texturing and depth writes
 * are switched back on at the end.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class BeamRenderer extends GameHolder
{
    public void renderBeam(Beacon beacon, double x, double y, double z, float partialTicks)
    {
        float animationProgress = beacon.getAnimationProgress();
        if (animationProgress > 0.0f)
        {
            Tessellator tessellator = Tessellator.instance;
            bindTexture("/misc/beam.png");
            // Repeat wrapping is needed because the V coordinates below run far outside 0..1
            // (hundreds of units), so the texture tiles along the column and scrolls instead of
            // clamping to its edge.
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_CULL_FACE);
            GL11.glDisable(GL11.GL_BLEND);
            // The inner column is drawn with blending off and depth writes on.
            GL11.glDepthMask(true);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);

            // Adding partialTicks, the fraction of a tick since the last update, makes the scroll
            // and spin move smoothly between ticks.
            float time = beacon.getWorld().getWorldTime() + partialTicks;
            float v = -time * 0.2f - MathHelper.floor(-time * 0.1f);

            int layer = 1;
            // With layer fixed at 1, (layer & 1) is 1, so the factor is 1 - 2.5 = -1.5 and angle =
            // time * -0.0375, which is -0.75 radians after 20 ticks.
            double angle = time * 0.025 * (1.0 - (layer & 1) * 2.5);

            // Inner rotating beam
            tessellator.startDrawingQuads();
            tessellator.setColorRGBA(255, 255, 255, 32);
            // Radius 0.2 keeps the rotating corners within 0.3..0.7 of the block, around its
            // centre (0.5, 0.5).
            double radius = 0.2 * layer;

            // Every corner uses the same radius and a fixed offset from angle, so all four lie on
            // one circle about the block centre and spin together as a single column.
            double x0 = 0.5 + Math.cos(angle + 2.356194490192345) * radius;
            double z0 = 0.5 + Math.sin(angle + 2.356194490192345) * radius;

            double x1 = 0.5 + Math.cos(angle + 0.7853981633974483) * radius;
            double z1 = 0.5 + Math.sin(angle + 0.7853981633974483) * radius;

            double x2 = 0.5 + Math.cos(angle + 3.9269908169872414) * radius;
            double z2 = 0.5 + Math.sin(angle + 3.9269908169872414) * radius;

            double x3 = 0.5 + Math.cos(angle + 5.497787143782138) * radius;
            double z3 = 0.5 + Math.sin(angle + 5.497787143782138) * radius;

            // Height is 256 when animationProgress is 1 and shrinks linearly with it.
            double height = 256.0f * animationProgress;
            double minU = 0.0;
            double maxU = 1.0;
            double v0 = -1.0f + v;
            // The V span is scaled by 0.5 / radius = 2.5, so the inner texture repeats 2.5 times
            // per unit of height; at progress 1 the span is 256 * 2.5 = 640.
            double v1 = 256.0f * animationProgress * (0.5 / radius) + v0;

            // Each group of four vertices is one side of the column, ordered top, bottom, bottom,
            // top; U runs from 1 to 0 across the side, and V runs from v1 at the top to v0 at the
            // bottom.
            tessellator.addVertexWithUV(x + x0, y + height, z + z0, maxU, v1);
            tessellator.addVertexWithUV(x + x0, y, z + z0, maxU, v0);
            tessellator.addVertexWithUV(x + x1, y, z + z1, minU, v0);
            tessellator.addVertexWithUV(x + x1, y + height, z + z1, minU, v1);

            tessellator.addVertexWithUV(x + x3, y + height, z + z3, maxU, v1);
            tessellator.addVertexWithUV(x + x3, y, z + z3, maxU, v0);
            tessellator.addVertexWithUV(x + x2, y, z + z2, minU, v0);
            tessellator.addVertexWithUV(x + x2, y + height, z + z2, minU, v1);

            tessellator.addVertexWithUV(x + x1, y + height, z + z1, maxU, v1);
            tessellator.addVertexWithUV(x + x1, y, z + z1, maxU, v0);
            tessellator.addVertexWithUV(x + x3, y, z + z3, minU, v0);
            tessellator.addVertexWithUV(x + x3, y + height, z + z3, minU, v1);

            tessellator.addVertexWithUV(x + x2, y + height, z + z2, maxU, v1);
            tessellator.addVertexWithUV(x + x2, y, z + z2, maxU, v0);
            tessellator.addVertexWithUV(x + x0, y, z + z0, minU, v0);
            tessellator.addVertexWithUV(x + x0, y + height, z + z0, minU, v1);

            tessellator.draw();

            // The shell uses standard alpha blending and is drawn without depth writes, so its
            // faces don't block each other in the depth buffer.
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glDepthMask(false);

            // Outer translucent shell
            tessellator.startDrawingQuads();
            tessellator.setColorRGBA(255, 255, 255, 32);
            // The shell corners are fixed at 0.2 and 0.8, a square 0.6 wide centred on the block
            // that does not rotate.
            double x0b = 0.2;
            double z0b = 0.2;
            double x1b = 0.8;
            double z1b = 0.2;
            double x3b = 0.2;
            double z3b = 0.8;
            double x2b = 0.8;
            double z2b = 0.8;

            double heightB = 256.0f * animationProgress;
            double minUB = 0.0;
            double maxUB = 1.0;
            double v0B = -1.0f + v;
            // Unlike the inner column, the V span here equals the height, giving one texture
            // repeat per unit.
            double v1B = 256.0f * animationProgress + v0B;

            tessellator.addVertexWithUV(x + x0b, y + heightB, z + z0b, maxUB, v1B);
            tessellator.addVertexWithUV(x + x0b, y, z + z0b, maxUB, v0B);
            tessellator.addVertexWithUV(x + x1b, y, z + z1b, minUB, v0B);
            tessellator.addVertexWithUV(x + x1b, y + heightB, z + z1b, minUB, v1B);

            tessellator.addVertexWithUV(x + x2b, y + heightB, z + z2b, maxUB, v1B);
            tessellator.addVertexWithUV(x + x2b, y, z + z2b, maxUB, v0B);
            tessellator.addVertexWithUV(x + x3b, y, z + z3b, minUB, v0B);
            tessellator.addVertexWithUV(x + x3b, y + heightB, z + z3b, minUB, v1B);

            tessellator.addVertexWithUV(x + x1b, y + heightB, z + z1b, maxUB, v1B);
            tessellator.addVertexWithUV(x + x1b, y, z + z1b, maxUB, v0B);
            tessellator.addVertexWithUV(x + x2b, y, z + z2b, minUB, v0B);
            tessellator.addVertexWithUV(x + x2b, y + heightB, z + z2b, minUB, v1B);

            tessellator.addVertexWithUV(x + x3b, y + heightB, z + z3b, maxUB, v1B);
            tessellator.addVertexWithUV(x + x3b, y, z + z3b, maxUB, v0B);
            tessellator.addVertexWithUV(x + x0b, y, z + z0b, minUB, v0B);
            tessellator.addVertexWithUV(x + x0b, y + heightB, z + z0b, minUB, v1B);

            tessellator.draw();

            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glDepthMask(true);
        }
    }

    /**
     * The cast requires the tile entity to be a Beacon; any other type throws ClassCastException.
     */
    @Override
    public void render(TileEntity tileEntity, double x, double y, double z, float partialTicks)
    {
        renderBeam((Beacon)tileEntity, x, y, z, partialTicks);
    }
}
