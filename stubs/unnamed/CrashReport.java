// Stand-in for the host game's class CrashReport: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CrashReport {

    private final String description;
    private final Throwable cause;
    private final List categories = new ArrayList();

    public CrashReport(String description, Throwable cause) {
        this.description = description;
        this.cause = cause;
    }

    /**
     * A report about the given throwable; a ReportedException passes on the report it carries.
     */
    public static CrashReport makeCrashReport(Throwable cause, String description) {
        if(cause instanceof ReportedException) {
            return ((ReportedException)cause).getCrashReport();
        }

        return new CrashReport(description, cause);
    }

    public CrashReportCategory makeCategory(String name) {
        return this.makeCategory(name, 1);
    }

    public CrashReportCategory makeCategory(String name, int skippedFrames) {
        CrashReportCategory category = new CrashReportCategory(this, name);
        this.categories.add(category);
        return category;
    }

    public String getDescription() {
        return this.description;
    }

    public Throwable getCrashCause() {
        return this.cause;
    }
}
