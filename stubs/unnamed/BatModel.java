// Stand-in for the host game's class BatModel: only the members this project calls.
package unnamed;

/** No parts: the art is missing. */
public class BatModel extends ModelBase {
}
