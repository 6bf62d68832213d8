// Stand-in for the host game's class FurnaceScreen: only the members this project calls.
package unnamed;

/**
 * The furnace at (x, y, z) opened by the player.
 */
public class FurnaceScreen extends GuiScreen {
    private final InventoryPlayer inventory;
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public FurnaceScreen(InventoryPlayer inventory, World world, int x, int y, int z) {
        this.inventory = inventory;
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
