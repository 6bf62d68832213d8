/*
 * Throws a snowball entity on right click, using up one item unless the player builds instantly.
 */
package unnamed;

public class BowItem extends Item {
    public BowItem(int id) {
        super(id);
        maxStackSize = 16;
        setCreativeTab(CreativeTabs.tools);
    }
    
    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        if(!player.capabilities.instabuild) {
            stack.stackSize--;
        }
        // Pitch is 0.4 divided by a random value from 0.8 to 1.2, so it falls between about 0.33
        // and 0.5.
        world.playSoundAtEntity(player, "random.bow", 0.5F, 0.4F / (itemRand.nextFloat() * 0.4F + 0.8F));
        if(!world.isRemote) {
            world.spawnEntityInWorld(new ThrownSnowball(world, player));
        }
        return stack;
    }
}
