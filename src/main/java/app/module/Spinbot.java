package app.module;

import java.util.Random;

import app.hack.Client;

public class Spinbot extends Module{
    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {

    }

    @Override
    public void onTick() {
        if (Client.retard.isEnabled()) {
            Client.hudScale = approachAngle(Client.hudScale, new Random().nextInt(360), 100000);
            Client.hudX = -approachAngle(Client.hudX, new Random().nextInt(360), 100000);
        }
        if (Client.headInBody.isEnabled())
            Client.hudX = 180;
        if (Client.moonWalk.isEnabled())
            Client.hudScale = mc.thePlayer.rotationYaw - 180;
        if (!Client.moonWalk.isEnabled() && !Client.retard.isEnabled())
            Client.hudScale = mc.thePlayer.rotationYaw;
        if (mc.thePlayer.isUsingItem() && Client.noCheat.isEnabled()) {
            Client.hudScale = mc.thePlayer.rotationYaw;
            Client.hudX = mc.thePlayer.rotationPitch;
        }

    }

    @Override
    public void onRender() {

    }
}
