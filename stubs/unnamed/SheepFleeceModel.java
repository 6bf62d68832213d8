// Stand-in for the host game's class SheepFleeceModel: only the members this project calls.
package unnamed;

/** No parts: the art is missing. */
public class SheepFleeceModel extends ModelBase {
}
