package unnamed;

import java.util.Iterator;
import java.util.List;

public class SpawnEggItem extends Item
{
    public SpawnEggItem(int id)
    {
        super(id);
        setHasSubtypes(true);
        setCreativeTab(CreativeTabs.misc);
    }

    /**
     * Returns the translated name of this item followed by the translated name of the entity the egg spawns, if any.
     */
    @Override
    public String getItemDisplayName(ItemStack itemstack)
    {
        // Falls back to the item name alone when the damage value has no registered entity name.
        String s = ("" + Translations.translate(getDescription() + ".name")).trim();
        String s1 = EntityRegistry.getEntityName(itemstack.getItemDamage());

        if (s1 != null)
        {
            s = s + " " + Translations.translate((new StringBuilder()).append("entity.").append(s1).append(".name").toString());
        }

        return s;
    }

    /**
     * Returns the egg color for the given render pass, or white if the damage value has no spawn egg.
     */
    @Override
    public int getColorFromItemStack(ItemStack itemstack, int i)
    {
        // Registry entries carry the spawnable id in x and the two render colors in y and z.
        BlockPos spawnEgg = (BlockPos)EntityRegistry.spawnEggs.get(itemstack.getItemDamage());
        if(spawnEgg == null)
        {
            // Damage values with no registered egg are drawn plain white.
            return 0xffffff;
        }
        if (i == 0)
        {
            return spawnEgg.y;
        } else
        {
            return spawnEgg.z;
        }
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean isFoil()
    {
        return true;
    }

    /**
     * Offsets the value by 16 for every render pass after the first.
     */
    @Override
    public int getIconFromDamageForRenderPass(int i, int j)
    {
        if (j > 0)
        {
            return super.getIconFromDamageForRenderPass(i, j) + 16;
        } else
        {
            return super.getIconFromDamageForRenderPass(i, j);
        }
    }

    /**
     * Callback for item usage. If the item does something special on right clicking, he will have one of those. Return
     * True if something happen and false if it don't. This is for ITEMS, not BLOCKS
     */
    @Override
    public boolean onItemUse(ItemStack itemstack, EntityPlayer entityplayer, World world, int i, int j, int k, int l, float f, float f1, float f2)
    {
        // The client reports success without spawning; only the server creates the mob and shrinks
        // the stack.
        if (world.isRemote)
        {
            return true;
        }
        int i1 = world.getBlockId(i, j, k);
        // Moves from the clicked block to its neighbour on the clicked face l.
        i += Facing.offsetX[l];
        j += Facing.offsetY[l];
        k += Facing.offsetZ[l];
        double d = 0.0D;

        // Clicking the top face (l == 1) of a block with render type 11 raises the spawn by half a
        // block.
        if (l == 1 && Block.blocksById[i1] != null && Block.blocksById[i1].getRenderType() == 11)
        {
            d = 0.5D;
        }
        // Centres the mob on the block, e.g. block x 10 spawns at 10.5.
        Entity entity = spawnMob(world, itemstack.getItemDamage(), (double)i + 0.5D, (double)j + d, (double)k + 0.5D);

        // The stack shrinks only when an entity came back and the player is not in creative mode.
        if (entity != null && !entityplayer.capabilities.instabuild)
        {
            itemstack.stackSize--;
        }
        return true;
    }

    /**
     * Spawns the creature specified by the egg's damage value in the specified world, at the given position.
     */
    public static Entity spawnMob(World world, int id, double d, double d1, double d2)
    {
        // Returns null for ids with no egg, so onItemUse keeps the item.
        if (!EntityRegistry.spawnEggs.containsKey(id))
        {
            return null;
        }
        Entity entity = null;
        // This loop body runs exactly once.
        for (int j = 0; j < 1; j++)
        {
            entity = EntityRegistry.createEntity(id, world);
            // A non-living entity is neither placed nor added to the world, yet it is still
            // returned, so onItemUse still takes the item.
            if (entity != null && (entity instanceof EntityLivingBase))
            {
                EntityLivingBase entityliving = (EntityLivingBase)entity;
                entity.setLocationAndAngles(d, d1, d2, MathHelper.wrapDegrees(world.random.nextFloat() * 360F), 0.0F);
                // Sets the previous yaw fields equal to the current head yaw so all three start
                // matching.
                entityliving.prevRotationYawHead = entityliving.rotationYawHead;
                entityliving.prevRenderYawOffset = entityliving.rotationYawHead;
                entityliving.initCreature();
                world.spawnEntityInWorld(entity);
                entityliving.playSpawnSound();
            }
        }

        return entity;
    }

    /**
     * Adds one item per registered spawn egg to the given list.
     */
    @Override
    public void fillItemCategory(int i, CreativeTabs creativetabs, List list)
    {
        BlockPos spawnEgg;
        // Adds one stack of item i per registry entry, using the entry's x as damage, in map
        // iteration order.
        for (Iterator iterator = EntityRegistry.spawnEggs.values().iterator(); iterator.hasNext(); list.add(new ItemStack(i, 1, spawnEgg.x)))
        {
            spawnEgg = (BlockPos)iterator.next();
        }
    }
}
