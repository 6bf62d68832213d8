/*
 * A container block for the enchanting interface. Its random display tick sends particles from
 * nearby bookshelves toward a point above the table, and using it opens the enchanting interface
 * on the server.
 */
package unnamed;

import java.util.Random;

public class BlockEnchantingTable extends BlockContainer {

    protected BlockEnchantingTable(int id) {
        super(id, 166, BlockBehavior.dirtType);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.75F, 1.0F);
        this.setLightOpacity(0);
        this.setCreativeTab(CreativeTabs.decorations);
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    @Override
    public void randomDisplayTick(World world, int x, int y, int z, Random random) {
        super.randomDisplayTick(world, x, y, z, random);

        for(int shelfX = x - 2; shelfX <= x + 2; ++shelfX) {
            for(int shelfZ = z - 2; shelfZ <= z + 2; ++shelfZ) {
                // only scan the outer ring of the 5x5 area
                if (shelfX > x - 2 && shelfX < x + 2 && shelfZ == z - 1) {
                    shelfZ = z + 2;
                }

                // Each ring position has a 1 in 16 chance of being tested at heights y and y+1.
                if (random.nextInt(16) == 0) {
                    for(int shelfY = y; shelfY <= y + 1; ++shelfY) {
                        if (world.getBlockId(shelfX, shelfY, shelfZ) == Block.bookshelfBlock.blockId) {
                            // Integer halving picks the block between the shelf and the table: an
                            // offset of 2 gives 1, and an offset of 1 gives 0. A non-air block
                            // there stops the height loop for this position.
                            if (world.getBlockId((shelfX - x) / 2 + x, shelfY, (shelfZ - z) / 2 + z) != 0) {
                                break;
                            }

                            // The particle starts two blocks above the table center, with a
                            // velocity aimed along the shelf's offset.
                            world.spawnParticle("enchantmenttable", (double)x + 0.5D, (double)y + 2.0D, (double)z + 0.5D, (double)((float)(shelfX - x) + random.nextFloat()) - 0.5D, (double)((float)(shelfY - y) - random.nextFloat() - 1.0F), (double)((float)(shelfZ - z) + random.nextFloat()) - 0.5D);
                        }
                    }
                }
            }
        }

    }

    @Override
    public boolean isOpaqueCubeFlag() {
        return false;
    }

    @Override
    public int getTextureForSide(int side, int metadata) {
        return this.getTextureForSide(side);
    }

    @Override
    public int getTextureForSide(int side) {
        // The bottom uses drop+17, the top uses drop, and the sides use drop+16.
        return side == 0 ? this.drop + 17 : (side == 1 ? this.drop : this.drop + 16);
    }

    @Override
    public TileEntity createTileEntity(World world) {
        return new TileEntityEnchantmentTable();
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        } else {
            player.openEnchantTable(x, y, z);
            return true;
        }
    }
}
