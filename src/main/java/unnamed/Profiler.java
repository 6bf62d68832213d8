/*
 * Hierarchical timer in which startSection and endSection push and pop dot-joined section paths
 * with nanoTime stamps and add the elapsed time to a per-path total. getProfilingData reports a
 * section's direct children as shares of that section and of root, then decays every total. Start
 * and end calls must be balanced while recording. Separately, when GameConfig enables it, certain
 * section names mark the start and end of the tickDuration and terrainDuration spans.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Profiler {
    /**
     * This holds the stack of full paths of open sections and stays parallel with timestampList.
     */
    private final List sectionList = new ArrayList();
    private final List timestampList = new ArrayList();
    public boolean recording = false;
    private String currentSection = "";
    /**
     * This maps each full dotted path, such as "root.tick", to its accumulated nanoseconds.
     */
    private final Map timings = new HashMap();
    public boolean defaultEnabled = true;
    /**
     * The value is copied from defaultEnabled here, in reset and in getProfilingData.
     */
    private boolean enabled = this.defaultEnabled;
    private long tickStartTime = 0L;
    public long tickDuration = 0L;
    private long terrainStartTime = 0L;
    public long terrainDuration = 0L;

    public void reset() {
        this.timings.clear();
        this.currentSection = "";
        this.sectionList.clear();
        this.enabled = this.defaultEnabled;
    }

    public void startSection(String name) {
        if (GameConfig.getInstance().profilerEnabled) {
            // The span runs from the first "tick" to the next "preRenderErrors", and a zero start
            // means no span is open. It is measured before the enabled check, so it works while
            // recording is off.
            if (this.tickStartTime == 0L && name.equals("tick")) {
                this.tickStartTime = System.nanoTime();
            }

            if (this.tickStartTime != 0L && name.equals("preRenderErrors")) {
                this.tickDuration = System.nanoTime() - this.tickStartTime;
                this.tickStartTime = 0L;
            }

            if (this.terrainStartTime == 0L && name.equals("updatechunks")) {
                this.terrainStartTime = System.nanoTime();
            }

            if (this.terrainStartTime != 0L && name.equals("terrain")) {
                this.terrainDuration = System.nanoTime() - this.terrainStartTime;
                this.terrainStartTime = 0L;
            }
        }

        if (!this.enabled) {
            return;
        }
        // Paths grow by appending, so "root" followed by "tick" becomes "root.tick".
        if (this.recording) {
            if (this.currentSection.length() > 0) {
                this.currentSection += ".";
            }

            this.currentSection += name;
            this.sectionList.add(this.currentSection);
            this.timestampList.add(System.nanoTime());
        }
    }

    public void endSection() {
        if (!this.enabled) {
            return;
        }
        if (this.recording) {
            long now = System.nanoTime();
            // This pops both stacks, so it needs a matching startSection; on an empty stack
            // remove(-1) throws.
            long startTime = ((Long) this.timestampList.remove(this.timestampList.size() - 1)).longValue();
            this.sectionList.remove(this.sectionList.size() - 1);
            long elapsed = now - startTime;
            if (this.timings.containsKey(this.currentSection)) {
                this.timings.put(this.currentSection, ((Long) this.timings.get(this.currentSection)).longValue() + elapsed);
            } else {
                this.timings.put(this.currentSection, elapsed);
            }

            // 100,000,000 ns is 100 ms.
            if (elapsed > 100000000L) {
                System.out.println("Something\'s taking too long! \'" + this.currentSection + "\' took aprox " + (double) elapsed / 1000000.0D + " ms");
            }

            // Restores the parent path from the stack, or an empty string once the last section
            // closes.
            this.currentSection = !this.sectionList.isEmpty() ? (String) this.sectionList.get(this.sectionList.size() - 1) : "";
        }
    }

    /**
     * Returns null when not recording, and a single root entry when disabled.
     */
    public List getProfilingData(String section) {
        this.enabled = this.defaultEnabled;
        if (!this.enabled) {
            return new ArrayList(Arrays.asList(new ProfilerResult("root", 0.0D, 0.0D)));
        } else if (!this.recording) {
            return null;
        } else {
            long rootTime = this.timings.containsKey("root") ? ((Long) this.timings.get("root")).longValue() : 0L;
            // A missing section yields -1, so it can never raise childTotal.
            long sectionTime = this.timings.containsKey(section) ? ((Long) this.timings.get(section)).longValue() : -1L;
            ArrayList results = new ArrayList();
            if (section.length() > 0) {
                section = section + ".";
            }

            long childTotal = 0L;
            Iterator keys = this.timings.keySet().iterator();

            // Sum the times of the direct children of the section
            while (keys.hasNext()) {
                String childKey = (String) keys.next();
                // This matches direct children only. With prefix "root.", it matches "root.tick"
                // but not "root.tick.render".
                if (childKey.length() > section.length() && childKey.startsWith(section) && childKey.indexOf(".", section.length() + 1) < 0) {
                    childTotal += ((Long) this.timings.get(childKey)).longValue();
                }
            }

            float measuredTotal = (float) childTotal;
            // Time in the section beyond its children's sum later appears as "unspecified". For
            // example, a section of 100 with children totalling 80 gives 20%.
            if (childTotal < sectionTime) {
                childTotal = sectionTime;
            }

            // Raising rootTime keeps every share of root at or below 100%.
            if (rootTime < childTotal) {
                rootTime = childTotal;
            }

            Iterator keyIterator = this.timings.keySet().iterator();

            String key;
            while (keyIterator.hasNext()) {
                key = (String) keyIterator.next();
                if (key.length() > section.length() && key.startsWith(section) && key.indexOf(".", section.length() + 1) < 0) {
                    long time = ((Long) this.timings.get(key)).longValue();
                    double sectionPercent = (double) time * 100.0D / (double) childTotal;
                    double totalPercent = (double) time * 100.0D / (double) rootTime;
                    String childName = key.substring(section.length());
                    results.add(new ProfilerResult(childName, sectionPercent, totalPercent));
                }
            }

            keyIterator = this.timings.keySet().iterator();

            // Let the accumulated times slowly decay
            while (keyIterator.hasNext()) {
                key = (String) keyIterator.next();
                // Each call keeps 999/1000 of each total with integer division, so 1000 becomes
                // 999 and old samples fade.
                this.timings.put(key, Long.valueOf(((Long) this.timings.get(key)).longValue() * 999L / 1000L));
            }

            if ((float) childTotal > measuredTotal) {
                results.add(new ProfilerResult("unspecified", (double) ((float) childTotal - measuredTotal) * 100.0D / (double) childTotal, (double) ((float) childTotal - measuredTotal) * 100.0D / (double) rootTime));
            }

            Collections.sort(results);
            // The header for the section itself goes first, after the children are sorted.
            results.add(0, new ProfilerResult(section, 100.0D, (double) childTotal * 100.0D / (double) rootTime));
            return results;
        }
    }

    /**
     * Closes the current section and opens a sibling at the same depth.
     */
    public void switchSection(String name) {
        if (!this.enabled) {
            return;
        }
        this.endSection();
        this.startSection(name);
    }

    /**
     * Returns the innermost open path, or "[UNKNOWN]" when none is open.
     */
    public String getCurrentSection() {
        return this.sectionList.size() == 0 ? "[UNKNOWN]" : (String) this.sectionList.get(this.sectionList.size() - 1);
    }
}
