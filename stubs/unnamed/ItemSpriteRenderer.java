// Stand-in for the host game's class ItemSpriteRenderer: only the members this project calls.
package unnamed;

public class ItemSpriteRenderer extends EntityRendererBase {
    private int iconIndex;

    public ItemSpriteRenderer(int iconIndex) {
        this.iconIndex = iconIndex;
    }

    /** Nothing drawn: the art is missing. */
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
    }
}
