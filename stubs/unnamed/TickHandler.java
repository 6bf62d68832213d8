// Stand-in for the host game's class TickHandler: only the members this project calls.
package unnamed;

public interface TickHandler {
}
