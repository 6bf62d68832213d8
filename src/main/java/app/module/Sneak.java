package app.module;

import app.hack.Client;

public class Sneak extends Module {
    @Override
    public void onEnable() {

    }

    @Override
    public void onPostTick() {

    }

    @Override
    public void onTick() {
        if(Client.flight.isEnabled() || Client.freeCam.isEnabled()){
            mc.thePlayer.onGround = true;
        }
    }

    @Override
    public void onRender() {

    }
}
