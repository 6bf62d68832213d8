// Stand-in for the host game's class EyeOfEnder: only the members this project calls.
package unnamed;

// The held stack of eyes of ender.
public class EyeOfEnder extends ItemStack {
    public EyeOfEnder(int size) {
        super(Item.eyeOfEnder, size, 0);
    }

    // One eye leaves the stack and goes into the portal frame.
    public void insertInto(EnderChestEntity portal) {
        --stackSize;
    }
}
