package app.module;

import java.util.Random;

import app.hack.Client;

public class Spinbot extends Module{
    @Override
    public void onEnable() {

    }

    @Override
    public void onPostTick() {

    }

    @Override
    public void onTick() {
        if (Client.retard.isEnabled()) {
            Client.serverYaw = approachAngle(Client.serverYaw, new Random().nextInt(360), 100000);
            Client.serverPitch = -approachAngle(Client.serverPitch, new Random().nextInt(360), 100000);
        }
        if (Client.headInBody.isEnabled())
            Client.serverPitch = 180;
        if (Client.moonWalk.isEnabled())
            Client.serverYaw = mc.thePlayer.rotationYaw - 180;
        if (!Client.moonWalk.isEnabled() && !Client.retard.isEnabled())
            Client.serverYaw = mc.thePlayer.rotationYaw;
        if (mc.thePlayer.isUsingItem() && Client.noCheat.isEnabled()) {
            Client.serverYaw = mc.thePlayer.rotationYaw;
            Client.serverPitch = mc.thePlayer.rotationPitch;
        }

    }

    @Override
    public void onRender() {

    }
}
