// Stand-in for the host game's class CrashReportCategory: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CrashReportCategory {

    final CrashReport report;
    final String name;
    /** Pairs of section name and value, in the order added. */
    final List sections = new ArrayList();

    public CrashReportCategory(CrashReport report, String name) {
        this.report = report;
        this.name = name;
    }

    public static String getCoordinateInfo(double x, double y, double z) {
        return String.format("%.2f,%.2f,%.2f", new Object[] {Double.valueOf(x), Double.valueOf(y), Double.valueOf(z)});
    }

    public void addCrashSection(String name, Object value) {
        this.sections.add(new Object[] {name, value});
    }

    /**
     * Runs the callable now; a failure is recorded in place of the value.
     */
    public void addCrashSectionCallable(String name, Callable callable) {
        try {
            this.addCrashSection(name, callable.call());
        } catch(Throwable t) {
            this.addCrashSection(name, "~~ERROR~~ " + t.getClass().getSimpleName() + ": " + t.getMessage());
        }
    }

    /**
     * Adds the name as a heading, then one "name: value" line per section.
     */
    void appendTo(StringBuilder text) {
        text.append("\n-- ").append(this.name).append(" --\nDetails:\n");

        for(int i = 0; i < this.sections.size(); ++i) {
            Object[] section = (Object[])this.sections.get(i);
            text.append('\t').append(section[0]).append(": ").append(section[1]).append('\n');
        }
    }
}
