/*
 * Book item that the player opens for editing on right click; isValidBook checks the pages of a
 * book tag.
 */
package unnamed;

public class WritableBookItem extends Item {
    public WritableBookItem(int id) {
        super(id);
        setMaxStackSize(1);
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
    
    public static boolean isValidBook(NbtCompound book) {
        if(book == null) {
            return false;
        }
        else if(!book.hasKey("pages")) {
            return false;
        }
        else {
            // A pages tag that is not a ListTag, or a page that is not an NbtString, throws
            // ClassCastException instead of returning false.
            ListTag pages = (ListTag)book.getTag("pages");
            // An empty pages list passes; any page with a null value or more than 256 characters
            // fails the whole book.
            for(int i = 0; i < pages.size(); i++) {
                NbtString page = (NbtString)pages.get(i);
                if(page.value == null) {
                    return false;
                }
                if(page.value.length() > 256) {
                    return false;
                }
            }
            return true;
        }
    }
}
