/*
 * Static immediate-mode OpenGL helpers that draw textured quads, filled and outlined rectangles,
 * button faces, lines, circles, triangles, cubes, spheres, box outlines and scissor rectangles.
 * The button helpers call drawBorderedRect, which calls drawGradientRect and drawLine. The button
 * helpers and drawBorderedRect each double the coordinates, halve the matrix scale and scale back
 * afterwards, so the net position is unchanged. Several methods switch depth test, blending and
 * texturing and on exit set them to fixed values rather than the ones found on entry, so later
 * drawing inherits those values. zLevel is shared state read by every textured quad.
 */
package app.ui.window;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Sphere;

import unnamed.Tessellator;
import unnamed.WindowScale;
import unnamed.AxisAlignedBB;

import app.hack.Client;
import app.hack.MinecraftAccess;

public class DrawUtils
{
    /**
     * Depth coordinate given to all four vertices of each drawTexturedQuad call. It is static, so
     * a value set by one caller stays in effect for every later quad until it is changed.
     */
    public static float zLevel = 0;

    public static void drawLogo(int xPosition, int yPosition)
    {
        // Resets the colour to opaque white so that colour left by earlier drawing does not tint
        // the texture. With scale 2, the 254 by 256 region shows as 127 by 128 units.
        GL11.glColor4f(1, 1, 1, 1);
        drawTexture("java_lol.png", xPosition, yPosition, 2, 0, 254, 256, 2);
    }

