// Stand-in for the host game's class ItemBlockVariant: only the members this project calls.
package unnamed;

public class ItemBlockVariant extends BlockItem {
}
