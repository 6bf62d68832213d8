package app.module;

import app.hack.Client;
import app.hack.Friends;
import app.ui.window.DrawUtils;

import static org.lwjgl.opengl.GL11.*;
import org.lwjgl.util.glu.GLU;
import org.lwjgl.util.glu.Sphere;

import unnamed.AxisAlignedBB;
import unnamed.BreedableAnimal;
import unnamed.EntityLivingBase;
import unnamed.EntityPlayer;
import unnamed.Entity;
import unnamed.HostileMob;
import unnamed.RenderManager2;

public class HitboxRenderer extends Module {

    static Sphere sphere;
    public HitboxRenderer() {
        sphere = new Sphere();
        sphere.setDrawStyle(GLU.GLU_SILHOUETTE);
        sphere.setNormals(GLU.GLU_SMOOTH);
    }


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
        glLineWidth(0.75F);
        for(int i = 0; i < mc.theWorld.loadedEntityList.size(); ++i) {
            Entity entity = (Entity)mc.theWorld.loadedEntityList.get(i);
            if(entity != mc.thePlayer && entity instanceof EntityLivingBase) {

                boolean hostile = entity instanceof HostileMob && Client.hostileMobs.isEnabled();
                boolean animal = entity instanceof BreedableAnimal && Client.animals.isEnabled();
                boolean player = entity instanceof EntityPlayer && Client.players.isEnabled();

                if(hostile || animal || player) {

                    EntityLivingBase l = (EntityLivingBase) entity;

                    glPushMatrix();
                    double x = (l.prevPosX + (l.posX - l.prevPosX)) - RenderManager2.instance.renderPosX;
                    double y = (l.prevPosY + (l.posY - l.prevPosY)) - RenderManager2.instance.renderPosY;
                    double z = (l.prevPosZ + (l.posZ - l.prevPosZ)) - RenderManager2.instance.renderPosZ;

                    glColor3f(0, 1, 0);

                    if(KillAura.target == l) {
                        glColor3f(1, 0, 0);
                    }

                    if(l.hurtTime > 0) {
                        glColor3f(1, 0.5f, 0);
                    }

                    if(Friends.isFriend(l.getEntityName())) {
                        glColor3f(0, 0.5f, 0.5f);
                    }

                    glTranslated(x, y, z);
                    glRotatef(-l.rotationYaw, 0, 1, 0);

                    float halfWidth = l.width / 2f;
                    float height = l.height;

                    if(Client.esp.isEnabled()) {
                        drawDiagonal(new AxisAlignedBB(-halfWidth, height, -halfWidth, halfWidth, 0, halfWidth));
                        DrawUtils.drawBoxEdges(new AxisAlignedBB(-halfWidth, height, -halfWidth, halfWidth, 0, halfWidth));
                    }
                    if(Client.hitSpheres.isEnabled() && player) {
                        drawSphere();
                    }
                    glPopMatrix();
                }
            }
        }
    }

    public static void drawSphere() {
        glEnable(GL_DEPTH_TEST);
        glRotatef(90, 1, 0, 0);
        sphere.draw(4.2f, 25, 25);
        glDisable(GL_DEPTH_TEST);
    }

    public static void drawDiagonal(AxisAlignedBB box) {
        glBegin(GL_LINES);
        glVertex3d(box.minX, box.minY, box.minZ);
        glVertex3d(box.maxX, box.maxY, box.minZ);
        glEnd();
    }
}
