/*
 * Steps and draws a list of Particle2 objects on the GUI. Each update snapshots a particle, steps
 * it, and drops it once it is dead. Rendering blends between the snapshot and the current state by
 * partialTicks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class ParticleManager extends ScreenDrawer {
   private List particles = new ArrayList();
   private Minecraft minecraft;

   public ParticleManager(Minecraft minecraft) {
      this.minecraft = minecraft;
   }

   public void updateParticles() {
      for(int i = 0; i < this.particles.size(); ++i) {
         Particle2 p = (Particle2)this.particles.get(i);
         p.savePrevious();
         p.update(this);
         if(p.dead) {
            // Decrementing i after removal stops the element that shifted into this slot from
            // being skipped.
            this.particles.remove(i--);
         }
      }

   }

   public void renderParticles(float partialTicks) {
      this.minecraft.textureManager.bindTexture(this.minecraft.textureManager.getTexture("/gui/particles.png"));

      for(int i = 0; i < this.particles.size(); ++i) {
         Particle2 p = (Particle2)this.particles.get(i);
         // The −4 centres the 8×8 sprite on the position. For example, prevPosX 10, posX 14 and
         // partialTicks 0.5 give 12 − 4 = 8.
         int x = (int)(p.prevPosX + (p.posX - p.prevPosX) * (double)partialTicks - 4.0D);
         int y = (int)(p.prevPosY + (p.posY - p.prevPosY) * (double)partialTicks - 4.0D);
         float a = (float)(p.prevAlpha + (p.alpha - p.prevAlpha) * (double)partialTicks);
         GL11.glColor4f((float)(p.prevRed + (p.red - p.prevRed) * (double)partialTicks), (float)(p.prevGreen + (p.green - p.prevGreen) * (double)partialTicks), (float)(p.prevBlue + (p.blue - p.prevBlue) * (double)partialTicks), a);
         this.drawTexturedModalRect(x, y, 40, 0, 8, 8);
      }

   }
}
