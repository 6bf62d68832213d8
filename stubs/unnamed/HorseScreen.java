// Stand-in for the host game's class HorseScreen: only the members this project calls.
package unnamed;

/**
 * A horse's inventory beside the player's.
 */
public class HorseScreen extends GuiScreen {
    private final InventoryPlayer inventory;
    private final HorseInventory horseInventory;

    public HorseScreen(InventoryPlayer inventory, HorseInventory horseInventory) {
        this.inventory = inventory;
        this.horseInventory = horseInventory;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
