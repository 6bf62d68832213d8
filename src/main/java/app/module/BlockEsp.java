package app.module;

import static org.lwjgl.opengl.GL11.*;

import java.util.ArrayList;

import app.hack.Client;
import app.ui.window.DrawUtils;

import unnamed.AxisAlignedBB;

public class BlockEsp extends Module {

    public volatile ArrayList blocks = new ArrayList();
    public boolean searching;
    public BlockEsp()
    {
        searching = false;
        (new Thread(new Runnable()
        {
            public void run()
            {
                do
                {
                    ArrayList found = new ArrayList();
                    for(int x = -128; x < 128; x++)
                    {
                        for(int y = -128; y < 128; y++)
                        {
                            for(int z = -128; z < 128 && searching; z++)
                                if(mc.theWorld != null && mc.thePlayer != null)
                                {
                                    int blockId = mc.theWorld.getBlockId((int)mc.thePlayer.posX + x, (int)mc.thePlayer.posY + y, (int)mc.thePlayer.posZ + z);
                                    if(blockId != 0 && blockId == Client.searchBlockId) {
                                        found.add(new BlockPos((int)mc.thePlayer.posX + x, (int)mc.thePlayer.posY + y, (int)mc.thePlayer.posZ + z));
                                    }
                                }

                        }
                    }
                    blocks = found;
                    try {
                        Thread.sleep(10000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while(true);
            }
        })).start();
    }
    @Override
    public void onEnable() {


    }
    @Override
    public void onPostTick() {
    }
    @Override
    public void onTick() {
    }

    @Override
    public void onRender() {
        ArrayList current = blocks;
        for(int i = 0; i < current.size(); i++)
        {
            BlockPos position = (BlockPos)current.get(i);
            if(mc.theWorld.getBlockId((int)position.x, (int)position.y, (int)position.z) != 0)
            {
                glPushMatrix();
                glColor4f(0.0f, 0.2f, 0.7f,  0.2f);
                double x = position.x - mc.renderViewEntity.posX;
                double y = position.y - mc.renderViewEntity.posY;
                double z = position.z - mc.renderViewEntity.posZ;
                glTranslated(x + 0.5, y, z + 0.5);
                DrawUtils.drawCube(x, y, z, 0.5F);
                glColor4f(0.0f, 0.2f, 0.7f, 1.0f);
                DrawUtils.drawBoxEdges(new AxisAlignedBB(-0.5D, 1.0D, -0.5D, 0.5D, 0.0D, 0.5D));
                glPopMatrix();
            }
        }
    }
    private static void setColorFromArgb(int color)
    {
        float alpha = (float)(color >> 24 & 255) / 255F;
        float red = (float)(color >> 16 & 255) / 255F;
        float green = (float)(color >> 8 & 255) / 255F;
        float blue = (float)(color & 255) / 255F;
        glColor4f(red, green, blue, 1);
    }
    class BlockPos
    {

        double x;
        double y;
        double z;
        String owner;
        public BlockPos(double x, double y, double z)
        {
            this.x = x;
            this.y = y;
            this.z = z;
            owner = Client.currentUser;
        }


    }
}
