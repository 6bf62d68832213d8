// Stand-in for the host game's class VisitedNode: only the members this project calls.
package unnamed;

public class VisitedNode {
}
