// Stand-in for the host game's class SquidModel: only the members this project calls.
package unnamed;

/** No parts: the art is missing. */
public class SquidModel extends ModelBase {
}
