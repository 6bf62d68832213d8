// Stand-in for the host game's class SlimeBehavior: only the members this project calls.
package unnamed;

public class SlimeBehavior extends BlockBehavior {

    public SlimeBehavior(MaterialType material) {
        super(material);
    }
}
