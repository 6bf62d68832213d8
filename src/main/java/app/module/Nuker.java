package app.module;

import java.util.Random;

import org.lwjgl.opengl.GL11;

import app.controller.ClientPlayer;
import app.hack.Client;
import app.ui.window.DrawUtils;
import unnamed.AnimationPacket;
import unnamed.AxisAlignedBB;
import unnamed.Block;
import unnamed.BlockActionPacket2;
import unnamed.EntityPlayer;
import unnamed.HeldItemChangePacket;
import unnamed.ItemStack;
import unnamed.MathHelper;
import unnamed.RenderManager2;

public class Nuker extends Module {
    public int cooldownTicks;

    public int targetX = 0;
    public int targetY = 0;
    public int targetZ = 0;
    float hitTicks = 0;
    public float breakProgress;
    public boolean hasTarget;
    public int mode;

    @Override
    public void onTick() {

        if (Client.nukerBlockId == 0) {
            if (Client.idNuking.isEnabled()) {
                return;
            }
        }
        if (!Client.idNuking.isEnabled()) {
            Client.nuker.name = "Nuker";
        }

        if (cooldownTicks > 0) {
            cooldownTicks--;
            return;
        }
        if (Client.nuker.isEnabled()) {

            if (targetX != -1 && targetY != -1 && targetZ != -1) {
                int blockId = mc.theWorld.getBlockId(targetX, targetY, targetZ);
                if (!isWithinReach(targetX, targetY, targetZ) || (blockId == 0)) {

                    targetX = -1;
                    targetY = -1;
                    targetZ = -1;
                }
            }

            for (int jx = 3; jx >= -3; jx--) {
                for (int ix = 2; ix >= -3; ix--) {
                    for (int kx = 3; kx >= -3; kx--) {
                        int posX = (int) mc.thePlayer.posX + jx;
                        int posY = (int) mc.thePlayer.posY + ix;
                        int posZ = (int) mc.thePlayer.posZ + kx;
                        int blockId = mc.theWorld.getBlockId(posX, posY, posZ);
                        Block block2 = Block.blocksById[blockId];
                        if ((blockId == Client.nukerBlockId || (mode == 1 && blockId != 0) || (!Client.idNuking.isEnabled() && blockId != 0)) && isWithinReach(posX, posY, posZ)) {

                            if (Client.noCheat.isEnabled() || !mc.playerController.isCreative()) {
                                updateTarget(posX, posY, posZ);
                                hasTarget = true;
                                return;

                            }else {
                            targetX = posX;
                            targetY = posY;
                            targetZ = posZ;
                            this.onPostTick();
                            }

                        }
                    }
                }

            }
            if (!hasTarget) {
                Client.serverYaw = mc.thePlayer.rotationYaw;
                Client.serverPitch = mc.thePlayer.rotationPitch;
            }
            if (targetX != -1 && targetY != -1 && targetZ != -1) {
                updateTarget(targetX, targetY, targetZ);
            }
        }
    }

    public void updateTarget(int x, int y, int z) {
        if (targetX == -1 && targetY == -1 && targetZ == -1 || mc.playerController.isCreative()) {
            setTargetAndFace(x, y, z);
        } else {
            prepareBreak(x, y, z);
        }
    }

    public void setTargetAndFace(int x, int y, int z) {
        setTarget(x, y, z);
        faceBlock(x, y, z);
    }

    public void setTarget(int x, int y, int z) {

        targetX = x;
        targetY = y;
        targetZ = z;
        hitTicks = 0;
    }

    public void faceBlock(int x, int y, int z) {
        EntityPlayer player = mc.thePlayer;
        final double xDiff = (x + 0.5f) - player.posX;
        final double zDiff = (z + 0.5f) - player.posZ;
        final double yDiff = (player.posY + player.getEyeHeight()) - (y + 0.5f);

        final double dist = MathHelper.sqrtDouble(xDiff * xDiff + zDiff * zDiff);
        final float yaw = (float) (Math.atan2(zDiff, xDiff) * 180.0D / Math.PI) - 90.0F;
        final float pitch = (float) -(Math.atan2(yDiff, dist) * 180.0D / Math.PI);

        setRotation(yaw, pitch);
    }

    public void prepareBreak(int x, int y, int z) {
        selectBestTool();
        faceBlock(targetX, targetY, targetZ);
    }

    long lastTime;
    long currentTime;

    private boolean isTimedOut(float delay) {
        return ((currentTime - lastTime) > (delay));
    }

