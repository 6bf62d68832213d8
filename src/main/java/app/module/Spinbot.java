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
            Client.hudScale = mc.hu.cp - 180;
        if (!Client.moonWalk.isEnabled() && !Client.retard.isEnabled())
            Client.hudScale = mc.hu.cp;
        if (mc.hu.K() && Client.noCheat.isEnabled()) {
            Client.hudScale = mc.hu.cp;
            Client.hudX = mc.hu.dc;
        }

    }

    @Override
    public void onRender() {

    }
}
