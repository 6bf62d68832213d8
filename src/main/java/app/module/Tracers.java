package app.module;

import org.lwjgl.opengl.GL11;

import app.hack.Client;
import app.hack.Friends;
import unnamed.BreedableAnimal;
import unnamed.Entity;
import unnamed.EntityLivingBase;
import unnamed.EntityPlayer;
import unnamed.HostileMob;
import unnamed.RenderManager2;

public class Tracers extends Module {

    @Override
    public void onEnable() {
    }

    @Override
    public void onPostTick() {}

    @Override
    public void onTick() {

    }


    @Override
    public void onRender() {
        if (Client.tracer.isEnabled()){
            for (int i = 0; i < mc.theWorld.loadedEntityList.size(); i++) {
                Entity entity = (Entity) mc.theWorld.loadedEntityList.get(i);
                if (!(entity instanceof EntityLivingBase)) {
                    continue;
                }
                boolean display = false;
                if (entity instanceof HostileMob && Client.monsters.isEnabled()) {
                    display = true;
                }
                if (entity instanceof BreedableAnimal && Client.animals.isEnabled()) {
                    display = true;
                }
                if (entity instanceof EntityPlayer && Client.players.isEnabled()) {
                    display = true;
                }
                if (!display) {
                    continue;
                }
                EntityLivingBase living = (EntityLivingBase) entity;
                if (living == mc.thePlayer || living.isDead) {
                    continue;
                }
                double x = ((living.prevPosX + (living.posX - living.prevPosX)) - RenderManager2.instance.renderPosX);
                double y = ((living.prevPosY + (living.posY - living.prevPosY)) - RenderManager2.instance.renderPosY);
                double z = ((living.prevPosZ + (living.posZ - living.prevPosZ)) - RenderManager2.instance.renderPosZ);
                float distance = mc.thePlayer.getDistanceToEntity(living);

                GL11.glColor4f(10f / distance, 0.05f * distance, 0.0f, 1.0f);

                if (Friends.isFriend(living.getEntityName())) {
                    GL11.glColor4f(0, 0.5f, 0.5882353f, 1.0f);
                }
                GL11.glLineWidth(1.0f);

                GL11.glBegin(GL11.GL_LINES);
                GL11.glVertex2d(0, 0);
                GL11.glVertex3d(x, y, z);
                GL11.glEnd();
            }
        }
    }
}