    @Override
    public void onPostTick() {


        currentTime = System.nanoTime() / 1000000;
        if (!Client.nuker.isEnabled()) {
            return;
        }
        if (Client.nukerBlockId == 0) {
            if (Client.idNuking.isEnabled()) {
                return;
            }
        }
        if (cooldownTicks > 0) {
            return;
        }
        if ((cooldownTicks > 0 && !mc.playerController.isHittingBlock()) && Client.noCheat.isEnabled()) {

            if (mc.theWorld.getBlockId(targetX, targetY, targetZ) != 0) {
                faceBlock(targetX, targetY, targetZ);
            }
        } else {
            ClientPlayer player = mc.thePlayer;
            int blockId = mc.theWorld.getBlockId(targetX, targetY, targetZ);
            Block block = Block.blocksById[blockId];
            if (blockId != 0) {
                if (mc.playerController.isCreative()) {
                    swingArm();
                    mc.getNetHandler().sendPacket(new BlockActionPacket2(0, targetX, targetY, targetZ, 1));
                    if (!mc.theWorld.extinguishFire(mc.thePlayer, targetX, targetY, targetZ, 1)) {
                        mc.playerController.continueBlockDamage(targetX, targetY, targetZ, 1);
                    }
                    targetX = -1;
                    targetY = -1;
                    targetZ = -1;
                    breakProgress = 0;
                    cooldownTicks = Client.noCheat.isEnabled() ? (int) (5.0F - Client.nukerSpeedCreative.getValue()) : 0;
                    hasTarget = false;
                    return;
                }
                if (mc.playerController.isHittingBlock()) {
                    swingArm();
                }
                if (hitTicks == 0) {
                    mc.getNetHandler().sendPacket(new BlockActionPacket2(0, targetX, targetY, targetZ, 1));
                }
                breakProgress += (block.getPlayerRelativeBlockHardness(player, player.worldObj, targetX, targetY, targetZ) * (Client.speedMine.isEnabled() ? Client.mineSpeed.getValue() : 1.0F));
                if (breakProgress > (Client.speedMine.isEnabled() ? 0.85f : 1f) && !mc.playerController.isCreative()) {
                    mc.getNetHandler().sendPacket(new BlockActionPacket2(2, targetX, targetY, targetZ, 1));
                    mc.playerController.continueBlockDamage(targetX, targetY, targetZ, 1);
                    breakProgress = 0;
                    hitTicks = 0;
                    targetX = -1;
                    targetY = -1;
                    targetZ = -1;
                    cooldownTicks = Client.speedMine.isEnabled() ? (Client.noCheat.isEnabled() ? 3 : 0) : 5;
                    return;
                } else {
                    mc.theWorld.destroyBlockPartially(player.entityId, targetX, targetY, targetZ, (int) (breakProgress * 10F) - 1);
                }
                hitTicks++;
            }
            if (blockId == 0) {
                targetX = -1;
                targetY = -1;
                targetZ = -1;
                breakProgress = 0;
                hitTicks = 0;
            }
        }
        hasTarget = false;
    }

    public void setRotation(float yaw, float pitch) {
        Client.serverYaw = approachAngle(Client.serverYaw, yaw, 100000.0F) + new Random().nextInt(2);
        Client.serverPitch = -approachAngle(Client.serverPitch, pitch, 100000.0F) + new Random().nextInt(2);

        if (Client.clientSideNuking.isEnabled()) {
            mc.thePlayer.rotationYaw = approachAngle(mc.thePlayer.rotationYaw, yaw, 100000.0F) + new Random().nextInt(2);
            mc.thePlayer.rotationPitch = -approachAngle(mc.thePlayer.rotationPitch, pitch, 100000.0F) + new Random().nextInt(2);
        }
    }

    public void swingArm() {
        if (Client.clientSideNuking.isEnabled()) {
            mc.thePlayer.swingItem();
        } else {
            mc.getNetHandler().sendPacket(new AnimationPacket(mc.thePlayer, 1));
        }
    }

    @Override
    public void onEnable() {

    }

    @Override
    public void onRender() {
        if (Client.nukerBlockId == 0) {

        } else {
            if (Client.nuker.isEnabled() && Client.areaOutline.isEnabled()) {

                GL11.glLineWidth(1.0f);
                for (int jx = 3; jx >= -3; jx--) {
                    for (int ix = 2; ix >= -3; ix--) {
                        for (int kx = 3; kx >= -3; kx--) {
                            int posX = (int) mc.thePlayer.posX + jx;
                            int posY = (int) mc.thePlayer.posY + ix;
                            int posZ = (int) mc.thePlayer.posZ + kx;
                            int blockId = mc.theWorld.getBlockId(posX, posY, posZ);
                            Block block4 = Block.blocksById[blockId];
                            if ((blockId == Client.nukerBlockId || (mode == 1 && blockId != 0) || (!Client.idNuking.isEnabled() && blockId != 0)) && isWithinReach(posX, posY, posZ)) {
                                double x = posX - RenderManager2.instance.renderPosX;
                                double y = posY - RenderManager2.instance.renderPosY;
                                double z = posZ - RenderManager2.instance.renderPosZ;
                                GL11.glColor4f(1f, 1f, 1f, 1.0f);
                                DrawUtils.drawBoxEdges(new AxisAlignedBB(x, y, z, x + 1.0f, y + 1.0f, z + 1.0f));
                                GL11.glColor4f(1f, 1f, 1f, 0.1f);
                                DrawUtils.drawFilledBox(new AxisAlignedBB(x, y, z, x + 1.0f, y + 1.0f, z + 1.0f));
                            }

                        }
                    }
                }

                final double xDiff = targetX - mc.thePlayer.posX;
                final double yDiff = targetY - mc.thePlayer.posY;
                final double zDiff = targetZ - mc.thePlayer.posZ;

                if (targetX != -1 && targetY != -1 && targetZ != -1) {
                    GL11.glColor4f(breakProgress * 1.0f, 1.0f - breakProgress * 1.0f, 0.0f, 1.0f);
                }
                GL11.glLineWidth(1.0f);
                DrawUtils.drawBoxEdges(new AxisAlignedBB(xDiff, yDiff, zDiff, xDiff + 1.0f, yDiff + 1.0f - breakProgress, zDiff + 1.0f));
                GL11.glColor4f(breakProgress * 1.0f, 1.0f - breakProgress * 1.0f, 0.0f, 0.1f);
                DrawUtils.drawFilledBox(new AxisAlignedBB(xDiff, yDiff, zDiff, xDiff + 1.0f, yDiff + 1.0f - breakProgress, zDiff + 1.0f));
            }
        }
    }

