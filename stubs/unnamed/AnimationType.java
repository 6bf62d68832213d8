// Stand-in for the host game's class AnimationType: only the members this project calls.
package unnamed;

public class AnimationType {
    private final int id;

    public AnimationType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
