// Stand-in for the host game's class LightningBolt: only the members this project calls.
package unnamed;

public class LightningBolt extends Entity {
    public LightningBolt(World world) {
        super(world);
    }
}
