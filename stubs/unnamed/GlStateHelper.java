// Stand-in for the host game's class GlStateHelper: only the members this project calls.
package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Turns the two fixed directional lights used for models and items on and off.
 */
public class GlStateHelper {
    private static FloatBuffer buffer = BufferUtils.createFloatBuffer(4);

    public static void enableStandardLighting() {
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_LIGHT0);
        GL11.glEnable(GL11.GL_LIGHT1);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glColorMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT_AND_DIFFUSE);
        GL11.glLight(GL11.GL_LIGHT0, GL11.GL_POSITION, set(0.2F, 1.0F, -0.7F, 0.0F));
        GL11.glLight(GL11.GL_LIGHT0, GL11.GL_DIFFUSE, set(0.6F, 0.6F, 0.6F, 1.0F));
        GL11.glLight(GL11.GL_LIGHT1, GL11.GL_POSITION, set(-0.2F, 1.0F, 0.7F, 0.0F));
        GL11.glLight(GL11.GL_LIGHT1, GL11.GL_DIFFUSE, set(0.6F, 0.6F, 0.6F, 1.0F));
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glLightModel(GL11.GL_LIGHT_MODEL_AMBIENT, set(0.4F, 0.4F, 0.4F, 1.0F));
    }

    public static void disableStandardLighting() {
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_LIGHT0);
        GL11.glDisable(GL11.GL_LIGHT1);
        GL11.glDisable(GL11.GL_COLOR_MATERIAL);
    }

    /** The standard lights, turned to suit items drawn flat on screen. */
    public static void enableGuiLighting() {
        GL11.glPushMatrix();
        GL11.glRotatef(-30.0F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(165.0F, 1.0F, 0.0F, 0.0F);
        enableStandardLighting();
        GL11.glPopMatrix();
    }

    private static FloatBuffer set(float a, float b, float c, float d) {
        buffer.clear();
        buffer.put(a).put(b).put(c).put(d);
        buffer.flip();
        return buffer;
    }
}
