/*
 * Holds a fixed u, v texture offset for a named model box.
 */
package unnamed;

public class TextureOffset
{
    public final int textureU;
    public final int textureV;

    public TextureOffset(int u, int v)
    {
        textureU = u;
        textureV = v;
    }
}
