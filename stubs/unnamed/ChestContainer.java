// Stand-in for the host game's class ChestContainer: only the members this project calls.
package unnamed;

public class ChestContainer extends Container {
}
