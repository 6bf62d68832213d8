// Stand-in for the host game's class BookModel: only the members this project calls.
package unnamed;

/** No parts: the art is missing. */
public class BookModel extends ModelBase {
}
