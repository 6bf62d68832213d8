/*
 * Axis-oriented block with four wood variants packed into metadata: bits 0-1 hold the wood type
 * and bits 2-3 the axis (0, 4 or 8). getPlacementMetadata picks the axis from the clicked side,
 * and getTextureForSide uses it to give the two faces on that axis a shared texture. The drop,
 * creative list and stacked-block methods keep only the wood type. Breaking it marks nearby leaves
 * by setting bit 8 on them.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class Sapling2 extends Block
{
    public static final String[] WOOD_TYPES = new String[] {"oak", "spruce", "birch", "jungle"};

    protected Sapling2(int id)
    {
        super(id, BlockBehavior.flaggedGrass);
        this.drop = 20;
        this.setCreativeTab(CreativeTabs.buildingBlocks);
    }

    public int getRenderType()
    {
        return 31;
    }

    public int quantityDropped(Random random) {
        return 1;
    }
    
    public int idDropped(int metadata, Random random, int k)
    {
        return Block.logBlock.blockId;
    }

    public void breakBlock(World world, int x, int y, int z, int id, int metadata) {
        // Leaves within 4 blocks on each axis are scanned, but the loaded-area check covers a cube
        // one block larger (radius 5) before any reads happen.
        int radius = 4;
        int range = radius + 1;
        if (world.isAreaLoaded(x - range, y - range, z - range, x + range, y + range, z + range)) {
            for (int ex = -radius; ex <= radius; ex++) {
                for (int ey = -radius; ey <= radius; ey++) {
                    for (int ez = -radius; ez <= radius; ez++) {
                    	int blockId = world.getBlockId(x + ex, y + ey, z + ez);
                        if (blockId == Block.leavesBlock.blockId) {
                            // The value from getBiomeId is used as the leaf's metadata. Bit 8 is
                            // only added when clear, so leaves that are already marked are not
                            // rewritten.
                            int leafMetadata = world.getBiomeId(x + ex, y + ey, z + ez);
                            if ((leafMetadata & 8) == 0) {
                                world.setBlockMetadata(x + ex, y + ey, z + ez, leafMetadata | 8);
                            }
                        }
                    }
                }
            }
        }
    }
    
    public int getPlacementMetadata(World world, int x, int y, int z, int k, float useX, float useY, float useZ, int metadata)
    {
        // Only the wood type from the item metadata is kept. Sides 0 and 1 give axis 0, sides 2
        // and 3 give 8, and sides 4 and 5 give 4; any other k leaves axis 0. Example: metadata 6
        // placed on side 4 gives 2 | 4 = 6.
        int woodType = metadata & 3;
        int axis = 0;

        switch (k)
        {
            case 0:
            case 1:
                axis = 0;
                break;
            case 2:
            case 3:
                axis = 8;
                break;
            case 4:
            case 5:
                axis = 4;
        }
        return woodType | axis;
    }

    public int getTextureForSide(int d, int metadata)
    {
        int axis = metadata & 0xC;
        int woodType = metadata & 3;
        
        // Faces lying across the axis return 21. Example: metadata 9 (axis 8, type 1) gives 21 on
        // sides 2 and 3, and 116 on sides 0, 1, 4 and 5.
        if (axis == 0 && (d == 1 || d == 0))
        {
            return 21;
        }
        else if (axis == 4 && (d == 5 || d == 4))
        {
            return 21;
        }
        else if (axis == 8 && (d == 2 || d == 3))
        {
            return 21;
        }
        else
        {
        	// Other faces pick a texture by wood type. Types 1, 2 and 3 each have their own value,
        	// and type 0 falls back to 20, the same value the constructor sets as drop.
        	if (woodType == 1)
        	{
        		return 116;
        	}
        	else
        	{
        		if (woodType == 2)
        		{
        			return 117;
        		}
        		else
        		{
        			if (woodType == 3)
        			{
        				return 153;
        			}
        			else
        			{
        				return 20;
        			}
        		}
        	}
        }
    }
    
    /**
     * Returns the damage value of the dropped item.
     */
    public int damageDropped(int metadata)
    {
        return metadata & 3;
    }

    public static int getWoodType(int metadata)
    {
        return metadata & 3;
    }

    public void getSubBlocks(int id, CreativeTabs creativeTabs, List list)
    {
        list.add(new ItemStack(id, 1, 0));
        list.add(new ItemStack(id, 1, 1));
        list.add(new ItemStack(id, 1, 2));
        list.add(new ItemStack(id, 1, 3));
    }
    
    protected ItemStack createStackedBlock(int metadata)
    {
        // Masking off the axis bits makes placements on different axes yield the same item damage.
        return new ItemStack(this.blockId, 1, getWoodType(metadata));
    }
}
