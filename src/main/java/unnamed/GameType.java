/*
 * Game modes with a numeric id and a name, lookups from either back to a mode, and the player
 * ability flags each mode sets.
 */
package unnamed;

public enum GameType {

    NOT_SET(-1, ""),
    SURVIVAL(0, "survival"),
    CREATIVE(1, "creative"),
    ADVENTURE(2, "adventure");

    int id;
    String name;

    public static GameType[] getAll() {
        return values().clone();
    }

    GameType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void applyAbilities(PlayerAbilities abilities) {
        // Creative grants flight, instant building and invulnerability; every other mode clears
        // them and stops flying, while creative leaves the current flying state as it was.
        if (this == CREATIVE) {
            abilities.mayFly = true;
            abilities.instabuild = true;
            abilities.invulnerable = true;
        } else {
            abilities.mayFly = false;
            abilities.instabuild = false;
            abilities.invulnerable = false;
            abilities.flying = false;
        }

        // Building is denied only in adventure mode.
        abilities.mayBuild = !isAdventure();
    }

    public boolean isAdventure() {
        return this == ADVENTURE;
    }

    public boolean isCreative() {
        return this == CREATIVE;
    }

    public boolean isSurvivalLike() {
        return this == SURVIVAL || this == ADVENTURE;
    }

    /**
     * Unknown ids such as 5 give SURVIVAL, not NOT_SET; NOT_SET is returned only for id -1.
     */
    public static GameType byId(int id) {
        GameType[] types = getAll();
        for (GameType type : types) {
            if (type.id == id) {
                return type;
            }
        }

        return SURVIVAL;
    }

    /**
     * Matching is exact and case-sensitive; null or unknown names give SURVIVAL.
     */
    public static GameType byName(String name) {
        GameType[] types = getAll();
        for (GameType type : types) {
            if (type.name.equals(name)) {
                return type;
            }
        }

        return SURVIVAL;
    }
}
