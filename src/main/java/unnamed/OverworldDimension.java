/*
 * Keeps every WorldProvider default and only supplies the name returned by getName.
 */
package unnamed;

public class OverworldDimension extends WorldProvider {
    @Override
    public String getName() {
        return "Overworld";
    }
}
