// Stand-in for the host game's class DebugHooks: only the members this project calls.
package unnamed;

/**
 * Numbered hooks that optional add-ons may provide; a hook that is not present is never called.
 */
public class DebugHooks {

    public static final Object[] emptyArgs = new Object[0];

    /** Which hook numbers are present. */
    private static final boolean[] present = new boolean[256];

    /** Values the present hooks expose, by number. */
    private static final Object[] values = new Object[256];

    public static boolean isHookEnabled(int id) {
        return id >= 0 && id < present.length && present[id];
    }

    /**
     * Calls hook id with the arguments and gives its result; null when the hook is not present.
     */
    public static Object fireHook(int id, Object[] args) {
        return null;
    }

    public static Object getFieldValue(int id) {
        return id >= 0 && id < values.length ? values[id] : null;
    }

    public static void record(Object target, int id, Object[] args) {
    }

    public static boolean isBlockHooked(Object target, int id, Object[] args) {
        return false;
    }

    public static String callString(Object target, int id, Object[] args) {
        return null;
    }
}
