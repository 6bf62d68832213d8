/*
 * Shows a timed notification for an Achievement in the top right corner of the screen.
 * showAchievement or showStatistic stores the text, the achievement and a start time. render,
 * called each frame, turns the time since that start into a vertical slide offset, sets up a
 * scaled overlay through setupOverlay, and draws the background, the text and the achievement's
 * item icon. A displayStart of zero means there is nothing to show, and render resets it to zero
 * once an achievement toast's 3000-unit run ends.
 */
package unnamed;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class AchievementToast extends ScreenDrawer {
    private Minecraft minecraft;
    private int scaledWidth;
    private int scaledHeight;
    private String title;
    private String description;
    private Achievement achievement;
    /**
     * Start time taken from Minecraft.getSystemTime; render skips all drawing while it is zero.
     */
    private long displayStart;
    private ItemStackRenderer itemRenderer;
    /**
     * Selects the single wrapped-description layout and exempts the toast from being reset when
     * its time runs out.
     */
    private boolean isStatistic;

    public AchievementToast(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.itemRenderer = new ItemStackRenderer();
    }

    public void showAchievement(Achievement achievement) {
        // Achievement mode shows a fixed translated heading above the achievement's translated
        // name.
        this.title = Translations.translate("achievement.get");
        this.description = Translations.translate(achievement.getName());
        this.displayStart = Minecraft.getSystemTime();
        this.achievement = achievement;
        this.isStatistic = false;
    }

    public void showStatistic(Achievement achievement) {
        this.title = Translations.translate(achievement.getName());
        // The description is used without translation, and render draws only this text in
        // statistic mode, never the title.
        this.description = achievement.getDescription();
        // Start partway into the animation so the toast appears already slid in
        this.displayStart = Minecraft.getSystemTime() - 2500L;
        // With the 2500 offset, render starts at progress 2500/3000 ≈ 0.83, where the folded pulse
        // is about 0.33 and the offset is already 0; it stays there until progress 0.875 (2625
        // elapsed) and slides up after that.
        this.achievement = achievement;
        this.isStatistic = true;
    }

    /**
     * Replaces both matrices with a GUI projection. The viewport covers the whole window, while
     * the ortho box uses WindowScale's scaled size with y growing downward, so toast coordinates
     * are scaled GUI units.
     */
    private void setupOverlay() {
        GL11.glViewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        this.scaledWidth = this.minecraft.displayWidth;
        this.scaledHeight = this.minecraft.displayHeight;
        WindowScale windowScale = new WindowScale(this.minecraft.gameSettings, this.minecraft.displayWidth, this.minecraft.displayHeight);
        this.scaledWidth = windowScale.getWidth();
        this.scaledHeight = windowScale.getHeight();
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0, this.scaledWidth, this.scaledHeight, 0.0, 1000.0, 3000.0);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        // The -2000 shift places drawing at z=0 midway inside the 1000..3000 clip range set by
        // glOrtho.
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
    }

    public void render() {
        if (this.achievement != null && this.displayStart != 0L) {
            // Progress runs from 0 to 1 over 3000 units of Minecraft.getSystemTime() since the
            // start. For example, 1500 elapsed gives 0.5.
            double progress = (double)(Minecraft.getSystemTime() - this.displayStart) / 3000.0;
            // Only achievement toasts are reset here once progress leaves 0..1, so later calls
            // return at the first check; statistic toasts skip this test and keep being drawn.
            if (!this.isStatistic && (progress < 0.0D || progress > 1.0D)) {
                this.displayStart = 0L;
                return;
            }

            this.setupOverlay();
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            GL11.glDepthMask(false);
            // Slide-in/slide-out offset: rises to 1 at the midpoint and falls back
            double pulse = progress * 2.0D;
            if (pulse > 1.0D) {
                pulse = 2.0D - pulse;
            }

            // Alpha is above zero only while pulse is under 0.25, that is, during the first and
            // last eighth of the run; in between, the toast rests fully shown. For example,
            // progress 0.0625 gives pulse 0.125, alpha 0.5, quad 0.0625 and y = -(int)2.25 = -2.
            double alpha = 1.0D - pulse * 4.0D;
            if (alpha < 0.0D) {
                alpha = 0.0D;
            }

            double squared = alpha * alpha;
            double quad = squared * squared;
            // The 160-wide panel sits against the right edge; y runs from -36 at progress 0,
            // hiding the 32-high panel above the top, to 0 when it is fully shown.
            int x = this.scaledWidth - 160;
            int y = 0 - (int)(quad * 36.0D);
            int textureId = this.minecraft.textureManager.getTexture("/achievement/bg.png");
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
            GL11.glDisable(GL11.GL_LIGHTING);
            this.drawTexturedModalRect(x, y, 96, 202, 160, 32);
            if (this.isStatistic) {
                // Statistic text wraps at 120 wide and starts on the same row an achievement title
                // would use.
                this.minecraft.fontRenderer.drawSplitString(this.description, x + 30, y + 7, 120, -1);
            } else {
                this.minecraft.fontRenderer.drawString(this.title, x + 30, y + 7, -256);
                this.minecraft.fontRenderer.drawString(this.description, x + 30, y + 18, -1);
            }

            // The item icon is drawn with GUI lighting and color material on; afterwards lighting
            // is turned off and the depth writes and test disabled earlier in render are turned
            // back on.
            GlStateHelper.enableGuiLighting();
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            GL11.glEnable(GL11.GL_COLOR_MATERIAL);
            GL11.glEnable(GL11.GL_LIGHTING);
            this.itemRenderer.renderItemWithGlint(this.minecraft.fontRenderer, this.minecraft.textureManager, this.achievement.icon, x + 8, y + 8);
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDepthMask(true);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
        }
    }
}
