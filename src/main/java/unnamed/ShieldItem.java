/*
 * Hand-held combat item built from a tool material, which supplies its durability, attack damage
 * and repair item. Right click starts a use lasting 72000 with the block action. Hits and block
 * breaks wear it down. It cuts webs quickly and can harvest only webs.
 */
package unnamed;

public class ShieldItem extends Item {
    /**
     * Attack damage against any entity, fixed at construction.
     */
    private int weaponDamage;
    /**
     * Source of the durability, enchantability, damage bonus and repair item.
     */
    private final ToolMaterial material;
    
    public ShieldItem(int id, ToolMaterial material) {
        super(id);
        this.material = material;
        maxStackSize = 1;
        setMaxDamage(material.getDurability());
        setCreativeTab(CreativeTabs.combat);
        // Kept apart from setMaxDamage: this is what getDamageVsEntity(Entity) returns, so material
        // damage 2 gives 6.
        weaponDamage = 4 + material.getDamage();
    }
    
    /**
     * Enchantability comes from the material's damage, while getItemEnchantability returns the material's
     * enchantability.
     */
    public int getEnchantability() {
        return material.getDamage();
    }
    
    @Override
    public float getStrVsBlock(ItemStack stack, Block block) {
        // Webs mine at 15, the five listed materials at 1.5 and anything else at 1.
        if(block.blockId == Block.webBlock.blockId) {
            return 15;
        }
        BlockBehavior material = block.blockMaterial;
        if(material == BlockBehavior.glassType || material == BlockBehavior.leafType || material == BlockBehavior.tallType || material == BlockBehavior.lavaType || material == BlockBehavior.clayType) {
            return 1.5F;
        }
        return 1;
    }
    
    @Override
    public boolean hitEntity(ItemStack stack, EntityLivingBase entity, EntityLivingBase player) {
        // Each hit costs one point of durability.
        stack.damageItem(1, player);
        return true;
    }
    
    @Override
    public boolean onBlockDestroyed(ItemStack stack, World world, int blockId, int x, int y, int z, EntityLivingBase entity) {
        // Blocks with zero hardness cost no durability. All others cost two.
        if(Block.blocksById[blockId].getBlockHardness(world, x, y, z) != 0) {
            stack.damageItem(2, entity);
        }
        return true;
    }
    
    @Override
    public int getDamageVsEntity(Entity entity) {
        return weaponDamage;
    }
    
    @Override
    public boolean isFull3D() {
        return true;
    }
    
    @Override
    public EnumAction getItemUseAction(ItemStack stack) {
        return EnumAction.block;
    }
    
    @Override
    public int getMaxItemUseDuration(ItemStack stack) {
        return 72000;
    }
    
    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        // Starts using the stack for the full getMaxItemUseDuration, during which getItemUseAction
        // reports the block action.
        player.setItemInUse(stack, getMaxItemUseDuration(stack));
        return stack;
    }
    
    @Override
    public boolean canHarvestBlock(Block block) {
        // Webs are the only block this item harvests.
        return block.blockId == Block.webBlock.blockId;
    }
    
    @Override
    public int getItemEnchantability() {
        return material.getEnchantability();
    }
    
    public String getMaterialName() {
        return material.toString();
    }
    
    @Override
    public boolean getIsRepairable(ItemStack stack1, ItemStack stack2) {
        // A second stack whose item id equals the material's repair item repairs this one;
        // otherwise the base rule decides.
        if(material.getRepairItem() == stack2.itemId) {
            return true;
        }
        return super.getIsRepairable(stack1, stack2);
    }
}
