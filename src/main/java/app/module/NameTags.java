package app.module;

import app.hack.Client;
import app.hack.Waypoint;
import app.ui.window.DrawUtils;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

import unnamed.RenderManager2;
import unnamed.Tessellator;
import unnamed.AxisAlignedBB;

public class NameTags extends Module {


    @Override
    public void onEnable() {

    }

    @Override
    public void onPostTick() {

    }

    @Override
    public void onTick() {

    }

    @Override
    public void onRender() {
        for (int o = 0; o < Waypoint.size(); o++) {
            Waypoint w = Waypoint.waypoints.get(o);
            if (w.isVisible() && Client.showWaypoints.isEnabled()) {

                GL11.glColor3f(w.red, w.green, w.blue);
                GL11.glLineWidth(2f);
                double x2 = w.x - RenderManager2.instance.renderPosX;
                double y2 = w.y - RenderManager2.instance.renderPosY;
                double z2 = w.z - RenderManager2.instance.renderPosZ;
                GL11.glPushMatrix();
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                GL11.glDisable(GL11.GL_TEXTURE_2D);
                GL11.glEnable(GL11.GL_LINE_SMOOTH);
                GL11.glDisable(GL11.GL_LIGHTING);
                GL11.glDisable(GL11.GL_DEPTH_TEST);
                GL11.glDepthMask(false);
                GL11.glDisable(GL11.GL_FOG);

                if (Client.findWaypoints.isEnabled()) {
                    GL11.glColor3f(w.red, w.green, w.blue);
                    GL11.glLineWidth(2.0f);
                    GL11.glBegin(GL11.GL_LINES);
                    GL11.glVertex3d(0, 0, 0);
                    GL11.glVertex3d(x2, y2, z2);
                    GL11.glEnd();
                }


                GL11.glTranslated(x2, y2 + w.yOffset, z2);
                GL11.glRotatef(w.rotation, 0, 1, 0);

                DrawUtils.drawBoxEdges(new AxisAlignedBB(-0.6, 1, -0.6, 0.6, 0, 0.6));

                GL11.glColor4f(w.red, w.green, w.blue, 0.2f);

                DrawUtils.drawSphere(0, 0, 0, 0.6f);

                GL11.glEnable(GL11.GL_TEXTURE_2D);
                GL11.glEnable(GL11.GL_LIGHTING);
                GL11.glEnable(GL11.GL_DEPTH_TEST);
                GL11.glDepthMask(true);
                GL11.glPopMatrix();

                renderNameTag(mc, w.name + " [" + (int) w.getDistance() + "]", "" + w.getDistance(), x2, y2 + w.yOffset, z2, w);

            }
        }
    }

    public static void renderNameTag(Minecraft minecraft, String name, String distance, double x, double y, double z, Waypoint w) {
        float scale = 0.01666667F * 1.6f;
        GL11.glPushMatrix();
        GL11.glTranslatef((float) x + 0.0F, (float) y + 2.3F, (float) z);
        GL11.glNormal3f(0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-minecraft.thePlayer.rotationYaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(minecraft.thePlayer.rotationPitch, 1.0F, 0.0F, 0.0F);
        GL11.glScalef(-scale, -scale, scale);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDepthMask(false);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDisable(GL11.GL_FOG);
        Tessellator tessellator = Tessellator.instance;
        int offset = 0;

        if (Float.parseFloat(distance) / 8f >= 1) {
            GL11.glScalef(Float.parseFloat(distance) / 8f, Float.parseFloat(distance) / 8f, Float.parseFloat(distance) / 8f);
        }

        GL11.glDisable(GL11.GL_TEXTURE_2D);
        tessellator.startDrawingQuads();
        int j = minecraft.fontRenderer.getStringWidthStatic(name) / 2;

        GL11.glColor4f(w.red, w.green, w.blue, 0.2f);
        tessellator.setColorRGBA(w.red, w.green, w.blue, 0.6f);


        tessellator.addVertex(-j - 1, -1 + offset, 0.0D);
        tessellator.addVertex(-j - 1, 8 + offset, 0.0D);
        tessellator.addVertex(j + 1, 8 + offset, 0.0D);
        tessellator.addVertex(j + 1, -1 + offset, 0.0D);
        tessellator.draw();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        minecraft.fontRenderer.drawStringLocal(name, -minecraft.fontRenderer.getStringWidthStatic(name) / 2, offset, -1);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(true);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glPopMatrix();
    }
}
