// Stand-in for the host game's class TexturedVertex: only the members this project calls.
package unnamed;

/**
 * A model corner with its texture coordinates.
 */
public class TexturedVertex {
    public float x;
    public float y;
    public float z;
    public float u;
    public float v;

    public TexturedVertex(float x, float y, float z, float u, float v) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.u = u;
        this.v = v;
    }

    public TexturedVertex withUV(float u, float v) {
        return new TexturedVertex(x, y, z, u, v);
    }
}
