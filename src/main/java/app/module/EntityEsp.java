package app.module;

import static org.lwjgl.opengl.GL11.*;

import app.hack.Client;
import app.ui.window.DrawUtils;

import unnamed.RenderManager2;
import unnamed.AxisAlignedBB;
import unnamed.ChestEntity;

public class EntityEsp extends Module {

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
        if(!Client.chestEsp.isEnabled())
            return;
        for (Object o : mc.theWorld.loadedTileEntityList) {
            if (!(o instanceof ChestEntity)) continue;
            ChestEntity chest = (ChestEntity) o;
            double x = chest.xCoord - RenderManager2.renderPosX;
            double y = chest.yCoord - RenderManager2.renderPosY;
            double z = chest.zCoord - RenderManager2.renderPosZ;
            if (distanceTo(chest.xCoord, chest.yCoord, chest.zCoord) > 100)
                continue;
            glColor3f(0.5f, 0.5f, 1.0f);
            glLineWidth(0.75f);
            glEnable(GL_LINE_SMOOTH);
            DrawUtils.drawBoxEdges(new AxisAlignedBB(x, y, z, x + 1, y + 1, z + 1));
            glColor4f(0.0f, 0.0f, 1.0f, 0.05f);
            DrawUtils.drawFilledBox(new AxisAlignedBB(x, y, z, x + 1, y + 1, z + 1));
            glColor4f(0.0f, 0.0f, 0.0f, 1.0f);
            if (Client.tracer.isEnabled()) {
                glBegin(GL_LINES);
                glVertex3d(0, 0, 0);
                glVertex3d(x + 0.5, y + 0.5, z + 0.5);
                glEnd();
            }
        }
    }
}
