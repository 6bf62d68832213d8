package app.module;

import app.hack.Client;

public class AutoJump extends Module{
    int tickCounter = 0;
    @Override
    public void onEnable() {

    }

    @Override
    public void onPostTick() {
        tickCounter++;


        if(Client.autoSprint.isEnabled()) {
        if(tickCounter >= 600 + 2)
            tickCounter = 0;
            if(tickCounter < 600) {
                if (mc.thePlayer.movementInput.moveForward != 0 & !mc.thePlayer.isSprinting()) {
                    mc.thePlayer.setSprinting(true);

                }
            }
        }
        }

    @Override
    public void onTick() {

    }

    @Override
    public void onRender() {

    }
}
