/*
 * Finished book item: it opens on right click, always shows the foil effect, takes its display
 * name from the title tag and adds an author line to the tooltip.
 */
package unnamed;

import java.util.List;

public class WrittenBookItem extends Item {
    public WrittenBookItem(int id) {
        super(id);
        setMaxStackSize(1);
    }
    
    /**
     * Builds on isValidBook, then needs a title of at most 16 characters and an author key; the
     * author's value is not checked.
     */
    public static boolean isValidWrittenBook(NbtCompound book) {
        if(WritableBookItem.isValidBook(book)) {
            if(!book.hasKey("title")) {
                return false;
            }
            String str = book.getString("title");
            if(str == null || str.length() > 16) {
                return false;
            }
            if(!book.hasKey("author")) {
                return false;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public String getItemDisplayName(ItemStack stack) {
        if(stack.hasTagCompound()) {
            NbtString str = (NbtString)stack.getTagCompound().getTag("title");
            if(str != null) {
                return str.toString();
            }
        }
        // Stacks with no tag, or with a tag that has no title, fall back to the default name.
        return super.getItemDisplayName(stack);
    }
    
    @Override
    public void addInformation(ItemStack stack, EntityPlayer player, List list, boolean advancedItemDataEnabled) {
        if(stack.hasTagCompound()) {
            NbtString str = (NbtString)stack.getTagCompound().getTag("author");
            if(str != null) {
                // The line starts with the §7 formatting code and passes the author's text to the
                // book.byAuthor key.
                list.add("§7" + Translations.translate("book.byAuthor", str.value));
            }
        }
    }
    
    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        player.openBook(stack);
        return stack;
    }
    
    @Override
    public boolean isFoil() {
        return true;
    }
    
    @Override
    public boolean hasEffect(ItemStack stack) {
        return true;
    }
}
