package app.module;

import app.ClientState;
import app.hack.Client;

public class Sprint extends Module {
    @Override
    public void onEnable() {

    }

    @Override
    public void onPostTick() {

    }

    @Override
    public void onTick() {
        ClientState.groundFlag = Boolean.valueOf(getGroundFlag());
    }

    public boolean getGroundFlag() {
        if (Client.noFall.isEnabled()) {
            return true;
        } else {
            return mc.thePlayer.onGround;
        }

    }

    @Override
    public void onRender() {

    }
}
