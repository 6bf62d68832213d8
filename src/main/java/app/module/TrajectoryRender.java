package app.module;

import static org.lwjgl.opengl.GL11.*;

import unnamed.RenderManager2;

public class TrajectoryRender extends Module{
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
        glLineWidth(2f);
        glColor3f(1.0f, 1.0f, 1.0f);
        glBegin(GL_LINE_STRIP);
        double
                x = mc.thePlayer.posX,
                y = mc.thePlayer.posY,
                z = mc.thePlayer.posZ;
        double
                mx = mc.thePlayer.motionX,
                mz = mc.thePlayer.motionZ;
        glVertex3d(0, 0, 0);
        for(int i = 0; i < 100; i++)
        {
            x += mx;
            z += mz;
            mx *= 0.99D;
            mz *= 0.99D;
            y -= 0.5D;

            glVertex3d(x - RenderManager2.instance.renderPosX, y - RenderManager2.instance.renderPosY, z - RenderManager2.instance.renderPosZ);
        }
        glEnd();
    }
}