    @Override
    public boolean isWithinReach(int x, int y, int z) {


        final float distX = (float) (mc.thePlayer.posX - x);
        final float distY = (float) (mc.thePlayer.posY - y);
        final float distZ = (float) (mc.thePlayer.posZ - z);

        float dist = MathHelper.sqrt(distX * distX + distY * distY + distZ * distZ);
        return dist < 4F && dist > -4F;
    }

    public void selectBestTool() {
        if (Client.autoTool.isEnabled()) {
            if (cooldownTicks > 0) {
                return;
            }
            try {
                float bestSpeed = 1f;
                float worstSpeed = 0f;
                int bestSlot = -1;
                ItemStack stack1 = null;
                for (int i = 0; i < 9; i++) {
                    ItemStack stack = mc.thePlayer.inventory.getStackInSlot(i);
                    if (stack != null) {
                        float speed = stack.getStrVsBlock(Block.blocksById[mc.theWorld.getBlockId(targetX, targetY, targetZ)]);
                        if (speed > bestSpeed) {
                            bestSlot = i;
                            bestSpeed = speed;
                        }
                    }
                }
                if (bestSlot != -1) {
                    mc.thePlayer.inventory.currentItem = bestSlot;
                    mc.getNetHandler().sendPacket(new HeldItemChangePacket(bestSlot));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean hasVisibleFace(int x, int y, int z) {
        boolean flag = mc.theWorld.rayTraceBlocks(mc.theWorld.getWorldVec3Pool().getVecFromPool(mc.thePlayer.posX, mc.thePlayer.posY + mc.thePlayer.getEyeHeight(), mc.thePlayer.posZ), mc.theWorld.getWorldVec3Pool().getVecFromPool(x + 0.5, y + 1, z + 0.5)) == null;
        boolean flag1 = mc.theWorld.rayTraceBlocks(mc.theWorld.getWorldVec3Pool().getVecFromPool(mc.thePlayer.posX, mc.thePlayer.posY + mc.thePlayer.getEyeHeight(), mc.thePlayer.posZ), mc.theWorld.getWorldVec3Pool().getVecFromPool(x + 1, y + 0.5, z + 0.5)) == null;
        boolean flag2 = mc.theWorld.rayTraceBlocks(mc.theWorld.getWorldVec3Pool().getVecFromPool(mc.thePlayer.posX, mc.thePlayer.posY + mc.thePlayer.getEyeHeight(), mc.thePlayer.posZ), mc.theWorld.getWorldVec3Pool().getVecFromPool(x, y + 0.5, z + 0.5)) == null;
        boolean flag3 = mc.theWorld.rayTraceBlocks(mc.theWorld.getWorldVec3Pool().getVecFromPool(mc.thePlayer.posX, mc.thePlayer.posY + mc.thePlayer.getEyeHeight(), mc.thePlayer.posZ), mc.theWorld.getWorldVec3Pool().getVecFromPool(x + 0.5, y + 0.5, z)) == null;
        boolean flag4 = mc.theWorld.rayTraceBlocks(mc.theWorld.getWorldVec3Pool().getVecFromPool(mc.thePlayer.posX, mc.thePlayer.posY + mc.thePlayer.getEyeHeight(), mc.thePlayer.posZ), mc.theWorld.getWorldVec3Pool().getVecFromPool(x + 0.5, y + 0.5, z + 1)) == null;
        boolean flag5 = mc.theWorld.rayTraceBlocks(mc.theWorld.getWorldVec3Pool().getVecFromPool(mc.thePlayer.posX, mc.thePlayer.posY + mc.thePlayer.getEyeHeight(), mc.thePlayer.posZ), mc.theWorld.getWorldVec3Pool().getVecFromPool(x + 0.5, y, z + 0.5)) == null;
        boolean flag6 = mc.theWorld.rayTraceBlocks(mc.theWorld.getWorldVec3Pool().getVecFromPool(mc.thePlayer.posX, mc.thePlayer.posY + mc.thePlayer.getEyeHeight(), mc.thePlayer.posZ), mc.theWorld.getWorldVec3Pool().getVecFromPool(x + 0.5, y + 0.5, z + 0.5)) == null;

        return flag || flag1 || flag2 || flag3 || flag4 || flag5 || flag6;
    }

}
