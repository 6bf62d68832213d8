package app.module;

import app.hack.Client;

public class Fly extends Module {
    @Override
    public void onEnable() {

    }

    @Override
    public void onPostTick() {
        if (Client.brightness.isEnabled()) {
            mc.gameSettings.gammaSetting += 1;
        } else {
            mc.gameSettings.gammaSetting -= 1;
        }
        if (mc.gameSettings.gammaSetting > Client.brightnessValue.getValue()) {
            mc.gameSettings.gammaSetting = Client.brightnessValue.getValue();
        }
        if (mc.gameSettings.gammaSetting < 0) {
            mc.gameSettings.gammaSetting = 0;
        }
        if (Client.xray.isEnabled()){
            mc.gameSettings.gammaSetting = 69;
        }
    }

    @Override
    public void onTick() {

    }

    @Override
    public void onRender() {

    }
}
