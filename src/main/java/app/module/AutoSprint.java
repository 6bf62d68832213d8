package app.module;

import app.hack.Client;
import app.hack.MinecraftAccess;

public class AutoSprint extends Module {
    @Override
    public void onEnable() {
    }

    @Override
    public void onPostTick() {
    }

    @Override
    public void onTick() {
        if (MinecraftAccess.getPlayer().onGround) {
            if (MinecraftAccess.getPlayer().movementInput.moveForward > 0){
                if (Client.autoJump.isEnabled()) {
                    MinecraftAccess.getPlayer().jump();
                    if (Client.sprint.isEnabled()){
                        MinecraftAccess.getPlayer().setSprinting(true);
                    }
                }
            }
        }
        if (Client.noCheat.isEnabled()) {
            MinecraftAccess.getPlayer().stepHeight = 0.5f;
        } else {
            MinecraftAccess.getPlayer().stepHeight = Client.stepHeight.getValue();
        }
    }

    @Override
    public void onRender() {

    }
}
