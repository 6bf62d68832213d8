// Stand-in for the host game's class EnderChestRenderer: only the members this project calls.
package unnamed;

/**
 * Draws an ender chest as the box of its block (see ChestRenderer).
 */
public class EnderChestRenderer extends ChestRenderer {
    public EnderChestRenderer() {
        block = Block.enderChestBlock;
    }
}
