// Stand-in for the host game's death screen: the world behind a red veil and a Respawn button.
package unnamed;

/**
 * Shown while the player's health is gone. Respawn is offered once the dead player has left the
 * world, after which the client sends nothing more from where it died; it asks the server to
 * bring the player back with a MapInfoPacket, which the server answers in kind (see
 * NetClientHandler).
 */
public class DeathScreen extends GuiScreen {

    @Override
    public void initGui() {
        this.buttonList.add(new ButtonWidget(0, this.width / 2 - 100, this.height / 4 + 72, "Respawn"));
        updateScreen();
    }

    @Override
    public void updateScreen() {
        ((ButtonWidget) this.buttonList.get(0)).enabled = this.mc.thePlayer.isDead;
    }

    @Override
    protected void actionPerformed(ButtonWidget button) {
        World world = this.mc.theWorld;
        this.mc.getNetHandler().sendPacket(new MapInfoPacket(world.provider.dimensionId, (byte) world.difficulty, world.getWorldInfo().getWorldType(), world.getHeight(), world.getWorldInfo().getGameType()));
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawRect(0, 0, this.width, this.height, 0x60500000);
        this.drawCenteredString(this.fontRenderer, "You died!", this.width / 2, this.height / 4, 0xFFFFFF);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
