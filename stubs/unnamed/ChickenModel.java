// Stand-in for the host game's class ChickenModel: only the members this project calls.
package unnamed;

/** No parts: the art is missing. */
public class ChickenModel extends ModelBase {
}
