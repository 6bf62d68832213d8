// Stand-in for the host game's class TileEntityEnchantmentTable: only the members this project calls.
package unnamed;

/**
 * Animation state of the book above the enchanting table, read by its renderer.
 */
public class TileEntityEnchantmentTable extends TileEntity {

    public int tickCount;
    public float pageFlip;
    public float prevPageFlip;
    public float pageTurn;
    public float prevPageTurn;
    public float bookRotation;
    public float prevBookRotation;
}
