// Stand-in for the host game's class StringHelper: only the members this project calls.
package unnamed;

public class StringHelper {

    /**
     * The names separated by ", ".
     */
    public static String joinNames(String[] names) {
        StringBuilder builder = new StringBuilder();

        for(int i = 0; i < names.length; ++i) {
            if(i > 0) {
                builder.append(", ");
            }

            builder.append(names[i]);
        }

        return builder.toString();
    }
}
