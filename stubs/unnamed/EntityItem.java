// Stand-in for the host game's class EntityItem: only the members this project calls.
package unnamed;

import java.util.Arrays;
import java.util.Random;

/** A weighted chest entry: an item and the range of its stack size. */
public class EntityItem extends WeightedRandomItem {
    private final ItemStack stack;
    private final int minCount;
    private final int maxCount;

    public EntityItem(int itemId, int damage, int minCount, int maxCount, int weight) {
        this(new ItemStack(itemId, 1, damage), minCount, maxCount, weight);
    }

    public EntityItem(ItemStack stack, int minCount, int maxCount, int weight) {
        super(weight);
        this.stack = stack;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    /** Puts rolls picked entries into random slots of the inventory. */
    public static void fillChest(Random random, EntityItem[] entries, IInventory inventory, int rolls) {
        for (int i = 0; i < rolls; i++) {
            EntityItem entry = (EntityItem)WeightedRandom.getRandomItem(random, Arrays.asList(entries));
            if (entry == null) {
                continue;
            }
            ItemStack stack = entry.stack.copy();
            stack.stackSize = entry.minCount + random.nextInt(entry.maxCount - entry.minCount + 1);
            inventory.setInventorySlotContents(random.nextInt(inventory.getSizeInventory()), stack);
        }
    }

    public static EntityItem[] append(EntityItem[] entries, EntityItem extra) {
        EntityItem[] result = new EntityItem[entries.length + 1];
        System.arraycopy(entries, 0, result, 0, entries.length);
        result[entries.length] = extra;
        return result;
    }
}
