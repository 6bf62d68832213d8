// Stand-in for the host game's class RenderListState: only the members this project calls.
package unnamed;

/**
 * Which render pass a chunk rebuild is in.
 */
public class RenderListState {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
