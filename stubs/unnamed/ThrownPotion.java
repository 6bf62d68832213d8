// Stand-in for the host game's class ThrownPotion: only the members this project calls.
package unnamed;

public class ThrownPotion extends Entity implements PositionedCallback {
    private int potionValue;

    public int getPotionValue() {
        return potionValue;
    }

    public ThrownPotion(World world) {
        super(world);
    }
}
