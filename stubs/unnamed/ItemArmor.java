// Stand-in for the host game's class ItemArmor: only the members this project calls.
package unnamed;

// armorSlot counts from the head: 0 head, 1 torso, 2 legs, 3 feet.
public class ItemArmor extends Item {
    public final int armorSlot;
    public final int damageReduceAmount;
    private final ArmorMaterial material;

    public ItemArmor(int id, ArmorMaterial material, int armorSlot) {
        super(id);
        this.material = material;
        this.armorSlot = armorSlot;
        this.damageReduceAmount = material.getDamageReductionAmount(armorSlot);
        this.maxStackSize = 1;
        setMaxDamage(material.getDurability());
        setCreativeTab(CreativeTabs.combat);
    }

    public ArmorMaterial getArmorMaterial() {
        return material;
    }

    public int getItemEnchantability() {
        return material.getEnchantability();
    }

    public boolean getIsRepairable(ItemStack toRepair, ItemStack repairStack) {
        return material.getRepairItem() == repairStack.itemId || super.getIsRepairable(toRepair, repairStack);
    }

    // Only cloth armor takes a colour, kept in the stack's display tag.
    public boolean hasColor(ItemStack stack) {
        return material == ArmorMaterial.CLOTH && stack.hasTagCompound() && stack.getTagCompound().hasKey("display") && stack.getTagCompound().getCompound("display").hasKey("color");
    }

    public int getColorFromStack(ItemStack stack) {
        // For cloth armor with no colour set, this stub gives -1, while the game's class gives a
        // fixed default leather colour and keeps -1 for other materials.
        return hasColor(stack) ? stack.getTagCompound().getCompound("display").getInt("color") : -1;
    }

    public void setColor(ItemStack stack, int color) {
        if (material != ArmorMaterial.CLOTH) {
            return;
        }
        if (!stack.hasTagCompound()) {
            stack.setTagCompound(new NbtCompound());
        }
        if (!stack.getTagCompound().hasKey("display")) {
            stack.getTagCompound().putCompound("display", new NbtCompound());
        }
        stack.getTagCompound().getCompound("display").putInt("color", color);
    }

    public void removeColor(ItemStack stack) {
        if (hasColor(stack)) {
            stack.getTagCompound().getCompound("display").remove("color");
        }
    }
}
