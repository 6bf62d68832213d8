// Stand-in for the host game's class SummaryOwner: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SummaryOwner {

    private final List entries = new ArrayList();
    private final List filtered = new ArrayList();

    public static List getEntries(SummaryOwner owner) {
        return owner.entries;
    }

    public static List getFiltered(SummaryOwner owner) {
        return owner.filtered;
    }
}
