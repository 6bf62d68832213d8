/*
 * Defines a full-width plate 1/64 of a block high whose collision box matches its bounds and is
 * skipped for boats. It can be placed only on an ice-material block with metadata 0 within heights
 * 0 to 255. It reports one fixed colour for map and render.
 */
package unnamed;

import java.util.List;

public class PressurePlate extends PlantBlock3 {

    protected PressurePlate(int id, int texture) {
        super(id, texture);
        float half = 0.5F;
        // With half at 0.5, x and z run from 0 to 1 and height is 0.015625, one sixty-fourth of a
        // block.
        setBlockBounds(0.5F - half, 0.0F, 0.5F - half, 0.5F + half, 0.015625F, 0.5F + half);
        setCreativeTab(CreativeTabs.decorations);
    }

    @Override
    public int getRenderType() {
        return 23;
    }

    @Override
    public void addCollisionBoxesToList(World world, int x, int y, int z, AxisAlignedBB mask, List list, Entity entity) {
        // A null entity or any non-boat gets the normal boxes, so boats pass through the plate.
        if (entity == null || !(entity instanceof Boat)) {
            super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
        }
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
        return AxisAlignedBB.getPool().obtain(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ);
    }

    @Override
    public int getMapColor() {
        return 0x208030;
    }

    @Override
    public int getRenderColor(int meta) {
        return 0x208030;
    }

    @Override
    public int getMapColor(BlockAccess blockAccess, int x, int y, int z) {
        return 0x208030;
    }

    @Override
    protected boolean isSupportBlock(int blockId) {
        return blockId == Block.waterFlowingBlock.blockId;
    }

    @Override
    public boolean canPlaceBlockAt(World world, int x, int y, int z) {
        // Heights outside 0..255 are refused before the block below is looked up.
        if (y < 0 || y >= 256) {
            return false;
        }
        // The block below must have ice material and metadata 0. isSupportBlock separately
        // accepts only flowing water.
        return world.getMaterial(x, y - 1, z) == BlockBehavior.iceType && world.getBlockMetadata(x, y - 1, z) == 0;
    }
}
