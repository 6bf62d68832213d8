/*
 * Creative-mode inventory screen with tabbed item lists, a search tab that filters every item by
 * tooltip text, and an inventory tab showing the player's own container slots plus a bin.
 * setSelectedTab refills the shared ItemListContainer and, for the inventory tab, swaps its slot
 * list for WrappedSlot copies, restoring the saved list when another tab is chosen. slotClick
 * routes each click by slot kind: bin, inventory tab, item list or the remaining slots.
 * scrollAmount, kept between 0 and 1, follows the wheel or a scrollbar drag and is passed to
 * scrollTo. initGui creates searchField and registers the slot listener that onGuiClosed removes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class CreativeInventoryScreen extends EffectsOverlayGui {

    /**
     * Slots whose inventory is this one are treated as item-list slots by slotClick; the bin slot
     * is also built on slot 0 of it.
     */
    private static BasicInventory itemListInventory = new BasicInventory("tmp", 45);
    /**
     * Static so initGui restores the last chosen tab the next time the screen opens.
     */
    private static int selectedTab = CreativeTabs.buildingBlocks.getId();
    /**
     * Scroll position from 0 at the top to 1 at the bottom, clamped after every change and passed
     * to scrollTo.
     */
    private float scrollAmount = 0.0F;
    private boolean isScrolling = false;
    /**
     * Button state from the previous frame, so a drag starts only on the frame the button goes
     * down.
     */
    private boolean wasMouseDown;
    private TextField searchField;
    /**
     * The item container's own slot list while the inventory tab has replaced it with wrapped
     * slots; null otherwise.
     */
    private List savedInventorySlots;
    private Slot2 binSlot = null;
    /**
     * Set by any slot click; the next key typed in the search tab clears the text first.
     */
    private boolean searchNeedsReset = false;
    private CreativeInventoryListener slotListener;

    public CreativeInventoryScreen(EntityPlayer player) {
        super(new ItemListContainer(player));
        player.openContainer = container;
        allowUserInput = true;
        player.addStat(AchievementList.openInventory, 1);
        backgroundHeight = 136;
        backgroundWidth = 195;
    }

    @Override
    public void updateScreen() {
        // Checked on every update, so leaving creative mode swaps to the survival inventory even
        // while this screen is open.
        if (!mc.playerController.isCreative())
            mc.displayGuiScreen(new InventoryScreen(mc.thePlayer));
    }

    @Override
    protected void slotClick(Slot2 slot, int slotIndex, int button, int clickType) {
        searchNeedsReset = true;
        boolean shiftClick = clickType == 1;

        if (slot != null) {
            // Shift-clicking the bin empties every slot of the player's container, with one
            // setCreativeSlot(null, i) call per stack.
            if (slot == binSlot && shiftClick) {
                for (int i = 0; i < mc.thePlayer.inventoryContainer.getItemStacks().size(); i++)
                    mc.playerController.setCreativeSlot(null, i);
            } else if (selectedTab == CreativeTabs.inventory.getId()) {
                // A plain click on the bin discards the held stack.
                if (slot == binSlot)
                    mc.thePlayer.inventory.setItemStack(null);
                else {
                    // In the inventory tab every slot except the bin is a WrappedSlot. The click
                    // is replayed on the player's real container, using the wrapped slot's
                    // index as the slot number, and the changes are then pushed out.
                    mc.thePlayer.inventoryContainer.clickSlot(((WrappedSlot) slot).slot.index, button, clickType, mc.thePlayer);
                    mc.thePlayer.inventoryContainer.detectAndSendChanges();
                }
            } else if (slot.inventory == itemListInventory) {
                InventoryPlayer inventory = mc.thePlayer.inventory;
                ItemStack cursorStack = inventory.getItemStack();
                ItemStack newStack = slot.getStack();

                // With clickType 2, the button number picks player inventory slot 0 to 8, which
                // receives a copy of the clicked item at its maximum stack size.
                if (clickType == 2) {
                    if (newStack != null && button >= 0 && button < 9) {
                        ItemStack itemStack = newStack.copy();
                        itemStack.stackSize = itemStack.getMaxStackSize();
                        inventory.setInventorySlotContents(button, itemStack);
                        mc.thePlayer.inventoryContainer.detectAndSendChanges();
                    }

                    return;
                }

                // clickType 3 picks up a full-size copy, but only while the cursor is empty.
                if (clickType == 3) {
                    if (inventory.getItemStack() == null && slot.getHasStack()) {
                        ItemStack itemStack = slot.getStack().copy();
                        itemStack.stackSize = itemStack.getMaxStackSize();
                        inventory.setItemStack(itemStack);
                    }

                    return;
                }

                // Holding the same item: the left button grows the held stack by one up to the
                // maximum, or straight to the maximum with shift. Any other button shrinks it by
                // one and clears it at 1; e.g. holding 1 and right-clicking empties the cursor.
                if (cursorStack != null && newStack != null && cursorStack.isItemEqual(newStack)) {
                    if (button == 0) {
                        if (shiftClick)
                            cursorStack.stackSize = cursorStack.getMaxStackSize();
                        else if (cursorStack.stackSize < cursorStack.getMaxStackSize())
                            cursorStack.stackSize++;
                    } else if (cursorStack.stackSize <= 1)
                        inventory.setItemStack(null);
                    else
                        cursorStack.stackSize--;
                } else if (newStack != null && cursorStack == null) {
                    // An empty cursor takes ItemStack.copyStack of the listed stack, filled to the
                    // maximum with shift; any other case, such as holding a different item or
                    // clicking an empty slot, clears the cursor.
                    inventory.setItemStack(ItemStack.copyStack(newStack));
                    cursorStack = inventory.getItemStack();

                    if (shiftClick)
                        cursorStack.stackSize = cursorStack.getMaxStackSize();
                } else
                    inventory.setItemStack(null);
            } else {
                // Remaining slots are clicked normally and then synced, with the container's last
                // nine slots mapped to 36 to 44; e.g. with 54 slots, index 45 gives 45 - 54 + 9 +
                // 36 = 36.
                container.clickSlot(slot.index, button, clickType, mc.thePlayer);
                ItemStack slotStack = container.getSlot(slot.index).getStack();
                mc.playerController.setCreativeSlot(slotStack, slot.index - container.slots.size() + 9 + 36);
            }
        } else {
            // A click outside any slot drops the held stack: button 0 drops all of it, and button
            // 1 splits off and drops one, clearing the cursor once it reaches 0.
            InventoryPlayer playerInventory = mc.thePlayer.inventory;

            if (playerInventory.getItemStack() != null) {
                if (button == 0) {
                    mc.thePlayer.dropPlayerItem(playerInventory.getItemStack());
                    mc.playerController.dropItem(playerInventory.getItemStack());
                    playerInventory.setItemStack(null);
                }

                if (button == 1) {
                    ItemStack itemStack = playerInventory.getItemStack().splitStack(1);
                    mc.thePlayer.dropPlayerItem(itemStack);
                    mc.playerController.dropItem(itemStack);

                    if (playerInventory.getItemStack().stackSize == 0)
                        playerInventory.setItemStack(null);
                }
            }
        }
    }

    @Override
    public void initGui() {
        if (mc.playerController.isCreative()) {
            super.initGui();
            buttonList.clear();
            Keyboard.enableRepeatEvents(true);
            // The field must exist before setSelectedTab runs below, since that method only
            // configures it when it is non-null.
            searchField = new TextField(fontRenderer, guiLeft + 82, guiTop + 6, 89, fontRenderer.fontHeight);
            searchField.setMaxStringLength(15);
            searchField.setEnableBackgroundDrawing(false);
            searchField.setFocused(false);
            searchField.setTextColor(16777215);
            int selected = selectedTab;
            // Setting -1 first means setSelectedTab sees no previous tab, so it skips the restore
            // of saved slots and simply refills the stored tab.
            selectedTab = -1;
            setSelectedTab(CreativeTabs.tabs[selected]);
            slotListener = new CreativeInventoryListener(mc);
            // Added here and removed in onGuiClosed, so this listener forwards slot changes only
            // while the screen is open.
            mc.thePlayer.inventoryContainer.addListener(slotListener);
        } else {
            mc.displayGuiScreen(new InventoryScreen(mc.thePlayer));
        }
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();

        if (mc.thePlayer != null && mc.thePlayer.inventory != null)
            mc.thePlayer.inventoryContainer.removeListener(slotListener);

        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void keyTyped(char c, int i) {
        // Outside the search tab, the chat key switches to the search tab instead of reaching the
        // base handler.
        if (selectedTab != CreativeTabs.search.getId()) {
            if (Keyboard.isKeyDown(mc.gameSettings.keyBindChat.id))
                setSelectedTab(CreativeTabs.search);
            else
                super.keyTyped(c, i);
        } else {
            if (searchNeedsReset) {
                searchNeedsReset = false;
                searchField.setText("");
            }

            // Keys handled by checkHotbarKey never reach the field; each key the field accepts
            // re-runs the whole filter, and keys it rejects fall through to the base handler.
            if (!checkHotbarKey(i)) {
                if (searchField.textboxKeyTyped(c, i))
                    filterItems();
                else
                    super.keyTyped(c, i);
            }
        }
    }

    private void filterItems() {
        ItemListContainer itemListContainer = (ItemListContainer) container;
        itemListContainer.items.clear();

        // The list is rebuilt from scratch on every call: each item with a creative tab adds its
        // variants, and each enchantment with a slot type adds its books.
        for (Item item : Item.itemsById) {
            if (item != null && item.getCreativeTab() != null)
                item.fillItemCategory(item.itemId, null, itemListContainer.items);
        }

        for (Enchantment enchantment : Enchantment.BY_ID) {
            if (enchantment != null && enchantment.slotType != null)
                Item.enchantedBook.addBooksForEnchantment(enchantment, itemListContainer.items);
        }

        Iterator iterator = itemListContainer.items.iterator();
        // Matching ignores case on both sides; an empty search keeps every stack that has at least
        // one tooltip line, since every string contains the empty string.
        String s = searchField.getText().toLowerCase();

        // Keep only stacks whose tooltip contains the search text
        while (iterator.hasNext()) {
            ItemStack stack = (ItemStack) iterator.next();
            boolean hasMatch = false;
            Iterator tooltip = stack.getTooltip(mc.thePlayer, mc.gameSettings.advancedItemTooltips).iterator();

            while (tooltip.hasNext()) {
                String string = (String) tooltip.next();

                if (string.toLowerCase().contains(s)) {
                    hasMatch = true;
                    break;
                }
            }

            if (!hasMatch)
                iterator.remove();
        }

        // Scroll returns to the top because the list length has changed.
        scrollAmount = 0.0F;
        itemListContainer.scrollTo(0.0F);
    }

    @Override
    protected void drawExtras(int mouseX, int mouseY) {
        CreativeTabs tab = CreativeTabs.tabs[selectedTab];

        if (tab.getDrawScrollbar())
            fontRenderer.drawString(tab.getTranslatedTabLabel(), 8, 6, 4210752);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int button) {
        // Coordinates are made relative to the panel to match isMouseOverTab; a left click on a
        // tab selects it and is not passed on.
        if (button == 0) {
            int relX = mouseX - guiLeft;
            int relY = mouseY - guiTop;
            CreativeTabs[] tabs = CreativeTabs.tabs;
            int length = tabs.length;

            for (int index = 0; index < length; ++index) {
                CreativeTabs tab = tabs[index];

                if (isMouseOverTab(tab, relX, relY)) {
                    setSelectedTab(tab);
                    return;
                }
            }
        }

        super.mouseClicked(mouseX, mouseY, button);
    }

    private boolean isScrollable() {
        return selectedTab != CreativeTabs.inventory.getId() && CreativeTabs.tabs[selectedTab].getDrawTitle() && ((ItemListContainer) container).canScroll();
    }

    private void setSelectedTab(CreativeTabs tab) {
        int previousTab = selectedTab;
        selectedTab = tab.getId();
        ItemListContainer itemListContainer = (ItemListContainer) container;
        itemListContainer.items.clear();
        tab.addItems(itemListContainer.items);

        // The first swap to the inventory tab saves the original slot list; choosing the tab again
        // while on it keeps that saved list instead of saving the wrapped one.
        if (tab == CreativeTabs.inventory) {
            Container container1 = mc.thePlayer.inventoryContainer;

            if (savedInventorySlots == null)
                savedInventorySlots = itemListContainer.slots;

            itemListContainer.slots = new ArrayList();

            for (int index = 0; index < container1.slots.size(); ++index) {
                WrappedSlot wrappedSlot = new WrappedSlot(this, (Slot2) container1.slots.get(index), index);
                itemListContainer.slots.add(wrappedSlot);
                int offset;
                int column;
                int row;

                // Indices 5 to 8 form a 2 by 2 grid; e.g. index 7 gives offset 2, column 1, row 0,
                // so x 63 and y 6.
                if (index >= 5 && index < 9) {
                    // Armor slots
                    offset = index - 5;
                    column = offset / 2;
                    row = offset % 2;
                    wrappedSlot.xPos = 9 + column * 54;
                    wrappedSlot.yPos = 6 + row * 27;
                } else if (index >= 0 && index < 5) {
                    // Crafting slots are moved off screen
                    wrappedSlot.yPos = -2000;
                    wrappedSlot.xPos = -2000;
                } else if (index < container1.slots.size()) {
                    // Later indices use rows of nine counted from index 9; e.g. index 20 gives
                    // column 2, row 1, so x 45, y 72, while indices 36 and up share y 112, with
                    // index 40 at x 81.
                    offset = index - 9;
                    column = offset % 9;
                    row = offset / 9;
                    wrappedSlot.xPos = 9 + column * 18;

                    if (index >= 36)
                        wrappedSlot.yPos = 112;
                    else
                        wrappedSlot.yPos = 54 + row * 18;
                }
            }

            // The bin is slot 0 of itemListInventory, appended after the wrapped slots.
            binSlot = new Slot2(itemListInventory, 0, 173, 112);
            itemListContainer.slots.add(binSlot);
        } else if (previousTab == CreativeTabs.inventory.getId()) {
            // Leaving the inventory tab puts the saved item slots back.
            itemListContainer.slots = savedInventorySlots;
            savedInventorySlots = null;
        }

        if (searchField != null) {
            // The search tab locks focus on the field and starts with an empty filter, which
            // replaces the items addItems just added.
            if (tab == CreativeTabs.search) {
                searchField.setFocused(true);
                searchField.setCanLoseFocus(false);
                searchField.setVisible(true);
                searchField.setText("");
                filterItems();
            } else {
                searchField.setFocused(false);
                searchField.setCanLoseFocus(true);
                searchField.setVisible(false);
            }
        }

        scrollAmount = 0.0F;
        itemListContainer.scrollTo(0.0F);
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        int wheel = Mouse.getEventDWheel();

        if (wheel != 0 && isScrollable()) {
            // rows is the number of scroll steps, and each wheel event moves one step whatever its
            // size; e.g. 90 items give 90 / 9 - 5 + 1 = 6, so a step of 1/6. A positive wheel
            // value lowers scrollAmount.
            int rows = ((ItemListContainer) container).items.size() / 9 - 5 + 1;

            if (wheel > 0)
                wheel = 1;

            if (wheel < 0)
                wheel = -1;

            scrollAmount = (float) ((double) scrollAmount - (double) wheel / (double) rows);

            if (scrollAmount < 0.0F)
                scrollAmount = 0.0F;

            if (scrollAmount > 1.0F)
                scrollAmount = 1.0F;

            ((ItemListContainer) container).scrollTo(scrollAmount);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTick) {
        boolean mouseDown = Mouse.isButtonDown(0);
        // The scrollbar track is 14 by 112 pixels at guiLeft + 175, guiTop + 18; a drag starts
        // only on the frame the left button goes down inside it.
        int scrollLeft = guiLeft + 175;
        int scrollTop = guiTop + 18;
        int scrollRight = scrollLeft + 14;
        int scrollBottom = scrollTop + 112;

        // This is where the scrollbar is set
        if (!wasMouseDown && mouseDown && mouseX >= scrollLeft && mouseY >= scrollTop && mouseX < scrollRight && mouseY < scrollBottom)
            isScrolling = isScrollable();

        if (!mouseDown)
            isScrolling = false;

        wasMouseDown = mouseDown;

        if (isScrolling) {
            // Subtracts 7.5 and divides by 112 - 15 = 97; e.g. mouseY at scrollTop + 56 gives (56
            // - 7.5) / 97 = 0.5.
            scrollAmount = ((float) (mouseY - scrollTop) - 7.5F) / ((float) (scrollBottom - scrollTop) - 15.0F);

            if (scrollAmount < 0.0F)
                scrollAmount = 0.0F;

            if (scrollAmount > 1.0F)
                scrollAmount = 1.0F;

            ((ItemListContainer) container).scrollTo(scrollAmount);
        }

        super.drawScreen(mouseX, mouseY, partialTick);
        CreativeTabs[] tabs = CreativeTabs.tabs;
        int tabLength = tabs.length;

        // Only the first tab under the mouse shows its tooltip, because checkTabClick draws it and
        // returns true, which ends the loop.
        for (int index = 0; index < tabLength; ++index) {
            CreativeTabs tab = tabs[index];

            if (checkTabClick(tab, mouseX, mouseY))
                break;
        }

        if (binSlot != null && selectedTab == CreativeTabs.inventory.getId() && isPointInRegion(binSlot.xPos, binSlot.yPos, 16, 16, mouseX, mouseY))
            drawTextTooltip(Translator.getInstance().translateKey("inventory.binSlot"), mouseX, mouseY);

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glDisable(GL11.GL_LIGHTING);
    }

    @Override
    protected void drawBackground(float partialTick, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateHelper.enableGuiLighting();
        int allItemsTexture = mc.textureManager.getTexture("/gui/allitems.png");
        CreativeTabs tab = CreativeTabs.tabs[selectedTab];
        int tabTexture = mc.textureManager.getTexture("/gui/creative_inv/" + tab.getBackgroundImageName());
        CreativeTabs[] tabs = CreativeTabs.tabs;
        int tabCount = tabs.length;

        // Unselected tabs are drawn before the background so the panel covers their edges; the
        // selected tab is drawn after it.
        for (int index = 0; index < tabCount; ++index) {
            CreativeTabs creativeTab = tabs[index];
            mc.textureManager.bindTexture(allItemsTexture);

            if (creativeTab.getId() != selectedTab)
                drawTab(creativeTab);
        }

        mc.textureManager.bindTexture(tabTexture);
        drawTexturedModalRect(guiLeft, guiTop, 0, 0, backgroundWidth, backgroundHeight);
        searchField.drawTextBox();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        int scrollX = guiLeft + 175;
        int scrollTop = guiTop + 18;
        int scrollBottom = scrollTop + 112;
        mc.textureManager.bindTexture(allItemsTexture);

        // The knob travels over 112 - 17 = 95 pixels; e.g. scrollAmount 0.5 puts it 47 pixels
        // down. Its texture column is 232 when scrollable and 244 otherwise.
        if (tab.getDrawTitle())
            drawTexturedModalRect(scrollX, scrollTop + (int) ((float) (scrollBottom - scrollTop - 17) * scrollAmount), 232 + (isScrollable() ? 0 : 12), 0, 12, 15);

        drawTab(tab);

        if (tab == CreativeTabs.inventory)
            InventoryScreen.drawPlayerModel(mc, guiLeft + 43, guiTop + 45, 20, guiLeft + 43 - mouseX, guiTop + 45 - 30 - mouseY);
    }

    /**
     * Hit test in panel-relative coordinates: columns 1 to 4 gain one extra pixel per column, and
     * column 5 sits at backgroundWidth - 26. Top-row tabs span the 32 pixels above the panel and
     * others the 32 below; e.g. column 3 starts at 84 + 3 = 87.
     */
    protected boolean isMouseOverTab(CreativeTabs tab, int mouseX, int mouseY) {
        int tabColumn = tab.getColumnIndex();
        int tabLeft = 28 * tabColumn;
        int tabTop = 0;

        if (tabColumn == 5)
            tabLeft = backgroundWidth - 28 + 2;
        else if (tabColumn > 0)
            tabLeft += tabColumn;

        int tabY;

        if (tab.isTopRow())
            tabY = tabTop - 32;
        else
            tabY = tabTop + backgroundHeight;

        return mouseX >= tabLeft && mouseX <= tabLeft + 28 && mouseY >= tabY && mouseY <= tabY + 32;
    }

    /**
     * Uses the same tab rectangle but tests a smaller area through isPointInRegion, inset by 3
     * pixels and 23 wide by 27 tall, and draws the tooltip on a hit.
     */
    protected boolean checkTabClick(CreativeTabs tab, int mouseX, int mouseY) {
        int tabColumn = tab.getColumnIndex();
        int tabLeft = 28 * tabColumn;
        int tabTop = 0;

        if (tabColumn == 5)
            tabLeft = backgroundWidth - 28 + 2;
        else if (tabColumn > 0)
            tabLeft += tabColumn;

        int tabY;

        if (tab.isTopRow())
            tabY = tabTop - 32;
        else
            tabY = tabTop + backgroundHeight;

        if (isPointInRegion(tabLeft + 3, tabY + 3, 23, 27, mouseX, mouseY)) {
            drawTextTooltip(tab.getTranslatedTabLabel(), mouseX, mouseY);
            return true;
        } else
            return false;
    }

    /**
     * Texture u comes from the column, and v gains 32 for the selected tab and 64 for the bottom
     * row. Top-row tabs start 28 above guiTop and bottom-row tabs 4 above the panel's lower edge,
     * so both overlap the panel by 4 pixels.
     */
    protected void drawTab(CreativeTabs tab) {
        boolean isSelectedTab = tab.getId() == selectedTab;
        boolean isTopRow = tab.isTopRow();
        int tabColumn = tab.getColumnIndex();
        int u = tabColumn * 28;
        int v = 0;
        int x = guiLeft + 28 * tabColumn;
        int y = guiTop;
        int tabHeight = 32;

        if (isSelectedTab)
            v += 32;

        if (tabColumn == 5)
            x = guiLeft + backgroundWidth - 28;
        else if (tabColumn > 0)
            x += tabColumn;

        if (isTopRow)
            y -= 28;
        else {
            v += 64;
            y += backgroundHeight - 4;
        }

        GL11.glDisable(GL11.GL_LIGHTING);
        drawTexturedModalRect(x, y, u, v, 28, tabHeight);
        // zLevel and the item renderer's zOffset are raised to 100 while the icon draws and set
        // back to 0 afterwards, so later drawing is not raised.
        zLevel = 100.0F;
        itemRenderer.zOffset = 100.0F;
        x += 6;
        y += 8 + (isTopRow ? 1 : -1);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        ItemStack itemStack = new ItemStack(tab.getIconItem());
        itemRenderer.renderItemWithGlint(fontRenderer, mc.textureManager, itemStack, x, y);
        itemRenderer.renderItemOverlay(fontRenderer, mc.textureManager, itemStack, x, y);
        GL11.glDisable(GL11.GL_LIGHTING);
        itemRenderer.zOffset = 0.0F;
        zLevel = 0.0F;
    }

    @Override
    protected void actionPerformed(ButtonWidget button) {
        if (button.buttonId == 0)
            mc.displayGuiScreen(new OptionsScreen(mc.currentScreen));

        if (button.buttonId == 1)
            mc.displayGuiScreen(new ItemBrowserScreen(this, mc.currentScreen));
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    static BasicInventory getItemListInventory() {
        return itemListInventory;
    }
}
