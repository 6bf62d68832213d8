/*
 * Models a block shaped from a half-height slab plus raised pieces, taking its textures and most
 * of its behavior from a base block and metadata given at construction. A per-position value,
 * written by world.setBlockMetadata and read through getBiomeId, holds a facing in its low two
 * bits and a flip flag in the 4 bit that moves the slab to the top half. addCollisionBoxesToList
 * builds the collision shape by calling setStandardBounds, getConnectedBoxes and getExtraBoxes in
 * turn and adding the bounds each one leaves set. collisionRayTrace traces the block as eight
 * half-size sub-cubes chosen through the collecting and cornerIndex fields. onBlockPlacedBy and
 * getPlacementMetadata fix the facing and flip at placement, and most remaining overrides forward
 * to the base block.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class PipeBlock extends Block {

    // Sub-cubes left out of ray tracing, indexed by facing plus 4 when the block is flipped
    private static final int connectionEdges[][] = {
        { 2, 6 }, { 3, 7 },
        { 2, 3 }, { 6, 7 },
        { 0, 4 }, { 1, 5 },
        { 0, 1 }, { 4, 5 }
    };

    /**
     * Paired x and z steps for four horizontal directions: +x, -x, +z, -z.
     */
    private static final int dxOffsets[] = { 1, -1, 0, 0 };
    private static final int dzOffsets[] = { 0, 0, 1, -1 };

    /**
     * Block whose behavior and textures this one takes over; baseMeta picks that block's texture
     * variant.
     */
    private final Block baseBlock;
    private final int baseMeta;
    /**
     * While true, setBlockBoundsBasedOnState gives the sub-cube numbered cornerIndex instead of
     * the full cube. Only collisionRayTrace sets it, and it restores false after its loop.
     */
    private boolean collecting = false;
    private int cornerIndex = 0;

    protected PipeBlock(int id, Block baseBlock, int baseMeta) {
        super(id, baseBlock.drop, baseBlock.blockMaterial);
        this.baseBlock = baseBlock;
        this.baseMeta = baseMeta;

        setHardness(baseBlock.hardness);
        // Resistance is passed on as a third of the base block's value.
        setResistance(baseBlock.resistance / 3.0F);
        setMaterial(baseBlock.material);
        setLightOpacity(255);
        setCreativeTab(CreativeTabs.buildingBlocks);
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess blockAccess, int x, int y, int z) {
        // The 1 bit of cornerIndex picks the x half, the 2 bit the y half and the 4 bit the z
        // half; e.g. 5 (binary 101) gives x 0.5-1, y 0-0.5, z 0.5-1.
        if (collecting) {
            setBlockBounds(
                0.5F * (cornerIndex % 2),
                0.5F * ((cornerIndex / 2) % 2),
                0.5F * ((cornerIndex / 4) % 2),
                0.5F + 0.5F * (cornerIndex % 2),
                0.5F + 0.5F * ((cornerIndex / 2) % 2),
                0.5F + 0.5F * ((cornerIndex / 4) % 2)
            );
        } else {
            setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    @Override
    public boolean isOpaqueCubeFlag() { return false; }

    @Override
    public boolean isSolid() { return false; }

    @Override
    public int getRenderType() { return 10; }

    /**
     * Sets the slab half: the upper half when the 4 bit is set, the lower half otherwise.
     */
    public void setStandardBounds(BlockAccess blockAccess, int x, int y, int z) {
        if ((blockAccess.getBiomeId(x, y, z) & 0x4) != 0) {
            setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
        } else {
            setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }
    }

    /**
     * The id > 0 check keeps zero and negative ids out of the blocksById lookup.
     */
    public static boolean isPipe(int id) {
        return id > 0 && (Block.blocksById[id] instanceof PipeBlock);
    }

    /**
     * True only for a pipe whose stored value equals meta exactly, so both facing and flip match.
     */
    private boolean isSameConnection(BlockAccess blockAccess, int x, int y, int z, int meta) {
        if (isPipe(blockAccess.getBlockId(x, y, z)) && blockAccess.getBiomeId(x, y, z) == meta) {
            return true;
        }
        return false;
    }

    /**
     * Sets bounds to the raised piece on the half opposite the slab: facing 0 covers x 0.5-1,
     * facing 1 x 0-0.5, facing 2 z 0.5-1, facing 3 z 0-0.5, each spanning the other axis fully. If
     * the neighbor in front is a same-flip pipe turned sideways, the piece is trimmed to a quarter
     * and false is returned.
     */
    public boolean getConnectedBoxes(BlockAccess blockAccess, int x, int y, int z) {
        int meta = blockAccess.getBiomeId(x, y, z);
        int facing = meta & 3;

        float minY = 0.5F;
        float maxY = 1.0F;
        if ((meta & 4) != 0) {
            minY = 0.0F;
            maxY = 0.5F;
        }

        float minX = 0.0F;
        float maxX = 1.0F;
        float minZ = 0.0F;
        float maxZ = 0.5F;

        boolean connected = true;
        if (facing == 0) {
            minX = 0.5F;
            maxZ = 1.0F;

            // For facing 0, the block at x+1 is checked. If it is a pipe facing 3 and the block at
            // z+1 is not an identical pipe, the piece shrinks from z 0-1 to z 0-0.5.
            int neighborId = blockAccess.getBlockId(x + 1, y, z);
            int neighborMeta = blockAccess.getBiomeId(x + 1, y, z);
            if (isPipe(neighborId) && ((meta & 4) == (neighborMeta & 4))) {
                int neighborFacing = neighborMeta & 3;
                if (neighborFacing == 3 && !isSameConnection(blockAccess, x, y, z + 1, meta)) {
                    maxZ = 0.5F;
                    connected = false;
                } else if (neighborFacing == 2 && !isSameConnection(blockAccess, x, y, z - 1, meta)) {
                    minZ = 0.5F;
                    connected = false;
                }
            }
        } else if (facing == 1) {
            maxX = 0.5F;
            maxZ = 1.0F;

            int neighborId = blockAccess.getBlockId(x - 1, y, z);
            int neighborMeta = blockAccess.getBiomeId(x - 1, y, z);
            if (isPipe(neighborId) && ((meta & 4) == (neighborMeta & 4))) {
                int neighborFacing = neighborMeta & 3;
                if (neighborFacing == 3 && !isSameConnection(blockAccess, x, y, z + 1, meta)) {
                    maxZ = 0.5F;
                    connected = false;
                } else if (neighborFacing == 2 && !isSameConnection(blockAccess, x, y, z - 1, meta)) {
                    minZ = 0.5F;
                    connected = false;
                }
            }
        } else if (facing == 2) {
            minZ = 0.5F;
            maxZ = 1.0F;

            int neighborId = blockAccess.getBlockId(x, y, z + 1);
            int neighborMeta = blockAccess.getBiomeId(x, y, z + 1);
            if (isPipe(neighborId) && ((meta & 4) == (neighborMeta & 4))) {
                int neighborFacing = neighborMeta & 3;
                if (neighborFacing == 1 && !isSameConnection(blockAccess, x + 1, y, z, meta)) {
                    maxX = 0.5F;
                    connected = false;
                } else if (neighborFacing == 0 && !isSameConnection(blockAccess, x - 1, y, z, meta)) {
                    minX = 0.5F;
                    connected = false;
                }
            }
        } else if (facing == 3) {
            // Facing 3 keeps the default x 0-1, z 0-0.5 and checks the block at z-1.
            int neighborId = blockAccess.getBlockId(x, y, z - 1);
            int neighborMeta = blockAccess.getBiomeId(x, y, z - 1);
            if (isPipe(neighborId) && ((meta & 4) == (neighborMeta & 4))) {
                int neighborFacing = neighborMeta & 3;
                if (neighborFacing == 1 && !isSameConnection(blockAccess, x + 1, y, z, meta)) {
                    maxX = 0.5F;
                    connected = false;
                } else if (neighborFacing == 0 && !isSameConnection(blockAccess, x - 1, y, z, meta)) {
                    minX = 0.5F;
                    connected = false;
                }
            }
        }
        setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);

        return connected;
    }

    /**
     * Sets bounds to one extra quarter column on the raised half for an inner corner, and returns
     * true only when one is found; otherwise the bounds are left as they were. The neighbor
     * checked sits behind the raised piece, e.g. x-1 for facing 0, and must be a same-flip pipe
     * turned sideways.
     */
    public boolean getExtraBoxes(BlockAccess blockAccess, int x, int y, int z) {
        int meta = blockAccess.getBiomeId(x, y, z);
        int facing = meta & 3;

        float minY = 0.5F;
        float maxY = 1.0F;
        if ((meta & 4) != 0) {
            minY = 0.0F;
            maxY = 0.5F;
        }

        float minX = 0.0F;
        float maxX = 0.5F;
        float minZ = 0.5F;
        float maxZ = 1.0F;

        // Where a branch sets only one axis, the other keeps these defaults; e.g. facing 2 with a
        // neighbor facing 1 yields x 0-0.5, z 0-0.5.
        boolean connected = false;
        if (facing == 0) {
            int neighborId = blockAccess.getBlockId(x - 1, y, z);
            int neighborMeta = blockAccess.getBiomeId(x - 1, y, z);
            if (isPipe(neighborId) && ((meta & 4) == (neighborMeta & 4))) {
                int neighborFacing = neighborMeta & 3;
                if (neighborFacing == 3 && !isSameConnection(blockAccess, x, y, z - 1, meta)) {
                    minZ = 0.0F;
                    maxZ = 0.5F;
                    connected = true;
                } else if (neighborFacing == 2 && !isSameConnection(blockAccess, x, y, z + 1, meta)) {
                    minZ = 0.5F;
                    maxZ = 1.0F;
                    connected = true;
                }
            }
        } else if (facing == 1) {
            int neighborId = blockAccess.getBlockId(x + 1, y, z);
            int neighborMeta = blockAccess.getBiomeId(x + 1, y, z);
            if (isPipe(neighborId) && ((meta & 4) == (neighborMeta & 4))) {
                minX = 0.5F;
                maxX = 1.0F;

                int neighborFacing = neighborMeta & 3;
                if (neighborFacing == 3 && !isSameConnection(blockAccess, x, y, z - 1, meta)) {
                    minZ = 0.0F;
                    maxZ = 0.5F;
                    connected = true;
                } else if (neighborFacing == 2 && !isSameConnection(blockAccess, x, y, z + 1, meta)) {
                    minZ = 0.5F;
                    maxZ = 1.0F;
                    connected = true;
                }
            }
        } else if (facing == 2) {
            int neighborId = blockAccess.getBlockId(x, y, z - 1);
            int neighborMeta = blockAccess.getBiomeId(x, y, z - 1);
            if (isPipe(neighborId) && ((meta & 4) == (neighborMeta & 4))) {
                minZ = 0.0F;
                maxZ = 0.5F;

                int neighborFacing = neighborMeta & 3;
                if (neighborFacing == 1 && !isSameConnection(blockAccess, x - 1, y, z, meta)) {
                    connected = true;
                } else if (neighborFacing == 0 && !isSameConnection(blockAccess, x + 1, y, z, meta)) {
                    minX = 0.5F;
                    maxX = 1.0F;
                    connected = true;
                }
            }
        } else if (facing == 3) {
            int neighborId = blockAccess.getBlockId(x, y, z + 1);
            int neighborMeta = blockAccess.getBiomeId(x, y, z + 1);
            if (isPipe(neighborId) && ((meta & 4) == (neighborMeta & 4))) {
                int neighborFacing = neighborMeta & 3;
                if (neighborFacing == 1 && !isSameConnection(blockAccess, x - 1, y, z, meta)) {
                    connected = true;
                } else if (neighborFacing == 0 && !isSameConnection(blockAccess, x + 1, y, z, meta)) {
                    minX = 0.5F;
                    maxX = 1.0F;
                    connected = true;
                }
            }
        }

        // Bounds change only on a match, so callers should not read them after a false return.
        if (connected) {
            setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
        }

        return connected;
    }

    /**
     * Adds up to three boxes, each by passing the current bounds to the base implementation: the
     * slab half, the raised piece, and the inner-corner quarter. The && skips getExtraBoxes when
     * getConnectedBoxes has trimmed the piece.
     */
    @Override
    public void addCollisionBoxesToList(World world, int x, int y, int z, AxisAlignedBB box, List list, Entity entity) {
        setStandardBounds(world, x, y, z);
        super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
        boolean connected = getConnectedBoxes(world, x, y, z);
        super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
        if (connected && getExtraBoxes(world, x, y, z)) {
            super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
        }
        // Resets to the full cube so later bounds queries do not see the last piece.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        baseBlock.updateTick(world, x, y, z, random);
    }

    @Override
    public void onBlockClicked(World world, int x, int y, int z, EntityPlayer player) {
        baseBlock.onBlockClicked(world, x, y, z, player);
    }

    @Override
    public void onNeighborChange(World world, int x, int y, int z, int id) {
        baseBlock.onNeighborChange(world, x, y, z, id);
    }

    @Override
    public int getFlammability(BlockAccess blockAccess, int x, int y, int z) {
        return baseBlock.getFlammability(blockAccess, x, y, z);
    }

    @Override
    public float getAmbientOcclusionLightValue(BlockAccess blockAccess, int x, int y, int z) {
        return baseBlock.getAmbientOcclusionLightValue(blockAccess, x, y, z);
    }

    @Override
    public float getExplosionResistanceFor(Entity entity) {
        return baseBlock.getExplosionResistanceFor(entity);
    }

    @Override
    public int getRenderLayer() {
        return baseBlock.getRenderLayer();
    }

    /**
     * The meta argument is ignored; baseMeta picks the base block's texture for every placement.
     */
    @Override
    public int getTextureForSide(int side, int meta) {
        return baseBlock.getTextureForSide(side, baseMeta);
    }

    @Override
    public int getTextureForSide(int side) {
        return baseBlock.getTextureForSide(side, baseMeta);
    }

    @Override
    public int getTickRate() {
        return baseBlock.getTickRate();
    }

    /**
     * Returns the base block's box, not the shaped boxes built in addCollisionBoxesToList.
     */
    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
        return baseBlock.getCollisionBoundingBox(world, x, y, z);
    }

    @Override
    public void onProjectileHit(World world, int x, int y, int z, Entity entity, Vec3 vec) {
        baseBlock.onProjectileHit(world, x, y, z, entity, vec);
    }

    @Override
    public boolean canHarvestBlock() {
        return baseBlock.canHarvestBlock();
    }

    @Override
    public boolean isFullFaceVisible(int side, boolean flag) {
        return baseBlock.isFullFaceVisible(side, flag);
    }

    @Override
    public boolean canPlaceAt(World world, int x, int y, int z) {
        return baseBlock.canPlaceAt(world, x, y, z);
    }

    @Override
    public void onDestroyedByExplosion(World world, int x, int y, int z) {
        // Drops this block as an item before the base block's own explosion handling runs.
        dropBlockAsItem(world, x, y, z, 0, 0);
        baseBlock.onDestroyedByExplosion(world, x, y, z);
    }

    @Override
    public void onBlockDestroyedByPlayer(World world, int x, int y, int z, int id, int param) {
        baseBlock.onBlockDestroyedByPlayer(world, x, y, z, id, param);
    }

    @Override
    public void onEntityWalking(World world, int x, int y, int z, Entity entity) {
        baseBlock.onEntityWalking(world, x, y, z, entity);
    }

    @Override
    public void randomDisplayTick(World world, int x, int y, int z, Random random) {
        baseBlock.randomDisplayTick(world, x, y, z, random);
    }

    /**
     * Forwards to the base block with side 0 and a zero hit point in place of the real ones.
     */
    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float xd, float yd, float zd) {
        return baseBlock.onBlockActivated(world, x, y, z, player, 0, 0.0F, 0.0F, 0.0F);
    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z) {
        baseBlock.onBlockAdded(world, x, y, z);
    }

    /**
     * Yaw is scaled to quarter turns, rounded and masked to 0-3, e.g. yaw 90 gives 1.5, floored to
     * 1, and yaw -90 gives -1 masked to 3. Results 0, 1, 2, 3 store facings 2, 1, 3, 0, and the 4
     * bit already set is kept.
     */
    @Override
    public void onBlockPlacedBy(World world, int x, int y, int z, EntityLivingBase livingEntity) {
        int facing = MathHelper.floorDouble((double)(livingEntity.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
        int keep = world.getBiomeId(x, y, z) & 4;
        if (facing == 0) {
            world.setBlockMetadata(x, y, z, 2 | keep);
        }
        if (facing == 1) {
            world.setBlockMetadata(x, y, z, 1 | keep);
        }
        if (facing == 2) {
            world.setBlockMetadata(x, y, z, 3 | keep);
        }
        if (facing == 3) {
            world.setBlockMetadata(x, y, z, 0 | keep);
        }
    }

    /**
     * Sets the 4 bit for a click on the bottom face (side 0) or on a side face above its middle; a
     * top-face click (side 1) never sets it. E.g. side 2 with yd 0.7 returns meta | 4, and with yd
     * 0.3 returns meta.
     */
    @Override
    public int getPlacementMetadata(World world, int x, int y, int z, int side, float xd, float yd, float zd, int meta) {
        if (side != 0 && (side == 1 || !(yd > 0.5D))) {
            return meta;
        } else {
            return meta | 4;
        }
    }

    /**
     * Traces the block as eight half-size sub-cubes, discards the two that the table lists for
     * this facing and flip, and returns the hit nearest the start, or null when nothing is hit.
     */
    @Override
    public MovingObjectPosition collisionRayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end) {
        MovingObjectPosition hits[] = new MovingObjectPosition[8];

        int meta = world.getBiomeId(x, y, z);
        int facing = meta & 3;
        int up = (meta & 4) == 4 ? 1 : 0;
        // Rows 0-3 serve unflipped facings and rows 4-7 flipped ones; e.g. unflipped facing 0
        // drops sub-cubes 2 and 6, the upper half at x 0-0.5 that its raised piece leaves open.
        int edges[] = connectionEdges[facing + (up != 0 ? 4 : 0)];

        // Makes setBlockBoundsBasedOnState give one sub-cube per trace; collecting must be reset
        // afterwards or later bounds queries would keep getting a sub-cube.
        collecting = true;

        for (int corner = 0; corner < hits.length; corner++) {
            cornerIndex = corner;

            hits[corner] = super.collisionRayTrace(world, x, y, z, start, end);
        }

        collecting = false;

        for (int cornerHit : edges) {
            hits[cornerHit] = null;
        }

        MovingObjectPosition best = null;
        // Starts at 0, so the first hit at any positive distance from the end replaces null.
        double bestDistance = 0.0;

        // The hit farthest from the end point is the one nearest the start
        for (MovingObjectPosition hit : hits) {
            if (hit != null) {
                double distance = hit.hitVec.distanceSquaredTo(end);
                if (distance > bestDistance) {
                    best = hit;
                    bestDistance = distance;
                }
            }
        }

        return best;
    }
}
