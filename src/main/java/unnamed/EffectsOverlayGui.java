/*
 * Extends a container screen so that the player's active potion effects are drawn as a column of
 * boxes to the left of the panel. When the screen is set up, the panel is moved right and a flag
 * is set if any effect is active. Each frame, the normal screen is drawn first and the effect
 * column is drawn over it. The effect list is read again on every draw, so the boxes always show
 * the current amplifiers and durations.
 */
package unnamed;

import java.util.Collection;

import org.lwjgl.opengl.GL11;

public abstract class EffectsOverlayGui extends ContainerScreen {
    /**
     * Set only in initGui, and only when effects were active at that moment; nothing in this class
     * clears it.
     */
    private boolean hasEffects;

    public EffectsOverlayGui(Container container) {
        super(container);
    }

    @Override
    public void initGui() {
        super.initGui();
        if (!this.mc.thePlayer.getActivePotionEffects().isEmpty()) {
            // Shifts the panel about 60 pixels right of centre to make room for the effect column.
            // For example, with width 427 and backgroundWidth 176, the centred left edge would be
            // 125, but here it is 160 + (427 - 176 - 200) / 2 = 185.
            this.guiLeft = 160 + (this.width - this.backgroundWidth - 200) / 2;
            this.hasEffects = true;
        }

    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        if (this.hasEffects) {
            this.drawActiveEffects();
        }

    }

    private void drawActiveEffects() {
        // Each box is 140 wide and starts 124 pixels left of the panel, so its right 16 pixels
        // overlap the panel edge.
        int x = this.guiLeft - 124;
        int y = this.guiTop;
        Collection effects = this.mc.thePlayer.getActivePotionEffects();
        if (!effects.isEmpty()) {
            int texture = this.mc.textureManager.getTexture("/gui/inventory.png");
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glDisable(GL11.GL_LIGHTING);
            int spacing = 33;
            // Up to five effects are spaced 33 pixels apart. With more than five, the gap shrinks
            // so the last box still starts 132 pixels below the first. For example, 7 effects give
            // 132 / 6 = 22, and the 32-high boxes overlap.
            if (effects.size() > 5) {
                spacing = 132 / (effects.size() - 1);
            }

            for(PotionEffect effect : (Collection<PotionEffect>)this.mc.thePlayer.getActivePotionEffects()) {
                Potion potion = Potion.potionTypes[effect.getPotionID()];
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                this.mc.textureManager.bindTexture(texture);
                this.drawTexturedModalRect(x, y, 0, 166, 140, 32);
                if (potion.hasStatusIcon()) {
                    int iconIndex = potion.getStatusIconIndex();
                    // The icon sheet holds 8 icons per row in 18-pixel cells, starting at v = 198.
                    // Icon index 10, for example, maps to u = 36, v = 216.
                    this.drawTexturedModalRect(x + 6, y + 7, 0 + iconIndex % 8 * 18, 198 + iconIndex / 8 * 18, 18, 18);
                }

                String name = Translations.translate(potion.getName());
                // Amplifier 0 gets no numeral, and amplifiers above 3 also get none.
                if (effect.getAmplifier() == 1) {
                    name = name + " II";
                } else if (effect.getAmplifier() == 2) {
                    name = name + " III";
                } else if (effect.getAmplifier() == 3) {
                    name = name + " IV";
                }

                this.fontRenderer.drawShadowString(name, x + 10 + 18, y + 6, 16777215);
                String duration = Potion.getDurationString(effect);
                this.fontRenderer.drawShadowString(duration, x + 10 + 18, y + 6 + 10, 8355711);
                y += spacing;
            }
        }

    }
}
