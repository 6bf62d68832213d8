/*
 * Holds a name, its lowercase form computed once at construction, and a public counter starting at
 * zero.
 */
package unnamed;

public class NameKey
{
    public final String name;
    private final String lowerName;
    public int refCount;

    public NameKey(String name)
    {
        this.name = name;
        this.lowerName = name.toLowerCase();
    }
}
