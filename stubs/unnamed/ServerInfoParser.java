// Stand-in for the host game's class ServerInfoParser: only the members this project calls.
package unnamed;

/**
 * Splits a LAN announcement "name host:port" at its last space into name and address.
 */
public class ServerInfoParser {
    public static String parseName(String announcement) {
        int space = announcement.lastIndexOf(' ');
        return space < 0 ? announcement : announcement.substring(0, space);
    }

    /**
     * The address, or null when the announcement ends in none.
     */
    public static String parseAddress(String announcement) {
        String address = announcement.substring(announcement.lastIndexOf(' ') + 1);
        return address.indexOf(':') > 0 ? address : null;
    }
}
