// Stand-in for the host game's class ProfilerResult: only the members this project calls.
package unnamed;

public class ProfilerResult implements Comparable {

    public String name;
    public double sectionPercent;
    public double totalPercent;

    public ProfilerResult(String name, double sectionPercent, double totalPercent) {
        this.name = name;
        this.sectionPercent = sectionPercent;
        this.totalPercent = totalPercent;
    }

    /**
     * Larger shares first; equal shares by name.
     */
    public int compareTo(Object other) {
        ProfilerResult result = (ProfilerResult)other;

        if(result.sectionPercent != this.sectionPercent) {
            return result.sectionPercent > this.sectionPercent ? 1 : -1;
        }

        return this.name.compareTo(result.name);
    }
}
