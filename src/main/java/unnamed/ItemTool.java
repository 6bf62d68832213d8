/*
 * Base for tools whose durability, mining speed, attack damage and enchantability all come from
 * the ToolMaterial given at construction. Blocks listed in effectiveBlocks mine at the material's
 * efficiency and every other block at 1.0. Hitting an entity costs two durability, and breaking a
 * block with nonzero hardness costs one.
 */
package unnamed;

public class ItemTool extends Item {

    private Block[] effectiveBlocks;
    /**
     * The constructor always overwrites this 4.0 default with the material's efficiency.
     */
    protected float efficiency = 4.0F;
    private int attackDamage;
    protected ToolMaterial toolMaterial;

    protected ItemTool(int id, int baseDamage, ToolMaterial toolMaterial, Block[] effectiveBlocks) {
        super(id);
        this.toolMaterial = toolMaterial;
        this.effectiveBlocks = effectiveBlocks;
        this.maxStackSize = 1;
        this.setMaxDamage(toolMaterial.getDurability());
        this.efficiency = toolMaterial.getEfficiency();
        // BlockBehavior damage is added to the per-tool base, e.g. 3 + 2 gives 5.
        this.attackDamage = baseDamage + toolMaterial.getDamage();
        this.setCreativeTab(CreativeTabs.tools);
    }

    @Override
    public float getStrVsBlock(ItemStack itemStack, Block block) {
        // Linear scan that compares block instances by reference.
        for(int i = 0; i < this.effectiveBlocks.length; ++i) {
            if(this.effectiveBlocks[i] == block) {
                return this.efficiency;
            }
        }

        return 1.0F;
    }

    @Override
    public boolean hitEntity(ItemStack itemStack, EntityLivingBase target, EntityLivingBase attacker) {
        itemStack.damageItem(2, attacker);
        return true;
    }

    @Override
    public boolean onBlockDestroyed(ItemStack itemStack, World world, int blockId, int x, int y, int z, EntityLivingBase entity) {
        // Blocks with zero hardness cost no durability. blocksById must hold a block
        // for this id.
        if((double)Block.blocksById[blockId].getBlockHardness(world, x, y, z) != 0.0D) {
            itemStack.damageItem(1, entity);
        }

        return true;
    }

    @Override
    public int getDamageVsEntity(Entity entity) {
        return this.attackDamage;
    }

    @Override
    public boolean isFull3D() {
        return true;
    }

    @Override
    public int getItemEnchantability() {
        return this.toolMaterial.getEnchantability();
    }

    public String getToolMaterialName() {
        return this.toolMaterial.toString();
    }

    @Override
    public boolean getIsRepairable(ItemStack toRepair, ItemStack repairStack) {
        // Matches by item id only: a repair stack whose id is the material's repair item counts
        // whatever its damage, and anything else defers to Item.
        return this.toolMaterial.getRepairItem() == repairStack.itemId?true:super.getIsRepairable(toRepair, repairStack);
    }
}
