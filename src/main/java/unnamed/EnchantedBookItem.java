/*
 * Stores enchantments on a book stack as a list of compounds, each holding a short id and a short
 * lvl, under the StoredEnchantments tag. addEnchantment is the single writer: it merges into the
 * list that getEnchantments reads and puts that list back on the stack. The tooltip, rarity,
 * creative listing, random book and chest loot paths all read or build books through these two
 * methods. Books always show the glint and cannot be enchanted themselves.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class EnchantedBookItem extends Item {

    public EnchantedBookItem(int id) {
        super(id);
    }

    @Override
    public boolean hasEffect(ItemStack stack) {
        return true;
    }

    @Override
    public boolean isItemEnchantable(ItemStack stack) {
        return false;
    }

    @Override
    public EnumRarity getRarity(ItemStack stack) {
        // Any stored entry makes the book uncommon; an empty or tagless book falls back to the
        // base rarity.
        return this.getEnchantments(stack).size() > 0 ? EnumRarity.uncommon : super.getRarity(stack);
    }

    /**
     * Returns the list of enchantments stored on an item stack, or a new empty list if it has none.
     */
    public ListTag getEnchantments(ItemStack stack) {
        // The fresh empty list is not attached to the stack, so a caller that adds to it must
        // store it back, as addEnchantment does.
        return stack.tagCompound != null && stack.tagCompound.hasKey("StoredEnchantments") ? (ListTag) stack.tagCompound.getTag("StoredEnchantments") : new ListTag();
    }

    /**
     * allows items to add custom lines of information to the mouseover description
     */
    @Override
    public void addInformation(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced) {
        super.addInformation(stack, player, tooltip, advanced);
        ListTag enchantments = this.getEnchantments(stack);

        if (enchantments != null) {
            for (int index = 0; index < enchantments.size(); ++index) {
                // The stored id is used directly as an index into Enchantment.BY_ID, and entries
                // whose slot is empty are left out of the tooltip.
                short enchantmentId = ((NbtCompound) enchantments.get(index)).getShort("id");
                short level = ((NbtCompound) enchantments.get(index)).getShort("lvl");

                if (Enchantment.BY_ID[enchantmentId] != null) {
                    tooltip.add(Enchantment.BY_ID[enchantmentId].getFullName(level));
                }
            }
        }
    }

    /**
     * Adds an enchantment to the enchantment book ItemStack. Enchantment is stored to the compound tag under list with
     * ID StoredEnchantments
     */
    public void addEnchantment(ItemStack stack, EnchantmentData data) {
        ListTag enchantments = this.getEnchantments(stack);
        boolean isNew = true;

        // Merges by id: an enchantment already stored only ever has its level raised, so adding id
        // 5 at level 1 to a book holding id 5 at level 3 keeps level 3, while level 4 replaces it.
        for (int index = 0; index < enchantments.size(); ++index) {
            NbtCompound entry = (NbtCompound) enchantments.get(index);

            if (entry.getShort("id") == data.enchantment.id) {
                if (entry.getShort("lvl") < data.level) {
                    entry.putShort("lvl", (short) data.level);
                }

                isNew = false;
                break;
            }
        }

        if (isNew) {
            NbtCompound entry = new NbtCompound();
            entry.putShort("id", (short) data.enchantment.id);
            entry.putShort("lvl", (short) data.level);
            enchantments.add(entry);
        }

        // A stack without a tag got a detached list from getEnchantments, so the tag is created
        // here and the updated list is attached to it.
        if (!stack.hasTagCompound()) {
            stack.setTagCompound(new NbtCompound());
        }

        stack.getTagCompound().putTag("StoredEnchantments", enchantments);
    }

    /**
     * Returns the ItemStack of an enchanted version of this item.
     */
    public ItemStack createStoredEnchantment(EnchantmentData data) {
        ItemStack stack = new ItemStack(this);
        this.addEnchantment(stack, data);
        return stack;
    }

    public void addBooksForEnchantment(Enchantment enchantment, List books) {
        // One book per level from the minimum to the maximum inclusive, so an enchantment with
        // levels 1 to 4 adds four books.
        for (int level = enchantment.getMinLevel(); level <= enchantment.getMaxLevel(); ++level) {
            books.add(this.createStoredEnchantment(new EnchantmentData(enchantment, level)));
        }
    }

    /**
     * Returns a book carrying one random enchantment at a random level.
     */
    public ItemStack getRandomEnchantedBook(Random rand) {
        Enchantment enchantment = Enchantment.ALL[rand.nextInt(Enchantment.ALL.length)];
        ItemStack stack = new ItemStack(this.itemId, 1, 0);
        int level = MathHelper.randomInt(rand, enchantment.getMinLevel(), enchantment.getMaxLevel());
        this.addEnchantment(stack, new EnchantmentData(enchantment, level));
        return stack;
    }

    public EntityItem getChestLoot(Random rand) {
        return this.createChestLoot(rand, 1, 1, 1);
    }

    public EntityItem createChestLoot(Random rand, int minCount, int maxCount, int weight) {
        // Picks one enchantment uniformly from Enchantment.ALL, then a level between its minimum
        // and maximum through MathHelper.randomInt, as getRandomEnchantedBook does.
        Enchantment enchantment = Enchantment.ALL[rand.nextInt(Enchantment.ALL.length)];
        ItemStack stack = new ItemStack(this.itemId, 1, 0);
        int level = MathHelper.randomInt(rand, enchantment.getMinLevel(), enchantment.getMaxLevel());
        this.addEnchantment(stack, new EnchantmentData(enchantment, level));
        // The book is wrapped with the caller's count range and weight; getChestLoot passes 1, 1
        // and 1.
        return new EntityItem(stack, minCount, maxCount, weight);
    }
}
