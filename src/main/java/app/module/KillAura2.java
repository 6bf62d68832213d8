package app.module;

import org.lwjgl.opengl.GL11;

import app.hack.Client;
import app.ui.window.DrawUtils;
import unnamed.AxisAlignedBB;
import unnamed.BreedableAnimal;
import unnamed.EntityLivingBase;
import unnamed.EntityPlayer;
import unnamed.HostileMob;
import unnamed.ItemBow2;
import unnamed.MathHelper;
import unnamed.RenderManager2;

public class KillAura2 extends Module {
    public EntityLivingBase target;

    @Override
    public void onTick() {
        if (Client.bowAimbot.isEnabled()){
            if (mc.thePlayer.getHeldItem() == null) {
                return;
            }
            if (!(mc.thePlayer.getHeldItem().getItem() instanceof ItemBow2)) {
                return;
            }
            for (int i = 0; i < mc.theWorld.loadedEntityList.size(); i++) {
                if (!(mc.theWorld.loadedEntityList.get(i) instanceof EntityLivingBase)) {
                    continue;
                }
                EntityLivingBase prey = (EntityLivingBase) mc.theWorld.loadedEntityList.get(i);
                if (prey instanceof HostileMob && !Client.monsters.isEnabled()) {
                    continue;
                }
                if (prey instanceof BreedableAnimal && !Client.animals.isEnabled()) {
                    continue;
                }
                if (prey instanceof EntityPlayer && !Client.players.isEnabled()) {
                    continue;
                }
                if (prey == mc.thePlayer || prey.isDead) {
                    continue;
                }
                if (!mc.thePlayer.canEntityBeSeen(prey)) {
                    continue;
                }
                if (prey == mc.thePlayer) {
                    continue;
                }
                if (target == null) {
                    target = prey;
                }
                if (mc.thePlayer.getDistanceToEntity(prey) < mc.thePlayer.getDistanceToEntity(target)) {
                    target = prey;
                }
            }

            if (target != null) {
                if (target.isDead || !mc.thePlayer.canEntityBeSeen(target)) {
                    target = null;
                }
            }
            if (target == null) {

            } else {
                if (!mc.thePlayer.canEntityBeSeen(target)) {
                    return;
                }
                double xDiff = target.posX - mc.thePlayer.posX;
                double zDiff = target.posZ - mc.thePlayer.posZ;
                double yDiff = (mc.thePlayer.posY + mc.thePlayer.getEyeHeight()) - (target.posY + target.getEyeHeight()) - mc.thePlayer.getDistanceToEntity(target) / 10f + 0.5;
                double dist = MathHelper.sqrtDouble(xDiff * xDiff + zDiff * zDiff);

                float yaw = (float) ((Math.atan2(zDiff, xDiff) * 180.0D) / Math.PI) - 90.0F;
                float pitch = (float) -((Math.atan2(yDiff, dist) * 180.0D) / Math.PI);

                mc.thePlayer.rotationPitch = -approachAngle(mc.thePlayer.rotationPitch, pitch, 100000.0F) - 0.5f;
                mc.thePlayer.rotationYaw = approachAngle(mc.thePlayer.rotationYaw, yaw, 100000.0F);
            }
        }
    }

    @Override
    public void onEnable() {

    }

    @Override
    public void onPostTick() {

    }

    @Override
    public void onRender() {
        if (Client.bowAimbot.isEnabled()){
        if (target == null) {
            return;
        }
        if (target.isDead) {
            return;
        }
        double x = target.prevPosX + (target.posX - target.prevPosX) - RenderManager2.instance.renderPosX;
        double y = target.prevPosY + (target.posY - target.prevPosY) - RenderManager2.instance.renderPosY;
        double z = target.prevPosZ + (target.posZ - target.prevPosZ) - RenderManager2.instance.renderPosZ;
        GL11.glColor3f(0, 0, 1);
        GL11.glBegin(GL11.GL_LINES);
        GL11.glVertex3d(0, 0, 0);
        GL11.glVertex3d(x, y, z);
        GL11.glEnd();
        GL11.glTranslated(x, y, z);

        GL11.glRotatef(-target.rotationYaw, 0, 1, 0);
        float d3 = target.width;
        DrawUtils.drawBoxEdges(new AxisAlignedBB(-d3, 0.25, -d3, d3, -0.25, d3));

        GL11.glColor4f(0, 0, 1, 0.2f);
        DrawUtils.drawFilledBox(new AxisAlignedBB(-d3, 0.25, -d3, d3, -0.25, d3));
        }
    }
}
