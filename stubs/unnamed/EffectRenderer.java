// Stand-in for the host game's class EffectRenderer: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

/**
 * Keeps the live particles; each tick updates them and drops the dead ones, and each frame draws
 * them facing the camera, sheet by sheet.
 */
public class EffectRenderer {
    private static final String[] SHEETS = {"/particles.png", "/terrain.png", "/gui/items.png"};
    private final List effects = new ArrayList();

    public void addEffect(Particle particle) {
        this.effects.add(particle);
    }

    public void updateEffects() {
        for (int i = 0; i < this.effects.size(); ++i) {
            Particle particle = (Particle)this.effects.get(i);
            particle.onUpdate();

            if (particle.isDead) {
                this.effects.remove(i--);
            }
        }
    }

    /**
     * Draws every particle through its own render, with the camera's turn given as the square's
     * axes; Particle.interpPosX/Y/Z must hold the camera position.
     */
    public void renderParticles(Entity camera, float partialTicks) {
        float yaw = camera.rotationYaw * (float)Math.PI / 180.0F;
        float pitch = camera.rotationPitch * (float)Math.PI / 180.0F;
        float rotX = MathHelper.cos(yaw);
        float rotZ = MathHelper.sin(yaw);
        float rotYZ = -rotZ * MathHelper.sin(pitch);
        float rotXY = rotX * MathHelper.sin(pitch);
        float rotXZ = MathHelper.cos(pitch);
        TextureManager textureManager = Minecraft.getMinecraft().textureManager;
        Tessellator tessellator = Tessellator.instance;

        for (int layer = 0; layer < SHEETS.length; ++layer) {
            textureManager.bindTexture(textureManager.getTexture(SHEETS[layer]));
            tessellator.startDrawingQuads();

            for (int i = 0; i < this.effects.size(); ++i) {
                Particle particle = (Particle)this.effects.get(i);

                if (particle.getFXLayer() == layer) {
                    particle.render(tessellator, partialTicks, rotX, rotXZ, rotZ, rotYZ, rotXY);
                }
            }

            tessellator.draw();
        }

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
