// Stand-in for the host game's class ReportedException: only the members this project calls.
package unnamed;

public class ReportedException extends RuntimeException {

    private final CrashReport report;

    public ReportedException(CrashReport report) {
        super(report.getDescription(), report.getCrashCause());
        this.report = report;
    }

    public CrashReport getCrashReport() {
        return this.report;
    }
}
