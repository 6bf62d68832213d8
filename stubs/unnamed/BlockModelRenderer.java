// Stand-in for the host game's class BlockModelRenderer: only the members this project calls.
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Draws every block as the box of its bounds, each face cut from the block's atlas tile (or from
 * the tile set by beginDrawing), shaded by direction. In a world, faces hidden by neighbours are
 * skipped and each face takes the light in front of it.
 */
public class BlockModelRenderer {
    private static final float[] FACE_SHADE = {0.5F, 1.0F, 0.8F, 0.8F, 0.6F, 0.6F};
    /** Per side, four corners in drawing order, each as x, y, z, u, v: 0 for the low value, 1 for the high. */
    private static final int[][] FACE_CORNERS = {
        {0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1, 0, 1, 1, 1},
        {1, 1, 1, 1, 1, 1, 1, 0, 1, 0, 0, 1, 0, 0, 0, 0, 1, 1, 0, 1},
        {0, 1, 0, 1, 0, 1, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 1},
        {0, 1, 1, 0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 0},
        {0, 1, 1, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 1, 1, 1},
        {1, 0, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 0, 1, 0, 1, 1, 1, 0, 0}
    };
    private BlockAccess blockAccess;
    /** Whether items take the block's colour. */
    public boolean tinted = true;
    private int overrideTexture = -1;
    private boolean fixedBounds = false;
    private double minX;
    private double minY;
    private double minZ;
    private double maxX;
    private double maxY;
    private double maxZ;

    public BlockModelRenderer() {
    }

    public BlockModelRenderer(BlockAccess blockAccess) {
        this.blockAccess = blockAccess;
    }

    /** Every render type but -1 (nothing drawn) comes out as a box. */
    public static boolean isRenderTypeSupported(int renderType) {
        return renderType != -1;
    }

