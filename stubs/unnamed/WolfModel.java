// Stand-in for the host game's class WolfModel: only the members this project calls.
package unnamed;

/** No parts: the art is missing. */
public class WolfModel extends ModelBase {
}
