/*
 * Fixed resource pack preset that hands two identifiers to its base class and supplies a constant
 * description.
 */
package unnamed;

public class DefaultPreset extends AbstractResourcePack {

    public DefaultPreset() {
        super("default", "Default");
    }

    @Override
    protected void loadDescription() {
        this.description = "The default look of Minecraft";
    }
}
