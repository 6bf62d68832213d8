package app.module;

import static org.lwjgl.opengl.GL11.*;

import java.util.Random;

import app.hack.Client;
import app.hack.Friends;
import app.ui.window.DrawUtils;

import unnamed.Boat;
import unnamed.EntityPlayer;
import unnamed.LocalPlayer;
import unnamed.HostileMob;
import unnamed.CartEntity;
import unnamed.BreedableAnimal;
import unnamed.Entity;
import unnamed.EntityLivingBase;
import unnamed.MathHelper;
import unnamed.RenderManager2;
import unnamed.AxisAlignedBB;

public class KillAura extends Module {
    public boolean hasTarget;
    public static Entity target = null;
    public Entity previousTarget = null;
    public float aimProgress;
    boolean attackReady = true;
    private long lastCheckTime = 0;
    private long lastAttackTime = -1;

    @Override
    public void onTick() {
        if (Client.killAura.isEnabled() && !mc.thePlayer.isDead) {
            if (previousTarget != null && previousTarget.isDead) {
                previousTarget = null;
            }
            this.findTarget();
            if (previousTarget != null) {
                target = previousTarget;
            }

            if (!hasTarget) {
                Client.serverYaw = mc.thePlayer.rotationYaw;
                Client.serverPitch = mc.thePlayer.rotationPitch;
                this.hasTarget = false;
                return;
            }
            if (mc.thePlayer.getDistanceToEntity(target) <= Client.auraRange.getValue() + 1.25 && !target.isDead) {
                faceEntity(target);
            }
        } else {
            hasTarget = false;
        }
    }

    public void faceEntity(Entity entity) {
        target = entity;
        EntityPlayer player = mc.thePlayer;
        double dx = entity.posX - player.posX;
        double dz = entity.posZ - player.posZ;
        double dy = (player.posY + player.getEyeHeight()) - (entity.posY + entity.getEyeHeight());
        double horizontalDistance = MathHelper.sqrtDouble(dx * dx + dz * dz);
        float yaw = (float) ((Math.atan2(dz, dx) * 180D) / Math.PI) - 90F;
        float pitch = (float) -((Math.atan2(dy, horizontalDistance) * 180D) / Math.PI);
        rotateTo(yaw, pitch);

    }

    @Override
    public void onPostTick() {
        try {

            if (target == null || !isValidTarget(target) || !Client.killAura.isEnabled() || mc.thePlayer.isDead)
                return;
            if (!target.isDead && mc.thePlayer.getDistanceToEntity(target) <= Client.auraRange.getValue() && !mc.thePlayer.isDead) {
                if (isAttackDelayOver((long) (1000.0F / Client.auraAps.getValue() + new Random().nextInt(10)))) {
                    lastAttackTime = System.nanoTime() / 1000000;
                    mc.thePlayer.setSprinting(false);
                    mc.thePlayer.swingItem();
                    this.mc.playerController.attackEntity(mc.thePlayer, target);
                }

                lastCheckTime = System.nanoTime() / 1000000;


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        hasTarget = false;
    }

    private boolean isAttackDelayOver(float step) {
        return lastCheckTime - lastAttackTime > step;
    }

    public void rotateTo(float yaw, float pitch) {

        Client.serverYaw = approachAngle(Client.serverYaw, yaw, 100000) + new Random().nextInt(2);
        Client.serverPitch = -approachAngle(Client.serverPitch, pitch, 100000) + new Random().nextInt(2);
        if (Client.aimbot.isEnabled()) {
            mc.thePlayer.rotationYaw = approachAngle(mc.thePlayer.rotationYaw, yaw, 100000) + new Random().nextInt(2);
            mc.thePlayer.rotationPitch = -approachAngle(mc.thePlayer.rotationPitch, pitch, 100000) + new Random().nextInt(2);
        }
    }


    @Override
    public void onEnable() {

    }

    public void findTarget() {
        target = null;
        for (int i = 0; i < mc.theWorld.loadedEntityList.size(); i++) {
            Entity entity = (Entity) mc.theWorld.loadedEntityList.get(i);

            if (entity == mc.thePlayer || entity.isDead)
                continue;
            if ((entity instanceof HostileMob) && !Client.hostileMobs.isEnabled())
                continue;
            if (entity instanceof BreedableAnimal && !Client.animals.isEnabled())
                continue;
            if ((entity instanceof EntityPlayer) && !(entity instanceof LocalPlayer) && !Client.players.isEnabled())
                continue;
            if ((entity instanceof CartEntity || entity instanceof Boat) && !Client.vehicles.isEnabled())
                continue;
            if (entity instanceof EntityPlayer && Friends.isFriend(((EntityPlayer) entity).username))
                continue;
            if (mc.thePlayer.getDistanceToEntity(entity) >= Client.auraRange.getValue() + 1.25)
                continue;
            if (entity instanceof EntityLivingBase || (entity instanceof CartEntity || entity instanceof Boat) && Client.vehicles.isEnabled()) {
                if (target == null && mc.thePlayer.getAITarget() != null)
                    target = mc.thePlayer.getAITarget();
                if (target == null)
                    target = entity;
                hasTarget = true;
                if (entity.isDead || !isValidTarget(entity))
                    continue;
                if (!((mc.thePlayer.getDistanceToEntity(entity) < mc.thePlayer.getDistanceToEntity(target))))
                    continue;
                target = entity;
            }
        }
    }


    @Override
    public void onRender() {
        if (target == null || target.isDead)
            return;
        if (target != previousTarget)
            return;
        double x = target.prevPosX + (target.posX - target.prevPosX) - RenderManager2.renderPosX;
        double y = target.prevPosY + (target.posY - target.prevPosY) - RenderManager2.renderPosY;
        double z = target.prevPosZ + (target.posZ - target.prevPosZ) - RenderManager2.renderPosZ;
        glColor3f(1.0f, 0.0f, 0.0f);
        glTranslated(x, y, z);
        glRotatef(-target.rotationYaw, 0, 1, 0);
        float w = 0.1f;
        float h = target.height;
        DrawUtils.drawBoxEdges(new AxisAlignedBB(w, h, w, -w, 0, -w));
        glColor4f(1.0f, 0.0f, 0.0f, 0.2f);
        DrawUtils.drawFilledBox(new AxisAlignedBB(w, h, w, -w, 0, -w));
    }

    public boolean isValidTarget(Entity target) {

        return true;
    }

}
