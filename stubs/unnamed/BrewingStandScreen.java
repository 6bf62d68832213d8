// Stand-in for the host game's class BrewingStandScreen: only the members this project calls.
package unnamed;

/**
 * The brewing stand opened by the player.
 */
public class BrewingStandScreen extends GuiScreen {
    private final InventoryPlayer inventory;
    private final BrewingStand brewingStand;

    public BrewingStandScreen(InventoryPlayer inventory, BrewingStand brewingStand) {
        this.inventory = inventory;
        this.brewingStand = brewingStand;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
