package app.module;

import static org.lwjgl.opengl.GL11.*;

import java.util.Random;

import app.hack.Client;
import app.hack.Friends;
import app.ui.window.DrawUtils;

import unnamed.ab7;
import unnamed.abi;
import unnamed.abl;
import unnamed.abw;
import unnamed.aca;
import unnamed.acx;
import unnamed.ae8;
import unnamed.aex;
import unnamed.af0;
import unnamed.ca;
import unnamed.ls;

public class KillAura extends Module {
    public boolean hasTarget;
    public ae8 target = null;
    public ae8 previousTarget = null;
    public float aimProgress;
    boolean attackReady = true;
    private long lastCheckTime = 0;
    private long lastAttackTime = -1;

    @Override
    public void onTick() {
        if (Client.killAura.isEnabled() && !mc.hu.c0) {
            if (previousTarget != null && previousTarget.c0) {
                previousTarget = null;
            }
            this.findTarget();
            if (previousTarget != null) {
                target = previousTarget;
            }

            if (!hasTarget) {
                Client.hudScale = mc.hu.cp;
                Client.hudX = mc.hu.dc;
                this.hasTarget = false;
                return;
            }
            if (mc.hu.a(target) <= Client.auraRange.getValue() + 1.25 && !target.c0) {
                faceEntity(target);
            }
        } else {
            hasTarget = false;
        }
    }

    public void faceEntity(ae8 entity) {
        target = entity;
        abi player = mc.hu;
        double dx = entity.cv - player.cv;
        double dz = entity.ct - player.ct;
        double dy = (player.cu + player.X()) - (entity.cu + entity.X());
        double horizontalDistance = af0.int_(dx * dx + dz * dz);
        float yaw = (float) ((Math.atan2(dz, dx) * 180D) / 3.141592653589793D) - 90F;
        float pitch = (float) -((Math.atan2(dy, horizontalDistance) * 180D) / 3.141592653589793D);
        rotateTo(yaw, pitch);

    }

    @Override
    public void onDisable() {
        try {

            if (target == null || !isValidTarget(target) || !Client.killAura.isEnabled() || mc.hu.c0)
                return;
            if (!target.c0 && mc.hu.a(target) <= Client.auraRange.getValue() && !mc.hu.c0) {
                if (isAttackDelayOver((long) (1000.0F / Client.auraAps.getValue() + new Random().nextInt(10)))) {
                    lastAttackTime = System.nanoTime() / 1000000;
                    mc.hu.else_(false);
                    mc.hu.dm();
                    this.mc.hz.if__4(mc.hu, target);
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

        Client.hudScale = approachAngle(Client.hudScale, yaw, 100000) + new Random().nextInt(2);
        Client.hudX = -approachAngle(Client.hudX, pitch, 100000) + new Random().nextInt(2);
        if (Client.aimbot.isEnabled()) {
            mc.hu.cp = approachAngle(mc.hu.cp, yaw, 100000) + new Random().nextInt(2);
            mc.hu.dc = -approachAngle(mc.hu.dc, pitch, 100000) + new Random().nextInt(2);
        }
    }


    @Override
    public void onEnable() {

    }

    public void findTarget() {
        for (int i = 0; i < mc.hw.C.size(); i++) {
            ae8 entity = (ae8) mc.hw.C.get(i);

            if (entity == mc.hu || entity.c0)
                continue;
            if ((entity instanceof abw) && !Client.hostileMobs.isEnabled())
                continue;
            if (entity instanceof acx && !Client.animals.isEnabled())
                continue;
            if ((entity instanceof abi) && !(entity instanceof abl) && !Client.players.isEnabled())
                continue;
            if ((entity instanceof aca || entity instanceof ab7) && !Client.vehicles.isEnabled())
                continue;
            if (entity instanceof abi && Friends.isFriend(((abi) entity).ma))
                continue;
            if (mc.hu.a(entity) >= Client.auraRange.getValue() + 1.25)
                continue;
            if (entity instanceof aex || (entity instanceof aca || entity instanceof ab7) && Client.vehicles.isEnabled()) {
                if (target == null && mc.hu.d4() != null)
                    target = mc.hu.d4();
                if (target == null)
                    target = entity;
                hasTarget = true;
                if (entity.c0 || !isValidTarget(entity))
                    continue;
                if (!((mc.hu.a(entity) < mc.hu.a(target))))
                    continue;
                target = entity;
            }
        }
    }


    @Override
    public void onRender() {
        if (target == null || target.c0)
            return;
        if (target != previousTarget)
            return;
        double x = target.cS + (target.cv - target.cS) - ca.c;
        double y = target.cR + (target.cu - target.cR) - ca.b;
        double z = target.cQ + (target.ct - target.cQ) - ca.void_;
        glColor3f(1.0f, 0.0f, 0.0f);
        glTranslated(x, y, z);
        glRotatef(-target.cp, 0, 1, 0);
        float w = 0.1f;
        float h = target.cX;
        DrawUtils.drawBoxEdges(new ls(w, h, w, -w, 0, -w));
        glColor4f(1.0f, 0.0f, 0.0f, 0.2f);
        DrawUtils.drawBoxFaces(new ls(w, h, w, -w, 0, -w));
    }

    public boolean isValidTarget(ae8 target) {

        return true;
    }

}
