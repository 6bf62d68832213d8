// Stand-in for the host game's class Motive: only the members this project calls.
package unnamed;

public enum Motive {
    Kebab("Kebab", 16, 16);

    public final String name;
    public final int width;
    public final int height;

    Motive(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public static Motive[] getAll() {
        return values();
    }
}
