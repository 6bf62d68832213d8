// Stand-in for the host game's class TexturedQuad: only the members this project calls.
package unnamed;

/**
 * One face of a model box: four corners mapped onto a rectangle of the texture.
 */
public class TexturedQuad {
    public TexturedVertex[] vertices;

    /**
     * The rectangle runs from (u1, v1) to (u2, v2) in texture pixels; the corners take its
     * corners in the order (u2, v1), (u1, v1), (u1, v2), (u2, v2).
     */
    public TexturedQuad(TexturedVertex[] vertices, int u1, int v1, int u2, int v2, float textureWidth, float textureHeight) {
        this.vertices = vertices;
        vertices[0] = vertices[0].withUV(u2 / textureWidth, v1 / textureHeight);
        vertices[1] = vertices[1].withUV(u1 / textureWidth, v1 / textureHeight);
        vertices[2] = vertices[2].withUV(u1 / textureWidth, v2 / textureHeight);
        vertices[3] = vertices[3].withUV(u2 / textureWidth, v2 / textureHeight);
    }

    /** Reverses the corner order, which turns the face around. */
    public void flipFace() {
        TexturedVertex[] flipped = new TexturedVertex[vertices.length];
        for (int i = 0; i < vertices.length; i++) {
            flipped[i] = vertices[vertices.length - 1 - i];
        }
        vertices = flipped;
    }

    public void draw(Tessellator tessellator, float scale) {
        // normal from the cross product of two edges
        float ax = vertices[1].x - vertices[0].x;
        float ay = vertices[1].y - vertices[0].y;
        float az = vertices[1].z - vertices[0].z;
        float bx = vertices[1].x - vertices[2].x;
        float by = vertices[1].y - vertices[2].y;
        float bz = vertices[1].z - vertices[2].z;
        float nx = by * az - bz * ay;
        float ny = bz * ax - bx * az;
        float nz = bx * ay - by * ax;
        float length = (float)Math.sqrt(nx * nx + ny * ny + nz * nz);
        tessellator.startDrawingQuads();
        if (length > 0.0F) {
            tessellator.setNormal(nx / length, ny / length, nz / length);
        }
        for (int i = 0; i < 4; i++) {
            TexturedVertex vertex = vertices[i];
            tessellator.addVertexWithUV(vertex.x * scale, vertex.y * scale, vertex.z * scale, vertex.u, vertex.v);
        }
        tessellator.draw();
    }
}
