package app.module;

import java.util.ArrayList;

import app.hack.MinecraftAccess;

import net.minecraft.client.Minecraft;

import unnamed.MathHelper;

public abstract class Module {
    public static ArrayList modules = new ArrayList();
    static Minecraft mc = MinecraftAccess.getMinecraft();
    public Module() {
        modules.add(this);
    }

    public abstract void onEnable();

    public abstract void onPostTick();

    public abstract void onTick();

    public abstract void onRender();

    // Moves angle1 towards angle2 by at most f degrees, taking the shorter way round.
    public float approachAngle(float angle1, float angle2, float f)
    {

        float dif = angle2 - angle1;
        do
        {
            if(dif < -180F)
                dif += 360F;
            else
            if(dif >= 180F)
                dif -= 360F;
            else
                break;
        } while(true);
        if(dif > f)
            dif = f;
        if(dif < -f)
            dif = -f;
        return angle1 + dif;
    }

    public boolean isWithinReach (int x, int y, int z) {
        float dx = (float) (mc.thePlayer.posX - x);
        float dy = (float) (mc.thePlayer.posY - y);
        float dz = (float) (mc.thePlayer.posZ - z);
        float distance = MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
        return distance < 4f && distance > -4f;
    }
    public double distanceTo(int x, int y, int z) {
        float dx = (float) (mc.thePlayer.posX - x);
        float dy = (float) (mc.thePlayer.posY - y);
        float dz = (float) (mc.thePlayer.posZ - z);
        return MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
    }

}
