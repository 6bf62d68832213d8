// Stand-in for the host game's class Result: only the members this project calls.
package unnamed;

public class Result {
}
