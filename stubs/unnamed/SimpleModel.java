// Stand-in for the host game's class SimpleModel: only the members this project calls.
package unnamed;

/** No parts: the art is missing. */
public class SimpleModel extends ModelBase {
}
