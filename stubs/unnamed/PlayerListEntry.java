// Stand-in for the host game's class PlayerListEntry: only the members this project calls.
package unnamed;

/**
 * One player of the server's player list, as kept by the client's net handler.
 */
public class PlayerListEntry {
    public final String name;

    public PlayerListEntry(String name) {
        this.name = name;
    }
}
