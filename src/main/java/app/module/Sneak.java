package app.module;

import app.hack.Client;

public class Sneak extends Module {
    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {

    }

    @Override
    public void onTick() {
        if(Client.flight.isEnabled() || Client.freeCam.isEnabled()){
            mc.hu.c7 = true;
        }
    }

    @Override
    public void onRender() {

    }
}
