/*
 * A thin-stemmed, non-solid block backed by a BrewingStand tile entity. Activating it on the
 * server opens the stand's screen, and it shows smoke near its top. Breaking it scatters each
 * stored stack into the world as randomly sized item entities, then runs the base break logic.
 * Both drop queries return the brewing stand item.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class ContainerBlock extends BlockContainer
{
    /**
     * Used by breakBlock for spawn offsets, piece sizes and velocities; randomDisplayTick uses its
     * own parameter instead.
     */
    private Random random = new Random();

    public ContainerBlock(int i)
    {
        super(i, BlockBehavior.sandType);
        // Sets the inherited drop field to 157, but the item-dropped overrides below return a
        // fixed item id whatever it holds.
        drop = 157;
    }

    public boolean isOpaqueCubeFlag()
    {
        return false;
    }

    public int getRenderType()
    {
        return 25;
    }

    public TileEntity createTileEntity(World world)
    {
        return new BrewingStand();
    }

    public boolean isSolid()
    {
        return false;
    }

    public void addCollisionBoxesToList(World world, int i, int j, int k, AxisAlignedBB axisalignedbb, List list, Entity entity)
    {
        // Collision is built from two boxes: first a central stem 0.125 wide and 0.875 tall, then
        // the full-width base slab from setDefaultBounds, which also leaves those bounds set
        // afterwards.
        setBlockBounds(0.4375F, 0.0F, 0.4375F, 0.5625F, 0.875F, 0.5625F);
        super.addCollisionBoxesToList(world, i, j, k, axisalignedbb, list, entity);
        setDefaultBounds();
        super.addCollisionBoxesToList(world, i, j, k, axisalignedbb, list, entity);
    }

    /**
     * Base slab one eighth of a block tall; these are also the bounds left in place after
     * collision boxes are gathered.
     */
    public void setDefaultBounds()
    {
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
    }

    public boolean onBlockActivated(World world, int i, int j, int k, EntityPlayer entityplayer, int l, float tx, float ty, float tz)
    {
        if(world.isRemote)
        {
            return true;
        }
        BrewingStand brewingstandentity = (BrewingStand)world.getTileEntity(i, j, k);
        if(brewingstandentity != null)
        {
            entityplayer.openBrewingStand(brewingstandentity);
        }
        return true;
    }

    public void randomDisplayTick(World world, int i, int j, int k, Random random)
    {
        // Smoke spawns in a 0.2 by 0.2 square centred horizontally, between 0.7 and 1.0 above the
        // block base.
        world.spawnParticle("smoke", (float)i + 0.4F + random.nextFloat() * 0.2F, (float)j + 0.7F + random.nextFloat() * 0.3F, (float)k + 0.4F + random.nextFloat() * 0.2F, 0.0D, 0.0D, 0.0D);
    }

    public void breakBlock(World world, int i, int j, int k, int l, int i1)
    {
        TileEntity tileentity = world.getTileEntity(i, j, k);
        if(tileentity instanceof BrewingStand)
        {
            BrewingStand brewingstandentity = (BrewingStand)tileentity;
            // Each non-empty slot is emptied in pieces; the stored stack's size is reduced in
            // place until it reaches zero.
            for(int slot = 0; slot < brewingstandentity.getSizeInventory(); slot++)
            {
                ItemStack itemstack = brewingstandentity.getStackInSlot(slot);
                if(itemstack == null)
                {
                    continue;
                }
                // Each offset falls in [0.1, 0.9), keeping the spawn point inside the block's
                // cell.
                float f = random.nextFloat() * 0.8F + 0.1F;
                float f1 = random.nextFloat() * 0.8F + 0.1F;
                float f2 = random.nextFloat() * 0.8F + 0.1F;
                do
                {
                    if(itemstack.stackSize <= 0)
                    {
                        break;
                    }
                    // Pieces hold 10 to 30 items, capped by what remains; for example a stack of
                    // 35 might split into 22 and then 13.
                    int count = random.nextInt(21) + 10;
                    if(count > itemstack.stackSize)
                    {
                        count = itemstack.stackSize;
                    }
                    itemstack.stackSize -= count;
                    DroppedItemEntity entityitem = new DroppedItemEntity(world, (float)i + f, (float)j + f1, (float)k + f2, new ItemStack(itemstack.itemId, count, itemstack.getItemDamage()));
                    float f3 = 0.05F;
                    entityitem.motionX = (float)random.nextGaussian() * f3;
                    // Small Gaussian spread with an upward bias of 0.2, so the items pop up out of
                    // the broken block.
                    entityitem.motionY = (float)random.nextGaussian() * f3 + 0.2F;
                    entityitem.motionZ = (float)random.nextGaussian() * f3;
                    world.spawnEntityInWorld(entityitem);
                } while(true);
            }

        }
        // The base break logic runs after any contents are spawned, and also when no BrewingStand
        // was found.
        super.breakBlock(world, i, j, k, l, i1);
    }

    /**
     * Both drop overloads return the brewing stand item id and ignore their arguments.
     */
    public int getItemDropped(int i, Random random, int j)
    {
        return Item.brewingStand.itemId;
    }

    public int getItemDropped(World world, int i, int j, int k)
    {
        return Item.brewingStand.itemId;
    }
}
