// Stand-in for the host game's class ArmorMaterial: only the members this project calls.
package unnamed;

public enum ArmorMaterial {
    CLOTH;
}
