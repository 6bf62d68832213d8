/*
 * Block item whose damage selects a colour. The icon is the cloth block's side 2 texture for that
 * colour index, and the name is the base description plus the matching colour name.
 */
package unnamed;

public class ItemDye extends BlockItem {

    public ItemDye(int id) {
        super(id);
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    @Override
    public int getIconFromDamage(int damage) {
        return Block.clothBlock.getTextureForSide(2, ColoredBlock.getColorIndex(damage));
    }

    @Override
    public int getMetadata(int damage) {
        return damage;
    }

    @Override
    public String getDescriptionId(ItemStack itemStack) {
        return super.getDescription() + "." + DyeColor.colorNames[ColoredBlock.getColorIndex(itemStack.getItemDamage())];
    }
}
