/*
 * Coal item with two variants in the materials tab: damage 1 is named charcoal and any other
 * damage coal. Its creative list shows damage 0 and 1.
 */
package unnamed;

import java.util.List;

public class ItemCoal extends Item
{
    public ItemCoal(int id)
    {
        super(id);
        this.setHasSubtypes(true);
        this.setMaxDamage(0);
        this.setCreativeTab(CreativeTabs.materials);
    }

    @Override
    public String getDescriptionId(ItemStack itemStack)
    {
        return itemStack.getItemDamage() == 1 ? "item.charcoal" : "item.coal";
    }

    @Override
    public void fillItemCategory(int itemId, CreativeTabs tab, List list)
    {
        list.add(new ItemStack(itemId, 1, 0));
        list.add(new ItemStack(itemId, 1, 1));
    }
}
