// Stand-in for the host game's class InventoryScreen: only the members this project calls.
package unnamed;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

/**
 * The survival inventory over the player's own container, with the player model beside it and
 * its effects to the left.
 */
public class InventoryScreen extends EffectsOverlayGui {
    public InventoryScreen(EntityPlayer player) {
        super(player.inventoryContainer);
        this.allowUserInput = true;
        player.addStat(AchievementList.openInventory, 1);
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.textureManager.bindTexture(this.mc.textureManager.getTexture("/gui/inventory.png"));
        this.drawTexturedModalRect(this.guiLeft, this.guiTop, 0, 0, this.backgroundWidth, this.backgroundHeight);
        drawPlayerModel(this.mc, this.guiLeft + 51, this.guiTop + 75, 30, (float)(this.guiLeft + 51 - mouseX), (float)(this.guiTop + 75 - 50 - mouseY));
    }

    /**
     * Draws the player at (x, y) scaled by scale, turned toward the offsets (screen units from
     * the model to the mouse).
     */
    public static void drawPlayerModel(Minecraft minecraft, int x, int y, int scale, float yawOffset, float pitchOffset) {
        EntityPlayer player = minecraft.thePlayer;
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x, (float)y, 50.0F);
        GL11.glScalef((float)(-scale), (float)scale, (float)scale);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        float yaw = player.rotationYaw;
        float pitch = player.rotationPitch;
        player.rotationYaw = (float)Math.atan((double)(yawOffset / 40.0F)) * 40.0F;
        player.rotationPitch = -((float)Math.atan((double)(pitchOffset / 40.0F))) * 20.0F;
        GL11.glTranslatef(0.0F, player.yOffset, 0.0F);
        RenderManager2.instance.renderEntityInWorld(player, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
        player.rotationYaw = yaw;
        player.rotationPitch = pitch;
        GL11.glPopMatrix();
        GL11.glDisable(GL11.GL_COLOR_MATERIAL);
    }
}
