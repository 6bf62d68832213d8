// Stand-in for the host game's class RenderGlobal: only the members this project calls.
package unnamed;

/**
 * The world renderer. Chunk meshes are not built here, so a reload has nothing to redo.
 */
public class RenderGlobal {
    public void loadRenderers() {
    }
}
