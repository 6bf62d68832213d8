/*
 * A small plant that is neither solid nor collidable and needs grass, dirt or farmland below it.
 * Placement and survival checks share isSupportBlock. Neighbour changes and scheduled ticks both
 * call removeIfUnsupported, which drops the plant as an item and clears the cell once
 * canPlaceBlockAt fails.
 */
package unnamed;

import java.util.Random;

public class PlantBlock3 extends Block {

	protected PlantBlock3(int i, int j, BlockBehavior material) {
		super(i, material);
		this.drop = j;
		this.setTileEntityFlag(true);
		// With f = 0.2 the bounds are a box 0.4 wide, centred in the cell, and 0.6 tall.
		float f = 0.2F;
		this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, f * 3.0F, 0.5F + f);
		this.setCreativeTab(CreativeTabs.decorations);
		}

	protected PlantBlock3(int i, int j) {
		this(i, j, BlockBehavior.glassType);
		}

	public boolean canPlaceAt(World world, int x, int y, int z) {
		// Placement needs the base check to pass and a supporting block directly below.
		return super.canPlaceAt(world, x, y, z) && this.isSupportBlock(world.getBlockId(x, y - 1, z));
		}

	protected boolean isSupportBlock(int i) {
		return i == Block.grassBlock.blockId || i == Block.dirtBlock.blockId || i == Block.farmlandBlock.blockId;
		}

	public void onNeighborChange(World world, int x, int y, int z, int i) {
		super.onNeighborChange(world, x, y, z, i);
		this.removeIfUnsupported(world, x, y, z);
		}

	public void updateTick(World world, int x, int y, int z, Random random) {
		this.removeIfUnsupported(world, x, y, z);
		}

	protected final void removeIfUnsupported(World world, int x, int y, int z) {
		if(!this.canPlaceBlockAt(world, x, y, z)) {
			// The item drops with the current metadata before the block is set to id 0.
			this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
			world.setBlock(x, y, z, 0);
			}

		}

	public boolean canPlaceBlockAt(World world, int x, int y, int z) {
		// Survival also needs light level 8 or more or a view of the sky; for example, a plant on
		// dirt at light 5 with no sky is removed.
		return (world.getBlockLightValue(x, y, z) >= 8 || world.canBlockSeeSky(x, y, z)) && this.isSupportBlock(world.getBlockId(x, y - 1, z));
		}

	/**
	 * A null box lets entities pass through the plant.
	 */
	public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
		return null;
 		}

	public boolean isOpaqueCubeFlag() {
		return false;
		}

	public boolean isSolid() {
		return false;
		}

	public int getRenderType() {
		return 1;
		}
	}
