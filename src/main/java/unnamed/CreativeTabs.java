/*
 * Defines the twelve creative inventory tabs as static constants, and each constructor registers
 * its tab into the tabs array at its index. Each tab has a name that builds its translated label
 * and an icon item id that subclasses override. It also has a background image and flags for
 * drawing the title and scrollbar, set through chained setters that return the tab. A tab's item
 * list is built by scanning every registered item for ones assigned to that tab and letting each
 * add its own stacks. Some tabs then add enchanted books by enchantment type.
 */
package unnamed;

import java.util.List;

public class CreativeTabs {

    /**
     * Must stay declared before the constants below, because static fields initialize in order and
     * each constructor writes into this array, which would otherwise still be null. Size 12 covers
     * indices 0 to 11.
     */
    public static final CreativeTabs[] tabs = new CreativeTabs[12];
    public static final CreativeTabs buildingBlocks = new CreativeTabBuildingBlocks(0, "buildingBlocks");
    public static final CreativeTabs decorations = new CreativeTabDecorations(1, "decorations");
    public static final CreativeTabs redstone = new CreativeTabRedstone(2, "redstone");
    public static final CreativeTabs transportation = new CreativeTabTransport(3, "transportation");
    public static final CreativeTabs misc = new CreativeTabMisc(4, "misc");
    public static final CreativeTabs search = (new CreativeTabSearch(5, "search")).setBackgroundImageName("search.png");
    public static final CreativeTabs food = new CreativeTabFood(6, "food");
    public static final CreativeTabs tools = new CreativeTabTools(7, "tools");
    public static final CreativeTabs combat = new CreativeTabCombat(8, "combat");
    public static final CreativeTabs brewing = new CreativeTabBrewing(9, "brewing");
    public static final CreativeTabs materials = new CreativeTabMaterials(10, "materials");
    public static final CreativeTabs inventory = (new CreativeTabInventory(11, "inventory")).setBackgroundImageName("survival_inv.png").hideTitle().hideScrollbar();
    private final int index;
    private final String tabName;
    private String backgroundImageName = "list_items.png";
    private boolean drawTitle = true;
    private boolean drawScrollbar = true;

    /**
     * index must be 0 to 11 or the array store throws. A later tab with the same index replaces
     * the earlier one in tabs.
     */
    public CreativeTabs(int index, String tabName) {
        this.index = index;
        this.tabName = tabName;
        tabs[index] = this;
    }

    public int getId() {
        return this.index;
    }

    public String getTabName() {
        return this.tabName;
    }

    public String getTranslatedTabLabel() {
        // The key is "itemGroup." plus the name, so the combat tab looks up "itemGroup.combat".
        return Translator.getInstance().translateKey("itemGroup." + this.getTabName());
    }

    public Item getIconItem() {
        // The icon is looked up by getIconItemId(), which subclasses override. The base value is 1.
        return Item.itemsById[this.getIconItemId()];
    }

    public int getIconItemId() {
        return 1;
    }

    public String getBackgroundImageName() {
        return this.backgroundImageName;
    }

    public CreativeTabs setBackgroundImageName(String backgroundImageName) {
        this.backgroundImageName = backgroundImageName;
        return this;
    }

    public boolean getDrawScrollbar() {
        return this.drawScrollbar;
    }

    public CreativeTabs hideScrollbar() {
        this.drawScrollbar = false;
        return this;
    }

    public boolean getDrawTitle() {
        return this.drawTitle;
    }

    public CreativeTabs hideTitle() {
        this.drawTitle = false;
        return this;
    }

    /**
     * Tabs are laid out six per row, so index 8 gives column 2 and, being 6 or more, sits in the
     * bottom row.
     */
    public int getColumnIndex() {
        return this.index % 6;
    }

    public boolean isTopRow() {
        return this.index < 6;
    }

    public void addItems(List<ItemStack> list) {
        // Visits every slot of itemsById and skips empty ones. Only items whose tab is this exact
        // instance add stacks, each through its own fillItemCategory.
        for(Item item : Item.itemsById) {
            if(item != null && item.getCreativeTab() == this) {
                item.fillItemCategory(item.itemId, this, list);
            }
        }

    }

    // Adds a max-level enchanted book for every enchantment whose slot type is one of the given types
    public void addItemsForEnums(List<ItemStack> list, EnumEnchantmentType... types) {
        for(Enchantment enchantment : Enchantment.BY_ID) {
            // Enchantments with no slot type never produce a book.
            if(enchantment != null && enchantment.slotType != null) {
                boolean matches = false;

                // Stops at the first matching type, so listing a type twice still adds one book
                // per enchantment. An empty types array adds nothing.
                for(int i = 0; i < types.length && !matches; ++i) {
                    if(enchantment.slotType == types[i]) {
                        matches = true;
                    }
                }

                if(matches) {
                    list.add(Item.enchantedBook.createStoredEnchantment(new EnchantmentData(enchantment, enchantment.getMaxLevel())));
                }
            }
        }

    }
}
