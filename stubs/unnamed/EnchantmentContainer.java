// Stand-in for the host game's class EnchantmentContainer: only the members this project calls.
package unnamed;

import java.util.Random;

// Slot 0 is the item to enchant, 1-27 the main inventory and 28-36 the hotbar.
public class EnchantmentContainer extends Container {
    public IInventory tableInventory;
    private final World world;
    private final int posX;
    private final int posY;
    private final int posZ;
    private final Random rand = new Random();
    public long enchantSeed;
    public int[] enchantLevels = new int[3];

    public EnchantmentContainer(InventoryPlayer playerInventory, World world, int posX, int posY, int posZ) {
        this.world = world;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        final EnchantmentContainer container = this;
        this.tableInventory = new BasicInventory("Enchant", 1) {
            public int getInventoryStackLimit() {
                return 1;
            }

            public void markDirty() {
                super.markDirty();
                container.onCraftMatrixChanged(this);
            }
        };
        addSlot(new Slot2(tableInventory, 0, 25, 47));
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                addSlot(new Slot2(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            addSlot(new Slot2(playerInventory, col, 8 + col * 18, 142));
        }
    }

    // The three offered levels, from the bookshelves two blocks around the table.
    public void onCraftMatrixChanged(IInventory inventory) {
        if (inventory != tableInventory) {
            return;
        }
        ItemStack stack = inventory.getStackInSlot(0);
        // An item enchanted already is offered nothing.
        if (stack != null && stack.getEnchantmentTagList() == null && stack.getItem().isItemEnchantable(stack)) {
            enchantSeed = rand.nextLong();
            int shelves = 0;
            // This stub counts every bookshelf in the ring, at either height. The game counts a
            // shelf only when the two blocks between it and the table are air. The game also rolls
            // the levels only on the server, where this code rolls them on the client too.
            for (int dz = -2; dz <= 2; ++dz) {
                for (int dx = -2; dx <= 2; ++dx) {
                    if (Math.abs(dx) == 2 || Math.abs(dz) == 2) {
                        for (int dy = 0; dy <= 1; ++dy) {
                            if (world.getBlockId(posX + dx, posY + dy, posZ + dz) == Block.bookshelfBlock.blockId) {
                                ++shelves;
                            }
                        }
                    }
                }
            }
            for (int i = 0; i < 3; ++i) {
                enchantLevels[i] = EnchantmentHelper.getEnchantmentCost(rand, i, shelves, stack);
            }
        } else {
            for (int i = 0; i < 3; ++i) {
                enchantLevels[i] = 0;
            }
        }
        detectAndSendChanges();
        // The levels go to the client as progress bars 0 to 2.
        for (int j = 0; j < listeners.size(); ++j) {
            for (int i = 0; i < 3; ++i) {
                ((ContainerListener) listeners.get(j)).sendProgressBarUpdate(this, i, enchantLevels[i]);
            }
        }
    }

    public void updateProgressBar(int id, int value) {
        if (id >= 0 && id < 3) {
            enchantLevels[id] = value;
        }
    }

    // Enchants with the chosen option when the player has the levels for it.
    public boolean canDragIntoSlot(EntityPlayer player, int option) {
        ItemStack stack = tableInventory.getStackInSlot(0);
        int level = enchantLevels[option];
        if (stack == null || level <= 0 || player.experienceLevel < level && !player.capabilities.instabuild) {
            return false;
        }
        if (!world.isRemote) {
            if (!player.capabilities.instabuild) {
                player.addExperienceLevel(-level);
            }
            EnchantmentHelper.enchantItem(rand, stack, level);
            onCraftMatrixChanged(tableInventory);
        }
        return true;
    }

    public boolean canInteractWith(EntityPlayer player) {
        // This stub checks only the distance. The game also gives false once the block at the
        // position is no longer an enchanting table.
        return player.getDistanceSq((double) posX + 0.5D, (double) posY + 0.5D, (double) posZ + 0.5D) <= 64.0D;
    }

    // Shift-click takes the item off the table into the player's slots.
    public ItemStack getStackInSlot(EntityPlayer player, int index) {
        ItemStack stack = tableInventory.getStackInSlot(0);
        // In this stub, a shift-click on an inventory slot does nothing. The game moves one item
        // from that slot onto the empty table.
        if (index != 0 || stack == null) {
            return null;
        }
        ItemStack copied = stack.copy();
        if (!mergeItemStack(stack, 1, slots.size(), true)) {
            return null;
        }
        tableInventory.setInventorySlotContents(0, null);
        return copied;
    }

    public void returnCarriedItem(EntityPlayer player) {
        super.returnCarriedItem(player);
        if (!world.isRemote) {
            ItemStack stack = tableInventory.removeStackFromSlot(0);
            if (stack != null) {
                player.dropPlayerItem(stack);
            }
        }
    }
}
