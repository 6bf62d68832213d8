// Stand-in for the host game's class MapSavedDataBase: only the members this project calls.
package unnamed;

public abstract class MapSavedDataBase {
}
