// Stand-in for the host game's class McrFileScanner: only the members this project calls.
package unnamed;

public class McrFileScanner {
}
