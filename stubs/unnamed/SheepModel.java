// Stand-in for the host game's class SheepModel: only the members this project calls.
package unnamed;

/** No parts: the art is missing. */
public class SheepModel extends ModelBase {
}
