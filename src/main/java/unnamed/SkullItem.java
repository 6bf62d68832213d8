/*
 * Skull item with five subtypes set by item damage, which also picks the icon and the name key.
 * Using it on the top or a side of an opaque block places the skull block with the clicked face as
 * metadata. It then fills the block entity with type, owner and rotation, and tries to build a
 * golem around it. Type 3 stacks with a SkullOwner tag show a name built from that owner.
 */
package unnamed;

import java.util.List;

public class SkullItem extends Item {
    private static final String[] SKULL_TYPES = new String[]{"skeleton", "wither", "zombie", "char", "creeper"};
    private static final int[] SKULL_ICONS = new int[]{224, 225, 226, 227, 228};
    
    public SkullItem(int id) {
        super(id);
        setCreativeTab(CreativeTabs.decorations);
        setMaxDamage(0);
        setHasSubtypes(true);
    }
    
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float uselesFloat1, float uselesFloat2, float uselesFloat3) {
        // Bottom faces are refused, and so are clicked blocks whose material is not opaque.
        if(side == 0) {
            return false;
        }
        if(!world.getMaterial(x, y, z).isOpaque()) {
            return false;
        }
        if(side == 1) {
            y++;
        }
        if(side == 2) {
            z--;
        }
        if(side == 3) {
            z++;
        }
        if(side == 4) {
            x--;
        }
        if(side == 5) {
            x++;
        }
        if(!player.canPlayerEdit(x, y, z, side, stack)) {
            return false;
        }
        if(!Block.skullBlock.canPlaceBlockAt(world, x, y, z)) {
            return false;
        }
        // Metadata holds the clicked face: 1 for the floor and 2 to 5 for walls.
        world.setBlockAndMetadata(x, y, z, Block.skullBlock.blockId, side);
        int rotation = 0;
        if(side == 1) {
            // Only floor skulls turn with the player, in sixteen steps: yaw 90 gives floor(4.5) =
            // 4, and yaw -90 gives floor(-3.5) = -4, masked to 12.
            rotation = MathHelper.floorDouble(player.rotationYaw * 16 / 360 + 0.5) & 15;
        }
        TileEntity target = world.getTileEntity(x, y, z);
        if(target != null && target instanceof SkullBlockEntity) {
            String owner = "";
            if(stack.hasTagCompound() && stack.getTagCompound().hasKey("SkullOwner")) {
                owner = stack.getTagCompound().getString("SkullOwner");
            }
            ((SkullBlockEntity)target).setSkull(stack.getItemDamage(), owner);
            ((SkullBlockEntity)target).setRotation(rotation);
            ((SkullBlock)Block.skullBlock).trySpawnGolem(world, x, y, z, (SkullBlockEntity)target);
        }
        // One item is used whether or not a block entity was found.
        stack.stackSize--;
        return true;
    }
    
    @Override
    public void fillItemCategory(int id, CreativeTabs tab, List items) {
        for(int i = 0; i < SKULL_TYPES.length; i++) {
            items.add(new ItemStack(id, 1, i));
        }
    }
    
    @Override
    public int getIconFromDamage(int damage) {
        // Out-of-range damage shows the first icon.
        if(damage < 0 || damage >= SKULL_TYPES.length) {
            damage = 0;
        }
        return SKULL_ICONS[damage];
    }
    
    @Override
    public int getMetadata(int damage) {
        return damage;
    }
    
    @Override
    public String getDescriptionId(ItemStack stack) {
        int damage = stack.getItemDamage();
        if(damage < 0 || damage >= SKULL_TYPES.length) {
            damage = 0;
        }
        // Example: damage 2 appends .zombie to the base description.
        return super.getDescription() + "." + SKULL_TYPES[damage];
    }
    
    @Override
    public String getItemDisplayName(ItemStack stack) {
        // Only type 3 with an owner tag gets the owner-name key; everything else uses the default
        // name.
        if(stack.getItemDamage() == 3 && stack.hasTagCompound() && stack.getTagCompound().hasKey("SkullOwner")) {
            return Translations.translate("item.skull.player.name", new Object[]{stack.getTagCompound().getString("SkullOwner")});
        }
        else {
            return super.getItemDisplayName(stack);
        }
    }
}
