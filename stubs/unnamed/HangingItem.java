// Stand-in for the host game's class HangingItem: only the members this project calls.
package unnamed;

/**
 * Hangs a painting or an item frame on the clicked side of a block, facing out from it, where it
 * can stay; the server's world gets the entity.
 */
public class HangingItem extends Item {
    private final Class hangingClass;

    public HangingItem(int id, Class hangingClass) {
        super(id);
        this.hangingClass = hangingClass;
    }

    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        int direction = Direction.facingToDirection[side];

        if (direction < 0 || !player.canPlayerEdit(x, y, z, side, stack)) {
            return false;
        }

        HangingEntity entity = hangingClass == ItemFrameEntity.class ? new ItemFrameEntity(world, x, y, z, direction) : new Painting(world, x, y, z, direction);

        if (!entity.canStay()) {
            return false;
        }

        if (!world.isRemote) {
            world.spawnEntityInWorld(entity);
        }

        --stack.stackSize;
        return true;
    }
}
