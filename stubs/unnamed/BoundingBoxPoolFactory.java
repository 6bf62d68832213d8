// Stand-in for the host game's class BoundingBoxPoolFactory: only the members this project calls.
package unnamed;

public class BoundingBoxPoolFactory extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return new BoundingBoxPool();
    }
}
