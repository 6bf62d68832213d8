/*
 * A building-tab block that uses texture 4 for side indices up to 1 and the drop field for the
 * others; it reports three dye powder items as its drop.
 */
package unnamed;

import java.util.Random;

public class MineralBlock extends Block
{

    public MineralBlock(int i, int j)
    {
        super(i, j, BlockBehavior.flaggedGrass);
        setCreativeTab(CreativeTabs.buildingBlocks);
    }

    /**
     * 4 when side is at most 1, otherwise the drop field.
     */
    public int getTextureForSide(int side)
    {
        if(side <= 1)
        {
            return 4;
        } else
        {
            return drop;
        }
    }

    public int quantityDropped(Random random)
    {
        return 3;
    }

    public int getItemDropped(int i, Random random, int j)
    {
        return Item.dyePowder.itemId;
    }
}
