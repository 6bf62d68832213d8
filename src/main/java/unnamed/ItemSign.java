/*
 * Places a sign from the item: a standing sign on a top face, turned toward the player's yaw, or a
 * wall sign on a side face. It then opens the sign editor for the player.
 */
package unnamed;

public class ItemSign extends Item
{
    public ItemSign(int id)
    {
        super(id);
        this.maxStackSize = 16;
        this.setCreativeTab(CreativeTabs.decorations);
    }

    /**
     * Callback for item usage. If the item does something special on right clicking, he will have one of those. Return
     * True if something happen and false if it don't. This is for ITEMS, not BLOCKS
     */
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
        // The bottom face and non-opaque blocks never take a sign.
        if (side == 0)
        {
            return false;
        }
        else if (!world.getMaterial(x, y, z).isOpaque())
        {
            return false;
        }
        else
        {
            // Moves to the block beside the clicked face: side 1 is up, 2 and 3 are -z and +z, 4
            // and 5 are -x and +x.
            if (side == 1)
            {
                ++y;
            }

            if (side == 2)
            {
                --z;
            }

            if (side == 3)
            {
                ++z;
            }

            if (side == 4)
            {
                --x;
            }

            if (side == 5)
            {
                ++x;
            }

            if (!player.canPlayerEdit(x, y, z, side, stack))
            {
                return false;
            }
            else if (!Block.signStandingBlock.canPlaceAt(world, x, y, z))
            {
                return false;
            }
            else
            {
                if (side == 1)
                {
                    // Yaw becomes one of 16 steps: yaw 0 gives 180 * 16 / 360 = 8, plus 0.5
                    // floored to 8, and yaw 90 gives 12; & 15 wraps the result into 0 to 15.
                    int rotation = MathHelper.floorDouble((double)((player.rotationYaw + 180.0F) * 16.0F / 360.0F) + 0.5D) & 15;
                    world.setBlockAndMetadata(x, y, z, Block.signStandingBlock.blockId, rotation);
                }
                else
                {
                    // Wall signs keep the clicked side, 2 to 5, as their metadata.
                    world.setBlockAndMetadata(x, y, z, Block.signWallBlock.blockId, side);
                }

                --stack.stackSize;
                // The stack shrinks before the editor opens; if no sign block entity is found, the
                // sign stays placed without opening an editor.
                SignBlockEntity sign = (SignBlockEntity)world.getTileEntity(x, y, z);

                if (sign != null)
                {
                    player.openTileEntity(sign);
                }

                return true;
            }
        }
    }
}
