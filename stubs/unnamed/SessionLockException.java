// Stand-in for the host game's class SessionLockException: only the members this project calls.
package unnamed;

public class SessionLockException extends Exception {
}
