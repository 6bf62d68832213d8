/*
 * Item marked as usable. Its base getContainerItem returns null, so no packet is produced.
 */
package unnamed;

public class ItemUsable extends Item {

    protected ItemUsable(int id) {
        super(id);
    }

    @Override
    public boolean isUsable() {
        return true;
    }

    public Packet getContainerItem(ItemStack itemStack, World world, EntityPlayer player) {
        return null;
    }
}
