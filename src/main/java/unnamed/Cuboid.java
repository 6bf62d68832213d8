/*
 * Builds a textured box from an origin and integer sizes. It computes eight corners, pushes them
 * outward by inflate, and wraps six quads over a box-unwrap region of the model's texture that
 * starts at textureX, textureY. Mirroring swaps the X extremes and flips every face. render draws
 * the six quads in array order, and setName returns the box for chaining.
 */
package unnamed;

public class Cuboid {
    private TexturedVertex[] vertices;
    private TexturedQuad[] quads;

    /**
     * The bounds keep the uninflated extent; only the vertices are moved by inflate.
     */
    public final float minX;
    public final float minY;
    public final float minZ;
    public final float maxX;
    public final float maxY;
    public final float maxZ;
    public String name;

    public Cuboid(ModelRenderer model, int textureX, int textureY, float x, float y, float z, int sizeX, int sizeY, int sizeZ, float inflate) {
        this.minX = x;
        this.minY = y;
        this.minZ = z;
        this.maxX = x + sizeX;
        this.maxY = y + sizeY;
        this.maxZ = z + sizeZ;
        this.vertices = new TexturedVertex[8];
        this.quads = new TexturedQuad[6];
        float x2 = x + sizeX;
        float y2 = y + sizeY;
        float z2 = z + sizeZ;
        x -= inflate;
        y -= inflate;
        z -= inflate;
        x2 += inflate;
        y2 += inflate;
        z2 += inflate;
        // Swapping the X extremes mirrors the box across its own width. The quads are flipped
        // further down, because they can only be flipped after they are built from these corners.
        if(model.mirror) {
            float tmp = x2;
            x2 = x;
            x = tmp;
        }

        TexturedVertex v0 = new TexturedVertex(x, y, z, 0.0F, 0.0F);
        TexturedVertex v1 = new TexturedVertex(x2, y, z, 0.0F, 8.0F);
        TexturedVertex v2 = new TexturedVertex(x2, y2, z, 8.0F, 8.0F);
        TexturedVertex v3 = new TexturedVertex(x, y2, z, 8.0F, 0.0F);
        TexturedVertex v4 = new TexturedVertex(x, y, z2, 0.0F, 0.0F);
        TexturedVertex v5 = new TexturedVertex(x2, y, z2, 0.0F, 8.0F);
        TexturedVertex v6 = new TexturedVertex(x2, y2, z2, 8.0F, 8.0F);
        TexturedVertex v7 = new TexturedVertex(x, y2, z2, 8.0F, 0.0F);
        this.vertices[0] = v0;
        this.vertices[1] = v1;
        this.vertices[2] = v2;
        this.vertices[3] = v3;
        this.vertices[4] = v4;
        this.vertices[5] = v5;
        this.vertices[6] = v6;
        this.vertices[7] = v7;
        // Example with textureX 0, textureY 0 and sizes 4, 12, 4. Quad 1 (min-X side) takes u 0–4,
        // quad 4 (min-Z) u 4–8, quad 0 (max-X) u 8–12 and quad 5 (max-Z) u 12–16, all over v 4–16.
        // Quad 2 (min-Y) takes u 4–8, v 0–4, and quad 3 (max-Y) takes u 8–12 with v running from 4
        // down to 0.
        this.quads[0] = new TexturedQuad(new TexturedVertex[]{v5, v1, v2, v6}, textureX + sizeZ + sizeX, textureY + sizeZ, textureX + sizeZ + sizeX + sizeZ, textureY + sizeZ + sizeY, model.textureWidth, model.textureHeight);
        this.quads[1] = new TexturedQuad(new TexturedVertex[]{v0, v4, v7, v3}, textureX, textureY + sizeZ, textureX + sizeZ, textureY + sizeZ + sizeY, model.textureWidth, model.textureHeight);
        this.quads[2] = new TexturedQuad(new TexturedVertex[]{v5, v4, v0, v1}, textureX + sizeZ, textureY, textureX + sizeZ + sizeX, textureY + sizeZ, model.textureWidth, model.textureHeight);
        this.quads[3] = new TexturedQuad(new TexturedVertex[]{v2, v3, v7, v6}, textureX + sizeZ + sizeX, textureY + sizeZ, textureX + sizeZ + sizeX + sizeX, textureY, model.textureWidth, model.textureHeight);
        this.quads[4] = new TexturedQuad(new TexturedVertex[]{v1, v0, v3, v2}, textureX + sizeZ, textureY + sizeZ, textureX + sizeZ + sizeX, textureY + sizeZ + sizeY, model.textureWidth, model.textureHeight);
        this.quads[5] = new TexturedQuad(new TexturedVertex[]{v4, v5, v6, v7}, textureX + sizeZ + sizeX + sizeZ, textureY + sizeZ, textureX + sizeZ + sizeX + sizeZ + sizeX, textureY + sizeZ + sizeY, model.textureWidth, model.textureHeight);
        if(model.mirror) {
            for (int i = 0; i < this.quads.length; ++i) {
                this.quads[i].flipFace();
            }
        }

    }

    public void render(Tessellator t, float scale) {
        for (int i = 0; i < this.quads.length; ++i) {
            this.quads[i].draw(t, scale);//draw quad
        }
    }

    public Cuboid setName(String name) {
        this.name = name;
        return this;
    }
}
