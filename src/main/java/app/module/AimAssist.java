package app.module;

import app.controller.ClientPlayer;
import app.hack.Client;

import unnamed.BlockActionPacket2;
import unnamed.Block;
import unnamed.EntityPlayer;
import unnamed.MathHelper;
import unnamed.AnimationPacket;

public class AimAssist extends Module {
    public boolean enabled;
    public float reach;
    public float smoothSpeed;
    int targetX = 0;
    int targetY = 0;
    int targetZ = 0;
    int tickCounter = 0;
    int pitchOffset = 0;
    int yawOffset = 0;
    int cooldown;
    boolean hasTarget;

    @Override
    public void onEnable() {

    }

    @Override
    public void onPostTick() {
        if(!Client.smasher.isEnabled()) {
            return;
        }
        if(cooldown > 0) {
            return;
        }

        ClientPlayer player = mc.thePlayer;

        int blockId = mc.theWorld.getBlockId(targetX, targetY, targetZ);

        Block targetBlock = Block.blocksById[blockId];

        if(mc.theWorld.getBlockId(targetX, targetY, targetZ) != 0) {
            mc.getNetHandler().sendPacket(new BlockActionPacket2(0, targetX, targetY, targetZ, 1));
            mc.getNetHandler().sendPacket(new AnimationPacket(player, 1));

            //breaking block on client side too
            mc.playerController.breakBlock(targetX, targetY, targetZ, 1);
            targetX = -1;
            targetY = -1;
            targetZ = -1;
            cooldown = 5 - (int)Client.smasherSpeed.getValue();
        }

        if(mc.theWorld.getBlockId(targetX, targetY, targetZ) == 0) {
            targetX = -1;
            targetY = -1;
            targetZ = -1;
        }

        hasTarget = false;
    }

    @Override
    public void onTick() {
        if(!Client.smasher.isEnabled()) {
            return;
        }

        if(cooldown > 0) {
            cooldown--;
            return;
        }

        if(targetX != -1 && targetY != -1 && targetZ != -1) {
            float dx = (float)(mc.thePlayer.posX - this.targetX);
            float dy = (float)(mc.thePlayer.posY - this.targetY);
            float dz = (float)(mc.thePlayer.posZ - this.targetZ);
            float distance = MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
            int blockId = mc.theWorld.getBlockId(targetX, targetY, targetZ);

            if(distance > 4 || distance < -4 || blockId == 0) {
                targetX = -1;
                targetY = -1;
                targetZ = -1;
            }
        }

        for(int i = 3; i >= -3; --i) {
            for(int j = 3; j >= -3; --j) {
                for (int k = 3; k >= -3; --k) {


                    int blockX = (int) mc.thePlayer.posX + i;
                    int blockY = (int) mc.thePlayer.posY + j;
                    int blockZ = (int) mc.thePlayer.posZ + k;
                    int blockId = mc.theWorld.getBlockId(blockX, blockY, blockZ);

                    float dx = (float) (mc.thePlayer.posX - blockX);
                    float dy = (float) (mc.thePlayer.posY - blockY);
                    float dz = (float) (mc.thePlayer.posZ - blockZ);
                    float distance = MathHelper.sqrt(dx * dx + dy * dy + dz * dz);

                    if((blockId == 50
                            || blockId == 6
                            || blockId == 32
                            || blockId == 31
                            || blockId == 37
                            || blockId == 38
                            || blockId == 76
                            || blockId == 59
                            || blockId == 55
                            || blockId == 75
                            || blockId == 104
                            || blockId == 105
                            || blockId == 111
                            || blockId == 83
                            || blockId == 51
                            || blockId == 39
                            || blockId == 40
                            || blockId == 93
                            || blockId == 94
                            || blockId == 115) && distance < 4 && distance > -4) {

                        //i want to break this block
                        aimOrTarget(blockX, blockY, blockZ);
                        hasTarget = true;
                        return;

                    }
                }
            }
        }

        if(!hasTarget) {

            Client.serverYaw = mc.thePlayer.rotationYaw;
            Client.serverPitch = mc.thePlayer.rotationPitch;
        }


        if(targetX != -1 && targetY != -1 && targetZ != -1) {
            aimOrTarget(targetX, targetY, targetZ);
        }
    }

    @Override
    public void onRender() {

    }

    public void aimOrTarget(int x, int y, int z) {
        if(targetX == -1 && targetY == -1 && targetZ == -1) {
            setTargetAndAim(x, y, z);
        } else if(mc.playerController.isCreative()) {
            setTargetAndAim(x, y, z);
        } else {
            aimAtTarget(x, y, z);
        }
    }

    public void setTargetAndAim(int x, int y, int z) {
        setTarget(x, y, z);
        aimAt(x, y, z);
    }

    public void setTarget(int x, int y, int z) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
    }

    public void aimAt(int x, int y, int z) {
        EntityPlayer player = mc.thePlayer;
        double dx = (x + 0.5F) - player.posX;
        double dz = (z + 0.5F) - player.posZ;
        double dy = player.posY + player.getEyeHeight() - (y + 0.5F);
        double horizontal = MathHelper.sqrtDouble(dx * dx + dz * dz);
        float yaw = (float)(Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        float pitch = (float)(-(Math.atan2(dy, horizontal) * 180.0 / Math.PI));
        applyRotation(yaw, pitch);
    }

    public void aimAtTarget(int x, int y, int z) {
        aimAt(this.targetX, this.targetY, this.targetZ);
    }


    public void applyRotation(float yaw, float pitch) {
        Client.serverYaw = approachAngle(Client.serverYaw, yaw, 100000);
        Client.serverPitch = -approachAngle(Client.serverPitch, pitch, 100000);
    }
}