    /** Bounds used instead of the block's until reset. */
    public void setRenderBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
        fixedBounds = true;
    }

    public void reset() {
        fixedBounds = false;
    }

    /** Draws every face with the given atlas tile until endDrawing. */
    public void beginDrawing(int texture) {
        overrideTexture = texture;
    }

    public void endDrawing() {
        overrideTexture = -1;
    }

    /**
     * Adds the block's visible faces to the tessellator; true if any were added. Chests (render
     * type 22) are left to their tile entity renderers.
     */
    public boolean renderBlock(Block block, int x, int y, int z) {
        if (!isRenderTypeSupported(block.getRenderType()) || block.getRenderType() == 22) {
            return false;
        }
        takeBlockBounds(block, x, y, z);
        return renderFaces(block, x, y, z, true);
    }

    public void renderBlockAllFaces(Block block, int x, int y, int z) {
        takeBlockBounds(block, x, y, z);
        renderFaces(block, x, y, z, false);
    }

    public void renderPistonBaseAllFaces(Block block, int x, int y, int z) {
        renderBlockAllFaces(block, x, y, z);
    }

    public void renderPistonExtension(Block block, int x, int y, int z, boolean shortArm) {
        renderBlockAllFaces(block, x, y, z);
    }

    /**
     * Draws the block as an item, centred on the origin; a chest (render type 22) through
     * EntityRenderHelper, as its tile entity renderer draws it.
     */
    public void renderBlock(Block block, int meta, float brightness) {
        if (block.getRenderType() == 22) {
            GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
            EntityRenderHelper.instance.renderEntity(block, meta, brightness);
            GL11.glTranslatef(0.5F, 0.5F, 0.5F);
            return;
        }
        Tessellator tessellator = Tessellator.instance;
        if (!fixedBounds) {
            copyBounds(block);
        }
        int color = tinted ? block.getRenderColor(meta) : 0xffffff;
        float red = (float)(color >> 16 & 255) / 255.0F * brightness;
        float green = (float)(color >> 8 & 255) / 255.0F * brightness;
        float blue = (float)(color & 255) / 255.0F * brightness;
        GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
        for (int side = 0; side < 6; side++) {
            tessellator.startDrawingQuads();
            setFaceNormal(tessellator, side);
            tessellator.setColor(red, green, blue);
            addFace(tessellator, side, 0.0D, 0.0D, 0.0D, textureFor(block));
            tessellator.draw();
        }
        GL11.glTranslatef(0.5F, 0.5F, 0.5F);
    }

    private void takeBlockBounds(Block block, int x, int y, int z) {
        if (fixedBounds) {
            return;
        }
        if (blockAccess != null) {
            block.setBlockBoundsBasedOnState(blockAccess, x, y, z);
        }
        copyBounds(block);
    }

    private void copyBounds(Block block) {
        minX = block.getMinX();
        minY = block.getMinY();
        minZ = block.getMinZ();
        maxX = block.getMaxX();
        maxY = block.getMaxY();
        maxZ = block.getMaxZ();
    }

    private boolean renderFaces(Block block, int x, int y, int z, boolean cullHidden) {
        Tessellator tessellator = Tessellator.instance;
        boolean rendered = false;
        for (int side = 0; side < 6; side++) {
            if (cullHidden && blockAccess != null && !block.shouldSideBeRendered(blockAccess, x + offsetX(side), y + offsetY(side), z + offsetZ(side), side)) {
                continue;
            }
            float shade = FACE_SHADE[side];
            tessellator.setColor(shade, shade, shade);
            if (blockAccess != null) {
                // the light in front of the face (full with X-ray on)
                tessellator.setBrightness(block.getFlammability(blockAccess, x + offsetX(side), y + offsetY(side), z + offsetZ(side)));
            }
            addFace(tessellator, side, x, y, z, textureFor(block));
            rendered = true;
        }
        return rendered;
    }

    private int textureFor(Block block) {
        return overrideTexture >= 0 ? overrideTexture : block.drop;
    }

    private static int offsetX(int side) {
        return side == 4 ? -1 : side == 5 ? 1 : 0;
    }

    private static int offsetY(int side) {
        return side == 0 ? -1 : side == 1 ? 1 : 0;
    }

    private static int offsetZ(int side) {
        return side == 2 ? -1 : side == 3 ? 1 : 0;
    }

    private static void setFaceNormal(Tessellator tessellator, int side) {
        tessellator.setNormal((float)offsetX(side), (float)offsetY(side), (float)offsetZ(side));
    }

    /**
     * Adds one face of the bounds at (x, y, z), textured from the part of the tile the face
     * covers.
     */
    private void addFace(Tessellator tessellator, int side, double x, double y, double z, int texture) {
        double tileU = (double)((texture & 15) << 4);
        double tileV = (double)(texture & 240);
        double x0 = x + minX;
        double x1 = x + maxX;
        double y0 = y + minY;
        double y1 = y + maxY;
        double z0 = z + minZ;
        double z1 = z + maxZ;
        double u0;
        double u1;
        double v0;
        double v1;
        if (side == 0 || side == 1) {
            u0 = tileU + minX * 16.0D;
            u1 = tileU + maxX * 16.0D;
            v0 = tileV + minZ * 16.0D;
            v1 = tileV + maxZ * 16.0D;
        } else if (side == 2 || side == 3) {
            u0 = tileU + minX * 16.0D;
            u1 = tileU + maxX * 16.0D;
            v0 = tileV + 16.0D - maxY * 16.0D;
            v1 = tileV + 16.0D - minY * 16.0D;
        } else {
            u0 = tileU + minZ * 16.0D;
            u1 = tileU + maxZ * 16.0D;
            v0 = tileV + 16.0D - maxY * 16.0D;
            v1 = tileV + 16.0D - minY * 16.0D;
        }
        u0 /= 256.0D;
        u1 /= 256.0D;
        v0 /= 256.0D;
        v1 /= 256.0D;
        int[] corners = FACE_CORNERS[side];
        for (int i = 0; i < corners.length; i += 5) {
            tessellator.addVertexWithUV(corners[i] == 0 ? x0 : x1, corners[i + 1] == 0 ? y0 : y1, corners[i + 2] == 0 ? z0 : z1, corners[i + 3] == 0 ? u0 : u1, corners[i + 4] == 0 ? v0 : v1);
        }
    }
}
