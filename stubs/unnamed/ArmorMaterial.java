// Stand-in for the host game's class ArmorMaterial: only the members this project calls.
package unnamed;

public enum ArmorMaterial {
    CLOTH(80);

    /** The wear a piece of this material takes before it breaks. */
    private final int durability;

    private ArmorMaterial(int durability) {
        this.durability = durability;
    }

    public int getDurability() {
        return durability;
    }
}
