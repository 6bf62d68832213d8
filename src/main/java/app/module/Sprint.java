package app.module;

import app.hack.Client;

public class Sprint extends Module {
    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {

    }

    @Override
    public void onTick() {

    }

    public boolean shouldSprint() {
        if (Client.noFall.isEnabled()) {
            return true;
        } else {
            return mc.hu.c7;
        }

    }

    @Override
    public void onRender() {

    }
}
