// Stand-in for the host game's class EnumRarity: only the members this project calls.
package unnamed;

public enum EnumRarity {
    common,
    uncommon,
    rare;
}
