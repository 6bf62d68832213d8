package app.module;

import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.opengl.GL11;

import app.hack.Client;
import app.hack.Marker;

public class Particles extends Module {

    public static ArrayList particles = new ArrayList();

    @Override
    public void onEnable() {
    }

    @Override
    public void onPostTick() {
    }

    public double posX;
    public double posY;
    public double posZ;


    @Override
    public void onTick() {
        for (final Marker marker : Marker.markers)
            marker.update();
    }


    @Override
    public void onRender() {
        if (Client.breadcrumbs.isEnabled()) {

            GL11.glLineWidth(3);
            GL11.glEnable(GL11.GL_LINE_SMOOTH);

            GL11.glDisable(GL11.GL_FOG);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            GL11.glDepthMask(true);
            GL11.glColor3f(1, 0, 0);
            for (final Marker marker : Marker.markers)
                marker.render(0, 0, 0);
            GL11.glEnable(GL11.GL_FOG);
        }
    }

    public void setParticleOffset(float x, float y, float z) {
    }

    class Particle {
        double posX;
        double posY;
        double posZ;
        String label;
        float red, green, blue;

        public Particle(double posX, double posY, double posZ) {
            this.posX = posX;
            this.posY = posY;
            this.posZ = posZ;
            Random random = new Random();
            red = (random.nextInt(255) + 1) / 255f;
            green = (random.nextInt(255) + 1) / 255f;
            blue = (random.nextInt(255) + 1) / 255f;
            label = Client.currentUser;
        }
    }
}
