// Stand-in for the host game's class ItemStack: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemStack {
    public int stackSize;
    public int itemId;
    public int itemDamage;
    public NbtCompound tagCompound;
    private ItemFrameEntity itemFrame;

    public ItemStack(int id, int size, int damage) {
        this.itemId = id;
        this.stackSize = size;
        this.itemDamage = damage;
    }

    public ItemStack(Block block) {
        this(block.blockId, 1, 0);
    }

    public ItemStack(Block block, int size) {
        this(block.blockId, size, 0);
    }

    public ItemStack(Block block, int size, int damage) {
        this(block.blockId, size, damage);
    }

    public ItemStack(Item item) {
        this(item.itemId, 1, 0);
    }

    public ItemStack(Item item, int size) {
        this(item.itemId, size, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this(item.itemId, size, damage);
    }

    public static ItemStack loadItemStackFromNBT(NbtCompound tag) {
        ItemStack stack = new ItemStack(tag.getShort("id"), tag.getByte("Count"), tag.getShort("Damage"));
        if (tag.hasKey("tag")) {
            stack.tagCompound = tag.getCompound("tag");
        }
        return stack.getItem() != null ? stack : null;
    }

    public NbtCompound writeToNBT(NbtCompound tag) {
        tag.putShort("id", (short) itemId);
        tag.putByte("Count", (byte) stackSize);
        tag.putShort("Damage", (short) itemDamage);
        if (tagCompound != null) {
            tag.putTag("tag", tagCompound);
        }
        return tag;
    }

    public Item getItem() {
        return Item.itemsById[itemId];
    }

    public int getIconIndex() {
        return getItem().getIconFromDamage(itemDamage);
    }

    public int getItemDamage() {
        return itemDamage;
    }

    public void setItemDamage(int damage) {
        this.itemDamage = damage;
    }

    public int getMaxDamage() {
        return getItem().getMaxDamage();
    }

    public int getMaxStackSize() {
        return getItem().maxStackSize;
    }

    public boolean isStackable() {
        return getMaxStackSize() > 1 && (!isDamageable() || !isItemDamaged());
    }

    public boolean isDamageable() {
        return getItem().getMaxDamage() > 0 && !getItem().getHasSubtypes();
    }

    public boolean isItemDamaged() {
        return isDamageable() && itemDamage > 0;
    }

    // Past the item's durability one item of the stack is used up.
    /** Wears the item; a creative player's items do not wear. */
    public void damageItem(int amount, EntityLivingBase entity) {
        // This stub adds the full amount every time, while the game's class first lets the stack's
        // durability enchantment skip some damage. When the item breaks, the game also shows the
        // breaking effect for the entity, which is not done here.
        if (!isDamageable() || entity instanceof EntityPlayer && ((EntityPlayer)entity).capabilities.instabuild) {
            return;
        }
        itemDamage += amount;
        if (itemDamage > getMaxDamage()) {
            --stackSize;
            if (stackSize < 0) {
                stackSize = 0;
            }
            itemDamage = 0;
        }
    }

    public float getStrVsBlock(Block block) {
        return getItem().getStrVsBlock(this, block);
    }

    public boolean tryPlaceItemIntoWorld(EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        return getItem().onItemUse(this, player, world, x, y, z, side, hitX, hitY, hitZ);
    }

    public ItemStack useItemRightClick(World world, EntityPlayer player) {
        return getItem().onItemRightClick(this, world, player);
    }

    /**
     * This stub does nothing with the crafted stack, while the game's class adds the crafting to
     * the player's statistics and passes the stack on to the item's onCreated.
     */
    public void onCrafting(World world, EntityPlayer player, int amount) {
    }

    public void onBlockDestroyed(World world, int blockId, int x, int y, int z, EntityPlayer player) {
        getItem().onBlockDestroyed(this, world, blockId, x, y, z, player);
    }

    public ItemStack splitStack(int amount) {
        ItemStack part = new ItemStack(itemId, amount, itemDamage);
        if (tagCompound != null) {
            part.tagCompound = (NbtCompound) tagCompound.copy();
        }
        stackSize -= amount;
        return part;
    }

    public ItemStack copy() {
        ItemStack stack = new ItemStack(itemId, stackSize, itemDamage);
        if (tagCompound != null) {
            stack.tagCompound = (NbtCompound) tagCompound.copy();
        }
        return stack;
    }

    public static ItemStack copyStack(ItemStack stack) {
        return stack == null ? null : stack.copy();
    }

    public boolean isItemEqual(ItemStack other) {
        return other != null && itemId == other.itemId && itemDamage == other.itemDamage;
    }

    public static boolean areStackTagsEqual(ItemStack a, ItemStack b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.tagCompound == null ? b.tagCompound == null : a.tagCompound.equals(b.tagCompound);
    }

    public static boolean areItemStacksEqual(ItemStack a, ItemStack b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.stackSize == b.stackSize && a.isItemEqual(b) && areStackTagsEqual(a, b);
    }

    public boolean hasTagCompound() {
        return tagCompound != null;
    }

    public NbtCompound getTagCompound() {
        return tagCompound;
    }

    public void setTagCompound(NbtCompound tag) {
        this.tagCompound = tag;
    }

    public void setTagInfo(String key, NbtTag tag) {
        if (tagCompound == null) {
            tagCompound = new NbtCompound("tag");
        }
        tagCompound.putTag(key, tag);
    }

    public ListTag getEnchantmentTagList() {
        return tagCompound == null ? null : (ListTag) tagCompound.getTag("ench");
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        if (tagCompound == null) {
            tagCompound = new NbtCompound("tag");
        }
        if (!tagCompound.hasKey("ench")) {
            tagCompound.putTag("ench", new ListTag("ench"));
        }
        NbtCompound entry = new NbtCompound();
        entry.putShort("id", (short) enchantment.id);
        entry.putShort("lvl", (short) level);
        ((ListTag) tagCompound.getTag("ench")).add(entry);
    }

    public boolean hasEffect() {
        return getItem().hasEffect(this);
    }

    public String getDisplayName() {
        if (hasDisplayName()) {
            return tagCompound.getCompound("display").getString("Name");
        }
        return getItem().getItemDisplayName(this);
    }

    // The name line, then what the item adds about this stack.
    public List getTooltip(EntityPlayer player, boolean advanced) {
        // The game's class also adds the enchantment lines and, when advanced is set, the item's
        // id and damage, none of which appear here.
        List lines = new ArrayList();
        lines.add(getDisplayName());
        getItem().addInformation(this, player, lines, advanced);
        return lines;
    }

    public boolean hasDisplayName() {
        return tagCompound != null && tagCompound.hasKey("display") && tagCompound.getCompound("display").hasKey("Name");
    }

    public void setItemName(String name) {
        if (tagCompound == null) {
            tagCompound = new NbtCompound("tag");
        }
        if (!tagCompound.hasKey("display")) {
            tagCompound.putCompound("display", new NbtCompound());
        }
        tagCompound.getCompound("display").putString("Name", name);
    }

    public int getRepairCost() {
        return tagCompound != null && tagCompound.hasKey("RepairCost") ? tagCompound.getInt("RepairCost") : 0;
    }

    public void setRepairCost(int cost) {
        if (tagCompound == null) {
            tagCompound = new NbtCompound("tag");
        }
        tagCompound.putInt("RepairCost", cost);
    }

    public boolean isOnItemFrame() {
        return itemFrame != null;
    }

    public ItemFrameEntity getItemFrame() {
        return itemFrame;
    }

    public void setItemFrame(ItemFrameEntity frame) {
        this.itemFrame = frame;
    }
}