    /**
     * Binds a texture loaded from under /HalsClient/ and draws region (u, v, width, height) of it
     * at screen position (x, y), shrunk by factor scale. Leaves depth test on, blend off and
     * texturing on.
     */
    public static void drawTexture(String path, int x, int y, float u, float v, float width, float height, float scale)
    {
        Minecraft mc = MinecraftAccess.getMinecraft();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        // Blending uses whichever glBlendFunc is current; this method does not set one.
        GL11.glEnable(GL11.GL_BLEND);
        // The position is multiplied by scale below so that, after this 1/scale scaling, the quad
        // still lands on (x, y). Example: scale = 2 and x = 10 draws at 20 in scaled units, which is
        // 10 on screen.
        GL11.glScalef(1.0F/scale, 1.0F/scale, 1.0F/scale);
        mc.textureManager.bindTexture(mc.textureManager.getTexture("/HalsClient/" + path));
        drawTexturedQuad(x*scale, y*scale, u, v, width, height);
        // Undoes the 1/scale scaling. Both glScalef calls must use the same scale or the matrix is
        // left scaled for later drawing.
        GL11.glScalef(scale, scale, scale);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    /**
     * Draws one quad through the shared Tessellator with the texture already bound. The corner (x,
     * y) gets texture point (u, v). The same width and height size both the quad and its texture
     * region, so one texel maps to one unit.
     */
    public static void drawTexturedQuad(float x, float y, float u, float v, float width, float height)
    {
        // Both factors are 1/256. For example, u = 2 with width 254 gives texture coordinates
        // 2/256 to 256/256, which is 1.0, so u and v count texels on a 256 by 256 grid.
        float f = 0.00390625F;
        float f1 = 0.00390625F;
        Tessellator tessellator = Tessellator.instance;
        tessellator.startDrawingQuads();
        tessellator.addVertexWithUV(x + (float)0, y + height, zLevel, (u + (float)0) * f, (v + height) * f1);
        tessellator.addVertexWithUV(x + width, y + height, zLevel, (u + width) * f, (v + height) * f1);
        tessellator.addVertexWithUV(x + width, y + (float)0, zLevel, (u + width) * f, (v + (float)0) * f1);
        tessellator.addVertexWithUV(x + (float)0, y + (float)0, zLevel, (u + (float)0) * f, (v + (float)0) * f1);
        tessellator.draw();
    }

    /**
     * Fills the rectangle with fillColor and outlines it with borderColor, both packed as ARGB.
     * Example: 0xaa363636 gives alpha 170/255, about 0.67, and grey 54/255, about 0.21.
     */
    public static void drawBorderedRect(float x1, float y1, float x2, float y2, float lineWidth, int fillColor, int borderColor)
    {
        // Doubling the coordinates and halving the matrix puts the one-unit fill inset at half a
        // caller unit, while lineWidth stays in pixels because the matrix does not affect line
        // width. Example: x1 = 10 becomes 20 and draws back at 10. When a button helper has
        // already doubled, it becomes 40 under a 0.25 matrix.
        float scale = 2F;
        x1 *= scale;
        y1 *= scale;
        x2 *= scale;
        y2 *= scale;
        GL11.glScalef(0.5F, 0.5F, 0.5F);
        // The push comes after the halving, so the pop restores the halved matrix and the final
        // glScalef(2) is still needed.
        GL11.glPushMatrix();
        // Each channel is shifted down, masked to 0..255 and divided by 255. The mask also drops
        // the sign bits that >> copies in when alpha is 0x80 or more. The fill is inset one unit
        // so it sits inside the border lines.
        drawGradientRect(x1 + 1, y1 + 1, x2 - 1, y2 - 1, (fillColor >> 16 & 255) / 255F, (fillColor >> 8 & 255) / 255F, (fillColor & 255) / 255F, (fillColor >> 24 & 255) / 255F);
        drawLine(x1, y1 + 0.5F, x1, y2 - 0.5F, lineWidth, borderColor);//left
        drawLine(x2, y1 + 0.5F, x2, y2 - 0.5F, lineWidth, borderColor);//right
        drawLine(x1 + 0.5F, y1, x2 - 0.5F, y1, lineWidth, borderColor);//top
        drawLine(x1 + 0.5F, y2, x2 - 0.5F, y2, lineWidth, borderColor);//bottom
        GL11.glPopMatrix();
        GL11.glScalef(2.0F, 2.0F, 2.0F);
    }

    /**
     * Panel button face. Hover is shown only when the button is enabled, so a disabled button
     * always draws like an idle one. This doubling and the one in drawBorderedRect together give
     * 4x coordinates under a 0.25 matrix.
     */
    public static void drawPanelButton(float x1, float y1, float x2, float y2, boolean enabled, float mouseX, float mouseY)
    {
        float scale = 2F;
        x1 *= scale;
        y1 *= scale;
        x2 *= scale;
        y2 *= scale;
        float tmpOffset = enabled ? 0.1f : 0.0f;
        GL11.glScalef(0.5F, 0.5F, 0.5F);
        float r = 0.21176471f, g = 0.21568628f, b = 0.22352941f, t = (0.6f);
        // The edges were already doubled, so halving them compares the mouse against the caller's
        // own edges. The bounds are exclusive, so a mouse exactly on an edge does not count as
        // hovering.
        if(enabled && mouseX > x1/2 && mouseX < x2/2 && mouseY > y1/2 && mouseY < y2/2) //Hovered
            drawBorderedRect(x1, y1, x2, y2, 2.5F, 0xaa363636, 0xff666666 );
        else
            drawBorderedRect(x1, y1, x2, y2, 2.5F, 0xaa242424, 0xff565656 );
        GL11.glScalef(2.0F, 2.0F, 2.0F);
    }
    /**
     * Flat button face in four shades, one for each mix of hovered or not and enabled or not.
     * Unlike drawPanelButton, hover changes the shade even when the button is disabled.
     */
    public static void drawFlatButton(float x1, float y1, float x2, float y2, boolean enabled, float mouseX, float mouseY)
    {
        float scale = 2F;
        x1 *= scale;
        y1 *= scale;
        x2 *= scale;
        y2 *= scale;
        float tmpOffset = enabled ? 0.1f : 0.0f;
        GL11.glScalef(0.5F, 0.5F, 0.5F);
        float r = 0.36862746f, g = 0.36862746f, b = 0.36862746f, t = (0.6f);
        // Same exclusive test against the caller's own edges as drawPanelButton.
        if(mouseX > x1/2 && mouseX < x2/2 && mouseY > y1/2 && mouseY < y2/2) //Hovered
        {
            if(enabled) //Enabled
                drawBorderedRect(x1, y1, x2, y2, 1, 0xaa767676, 0xff9E9E9E );
            else
                drawBorderedRect(x1, y1, x2, y2, 1, 0xbb565656, 0xff7E7E7E );
        }
        else
        {
            if(enabled) //Enabled
                drawBorderedRect(x1, y1, x2, y2, 1, 0xaa666666, 0xff8E8E8E );
            else
                drawBorderedRect(x1, y1, x2, y2, 1, 0xbb363636, 0xff5E5E5E );
        }
        GL11.glScalef(2.0F, 2.0F, 2.0F);
    }

    // Filled rectangle whose top edge is drawn slightly lighter than its bottom edge
    public static void drawGradientRect(float x1, float y1, float x2, float y2, float r, float g, float b, float alpha)
    {
        // Depth test is off so the quad draws over anything drawn before it, and texturing is off
        // so the bound texture does not colour it. On exit texturing and depth test are on and
        // blending is off, whatever they were on entry.
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        // Standard alpha blending.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        float verticalColorOffset = 0.03f;
        // Smooth shading makes GL blend from the bottom colour to the top colour, which is 0.03
        // higher in each channel.
        GL11.glShadeModel(GL11.GL_SMOOTH);
        //bottom left to right
        GL11.glColor4f(r, g, b, alpha);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2f(x1, y2);
        GL11.glVertex2f(x2, y2);
        GL11.glColor4f(r+verticalColorOffset, g+verticalColorOffset, b+verticalColorOffset, alpha);
        GL11.glVertex2f(x2, y1);
        GL11.glVertex2f(x1, y1);
        GL11.glEnd();
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }
    /**
     * Line outline of radius 1 around (f, f1), with f3 the number of degrees to trace and one
     * vertex per degree. Angle 0 is at (f, f1 + 1), and x uses the sine, so the point moves toward
     * +x as the angle grows. f3 = 360 gives 361 vertices. With f3 below 360 the loop still closes,
     * using a straight chord back to the start.
     */
    public static void drawCircle(float f, float f1, float f3){
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glLineWidth(1f);
        GL11.glBegin(GL11.GL_LINE_LOOP);
        for (int i = 0; i <= f3; i++){
            GL11.glVertex2d(f + (Math.sin(i * 3.141526 / 180) * 1), f1+(Math.cos(i * 3.141526 / 180) * 1));
        }
        GL11.glEnd();
        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }
    /**
     * Colour is unpacked from ARGB as in drawBorderedRect and is still current after return.
     * lineWidth is in pixels and the matrix does not change it, so the halving in drawBorderedRect
     * does not thin the border.
     */
    public static void drawLine(float x1, float y1, float x2, float y2, float lineWidth, int col){
        GL11.glColor4f((col >> 16 & 255) / 255F, (col >> 8 & 255) / 255F, (col & 255) / 255F, (col >> 24 & 255) / 255F);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glLineWidth(lineWidth);
        GL11.glBegin(GL11.GL_LINES);
        GL11.glVertex2d(x1, y1);
        GL11.glVertex2d(x2, y2);
        GL11.glEnd();
        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    /**
     * Builds a box from six drawRect faces around the current origin. x and z span -scale to
     * scale, and y spans 0 to 1 whatever scale is. Each face has its own push and pop, so its
     * translate and rotate do not carry into the next face. drawRect's double winding keeps every
     * face visible from inside and outside.
     */
    public static void drawCube(double posX, double posY, double posZ, float scale){
        GL11.glPushMatrix();
        {
            //opposite face
            GL11.glTranslated(0,0,-scale);
            drawRect(-scale, 1, scale, 0);
        }
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        {
            //this face
            GL11.glTranslated(0,0,scale);
            drawRect(-scale, 1, scale, 0);
        }
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        {
            //right face
            GL11.glTranslated(scale,0,0);
            // A 90 degree turn about y maps the rect's x axis onto -z, so the face spans z from
            // scale to -scale at the translated x.
            GL11.glRotatef(90, 0, 1, 0);
            drawRect(-scale, 1, scale, 0);
        }
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        {
            //left face
            GL11.glTranslated(-scale,0,0);
            GL11.glRotatef(90, 0, 1, 0);
            drawRect(-scale, 1, scale, 0);
        }
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        {
            //bottom face
            GL11.glTranslated(0,0,-scale);
            // A 90 degree turn about x maps the rect's y range of 0 to 2*scale onto z. With the
            // translate, that is z from -scale to scale at y = 0.
            GL11.glRotatef(90, 1, 0, 0);
            drawRect(-scale, scale*2, scale, 0);
        }
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        {
            //top face
            GL11.glTranslated(0,1,-scale);
            // Same turn as the bottom face, lifted by the translate to y = 1, the top of the side
            // faces.
            GL11.glRotatef(90, 1, 0, 0);
            drawRect(-scale, scale*2, scale, 0);
        }
        GL11.glPopMatrix();
    }

    /**
     * The second quad repeats the first with reversed winding, so the rectangle shows from both
     * sides.
     */
    public static void drawRect(float x1, float y1, float x2, float y2)
    {
        // Uses the current colour and GL state; nothing is enabled or disabled here.
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2f(x1, y1);
        GL11.glVertex2f(x2, y1);
        GL11.glVertex2f(x2, y2);
        GL11.glVertex2f(x1, y2);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2f(x1, y2);
        GL11.glVertex2f(x2, y2);
        GL11.glVertex2f(x2, y1);
        GL11.glVertex2f(x1, y1);
        GL11.glEnd();
    }

    /**
     * Filled triangle with its base running from -radius to radius on the line y, centred on x,
     * and its apex height units toward smaller y. An outline follows in a colour 0.15 lighter per
     * channel at full opacity. The matrix is pushed and popped, but the blending, texturing and
     * line-smoothing changes are not undone, so later drawing inherits them.
     */
    public static void drawTriangle(int x, int y, double radius, double height, int color){
        GL11.glPushMatrix();
        {
            GL11.glTranslatef(x, y, 0);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            float a = (color >> 24 & 0xFF) / 255.0F;
            float r = (color >> 16 & 0xFF) / 255.0F;
            float g = (color >> 8 & 0xFF) / 255.0F;
            float b = (color & 0xFF) / 255.0F;
            GL11.glColor4f(r, g, b, a);
            // A fan of three vertices is exactly one triangle.
            GL11.glBegin(GL11.GL_TRIANGLE_FAN);
            GL11.glVertex2d(-radius, 0);
            GL11.glVertex2d(radius, 0);
            GL11.glVertex2d(0, -height);
            GL11.glEnd();
            GL11.glColor4f(r + 0.15F, g + 0.15F, b + 0.15F, 1);
            GL11.glLineWidth(1.5F);
            GL11.glEnable(GL11.GL_LINE_SMOOTH);
            // Three separate segments, the base and then the two sides, on the same corners as the
            // fill.
            GL11.glBegin(GL11.GL_LINES);
            {
                GL11.glVertex2d(radius, 0);
                GL11.glVertex2d(-radius, 0);

                GL11.glVertex2d(0, -height);
                GL11.glVertex2d(radius, 0);

                GL11.glVertex2d(0, -height);
                GL11.glVertex2d(-radius, 0);
            }
            GL11.glEnd();
        }
        GL11.glPopMatrix();
    }

    /**
     * Draws a GLU sphere at (x, y, z) with 16 slices and 16 stacks in the current colour and
     * state. A new Sphere object is made on each call, and the matrix is restored afterwards.
     */
    public static void drawSphere(double x, double y, double z, float radius)
    {
        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        new Sphere().draw(radius, 16, 16);
        GL11.glPopMatrix();
    }

    /**
     * Draws the box's 12 edges in three tessellator batches, using whatever matrix, colour and
     * line width are current.
     */
    public static void drawBoxEdges(AxisAlignedBB axisalignedbb)
    {
        Tessellator tessellator = Tessellator.instance;
        // The first two batches trace the same four corners, once at the minY coordinate and once at
        // the maxY coordinate. Each repeats its first corner as its fifth point so the ring
        // closes.
        tessellator.startDrawing(GL11.GL_LINE_STRIP);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.minY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.minY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.minY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.minY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.minY, axisalignedbb.minZ);
        tessellator.draw();
        tessellator.startDrawing(GL11.GL_LINE_STRIP);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.maxY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.maxY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.maxY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.maxY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.maxY, axisalignedbb.minZ);
        tessellator.draw();
        // The vertices go in pairs, each joining the same corner at minY and at maxY.
        tessellator.startDrawing(GL11.GL_LINES);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.minY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.maxY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.minY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.maxY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.minY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.maxY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.minY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.maxY, axisalignedbb.maxZ);
        tessellator.draw();
    }

    // Every face is drawn twice, once per winding, so it shows from both sides
    public static void drawFilledBox(AxisAlignedBB axisalignedbb)
    {
        Tessellator tessellator = Tessellator.instance;
        tessellator.startDrawingQuads();
        // The 12 batches are 6 faces, each sent twice with reversed corner order. The faces are:
        // the maxZ side, the minX side, the maxX side, the minZ side, the maxY side and the minY side.
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.minY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.minY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.maxY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.maxY, axisalignedbb.maxZ);
        tessellator.draw();
        tessellator.startDrawingQuads();
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.minY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.minY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.maxY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.maxY, axisalignedbb.maxZ);
        tessellator.draw();
        tessellator.startDrawingQuads();
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.minY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.minY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.maxY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.maxY, axisalignedbb.minZ);
        tessellator.draw();
        tessellator.startDrawingQuads();
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.minY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.minY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.maxY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.maxY, axisalignedbb.maxZ);
        tessellator.draw();
        tessellator.startDrawingQuads();
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.minY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.minY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.maxY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.maxY, axisalignedbb.maxZ);
        tessellator.draw();
        tessellator.startDrawingQuads();
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.minY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.minY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.maxY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.maxY, axisalignedbb.minZ);
        tessellator.draw();
        tessellator.startDrawingQuads();
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.minY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.minY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.maxY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.maxY, axisalignedbb.minZ);
        tessellator.draw();
        tessellator.startDrawingQuads();
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.minY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.minY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.maxY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.maxY, axisalignedbb.minZ);
        tessellator.draw();
        tessellator.startDrawingQuads();
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.maxY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.maxY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.maxY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.maxY, axisalignedbb.maxZ);
        tessellator.draw();
        tessellator.startDrawingQuads();
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.maxY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.maxY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.maxY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.maxY, axisalignedbb.maxZ);
        tessellator.draw();
        tessellator.startDrawingQuads();
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.minY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.minY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.minY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.minY, axisalignedbb.maxZ);
        tessellator.draw();
        tessellator.startDrawingQuads();
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.minY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.minY, axisalignedbb.minZ);
        tessellator.addVertex(axisalignedbb.minX, axisalignedbb.minY, axisalignedbb.maxZ);
        tessellator.addVertex(axisalignedbb.maxX, axisalignedbb.minY, axisalignedbb.maxZ);
        tessellator.draw();
    }

    /**
     * Filled sector centred at (f, f1) with radius f3. The centre vertex has colour (r, g, b, t)
     * and every rim vertex has (r1, g1, b1, t1); smooth shading blends between them. subdivisions
     * is the sweep in degrees, one rim vertex per degree. For example, 90 gives a quarter from (f,
     * f1 + f3) to (f + f3, f1), and 360 gives a full disc.
     */
    public static void drawGradientCircle(double f, double f1, double f3, float r, float g, float b, float t, float r1, float g1, float b1, float t1, float lineSize, float subdivisions){
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        // Alpha test is off while drawing, so low-alpha fragments such as a faint rim are blended
        // rather than discarded. It is switched on again on exit.
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(r,g,b,t);
        GL11.glLineWidth(lineSize);
        GL11.glBegin(GL11.GL_TRIANGLE_FAN);
        GL11.glVertex2d(f, f1);
        // The inclusive bound gives one vertex more than the sweep, so 360 closes the fan on its
        // first rim point.
        for (int i = 0; i <= subdivisions; i++){
            GL11.glColor4f(r1, g1, b1, t1);
            GL11.glVertex2d(f + (Math.sin(i * 3.141526 / 180) * f3), f1+(Math.cos(i * 3.141526 / 180) * f3));
        }
        GL11.glEnd();
        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }
    public static void drawCircleOutline(double f, double f1, double f3, int col1, float lineWidth){// col1 is unused; the colour comes from the client's button colour settings
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(Client.buttonRed.getValue(), Client.buttonGreen.getValue(), Client.buttonBlue.getValue(), Client.alpha.getValue()+0.3F);
        GL11.glLineWidth(lineWidth);
        GL11.glBegin(GL11.GL_LINE_LOOP);
        // A full 361-vertex loop of radius f3 around (f, f1), starting at +y like drawCircle.
        for (int i = 0; i <= 360; i++){
            GL11.glVertex2d(f + (Math.sin(i * 3.141526 / 180) * f3), f1+(Math.cos(i * 3.141526 / 180) * f3));
        }
        GL11.glEnd();
        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }
    /**
     * Takes a rectangle (x1, y1) to (x2, y2) in scaled units. It is multiplied by scaleFactor and
     * given a y measured from the bottom, as glScissor expects. Example: scaleFactor = 2,
     * scale.getHeight() = 240 and the rectangle (10, 20, 110, 70) give glScissor(20, 340, 200,
     * 100). Clipping applies only while GL_SCISSOR_TEST is enabled, which this method does not do.
     */
    public static void setScissor(float x1, float y1, float x2, float y2)
    {
        // Built fresh on each call, so the factor and height reflect the game settings and display
        // size at the time of the call.
        WindowScale scale = new WindowScale(MinecraftAccess.getMinecraft().gameSettings, MinecraftAccess.getMinecraft().displayWidth, MinecraftAccess.getMinecraft().displayHeight);
        int scaleFactor = scale.getScaleFactor();
        // The casts truncate toward zero. With factor 2, x1 = 10.7 gives 21.4 and then 21.
        GL11.glScissor((int)(x1*scaleFactor), (int)((scale.getHeight()-y2)*scaleFactor), (int)((x2-x1)*scaleFactor), (int)((y2-y1)*scaleFactor));
    }
}
