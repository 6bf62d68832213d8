// Stand-in for the host game's class Slot2: only the members this project calls.
package unnamed;

public class Slot2 {
}
