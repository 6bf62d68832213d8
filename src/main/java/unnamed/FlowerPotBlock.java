/*
 * A flower pot whose metadata records what is planted in it: 0 means empty and 1..11 name a plant.
 * getMetaForItem turns a held item into a code and getPotItem turns a code back into a stack, so a
 * new plant must be added to both. onBlockActivated fills an empty pot. When the pot breaks, it
 * drops the pot itself plus the stack that getPotItem returns for the code.
 */
package unnamed;

import java.util.Random;

public class FlowerPotBlock extends Block {
    public FlowerPotBlock(int id) {
        super(id, BlockBehavior.chestType);
        drop = 186;
        setDefaultBounds();
        enableStatsTracking();
    }

    /**
     * Builds a 0.375-wide cube centred on x and z and resting on the floor, spanning
     * 0.3125..0.6875 horizontally and 0..0.375 vertically.
     */
    public void setDefaultBounds() {
        float size = 0.375F;
        float half = size / 2.0F;
        setBlockBounds(0.5F - half, 0.0F, 0.5F - half, 0.5F + half, size, 0.5F + half);
    }

    public boolean isOpaqueCubeFlag() {
        return false;
    }

    public int getRenderType() {
        return 33;
    }

    public boolean isSolid() {
        return false;
    }

    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        ItemStack current = player.inventory.getCurrentItem();
        if (current == null) {
            return false;
        }
        int meta = world.getBlockMetadata(x, y, z);
        // Only an empty pot accepts a plant; a filled one ignores the click.
        if (meta != 0) {
            return false;
        }
        meta = getMetaForItem(current);
        if (meta > 0) {
            world.setBlockMetadata(x, y, z, meta);
            // Creative-mode players keep the item. Otherwise one item is used, and the slot is
            // cleared once the stack reaches zero.
            if (!player.capabilities.instabuild && --current.stackSize <= 0) {
                player.inventory.setInventorySlotContents(player.inventory.currentItem, null);
            }
            return true;
        } else {
            return false;
        }
    }

    public int getItemDropped(World world, int i, int j, int k) {
        ItemStack potItem = getPotItem(world.getBlockMetadata(i, j, k));
        // Gives the planted item's id, or the pot's id when the code has no plant.
        return potItem == null ? Item.flowerPot.itemId : potItem.itemId;
    }

    public int getDamageValue(World world, int i, int j, int k) {
        ItemStack potItem = getPotItem(world.getBlockMetadata(i, j, k));
        return potItem == null ? Item.flowerPot.itemId : potItem.getItemDamage();
    }

    public int getItemDropped(int meta, Random random, int fortune) {
        return Item.flowerPot.itemId;
    }

    public boolean hasComparatorInputs() {
        return true;
    }

    public boolean canPlaceAt(World world, int i, int j, int k) {
        return super.canPlaceAt(world, i, j, k) && world.canSeeSky(i, j - 1, k);
    }

    /**
     * Unsupported pots drop with their current metadata, so the plant drops too, before the cell
     * is cleared.
     */
    public void onNeighborChange(World world, int i, int j, int k, int l) {
        if (!world.canSeeSky(i, j - 1, k)) {
            dropBlockAsItem(world, i, j, k, world.getBlockMetadata(i, j, k), 0);
            world.setBlock(i, j, k, 0);
        }
    }

    public void dropBlockAsItemWithChance(World world, int i, int j, int k, int l, float f, int i1) {
        // The parent drop uses getItemDropped(meta, ...), which always yields the empty pot; the
        // planted stack is dropped separately.
        super.dropBlockAsItemWithChance(world, i, j, k, l, f, i1);
        if (l > 0) {
            ItemStack potItem = getPotItem(l);
            if (potItem != null) {
                dropItem(world, i, j, k, potItem);
            }
        }
    }

    public static int getMetaForItem(ItemStack current) {
        int currentId = current.getItem().itemId;
        if (currentId == Block.roseBlock.blockId) {
            return 1;
        }
        if (currentId == Block.flowerBlock.blockId) {
            return 2;
        }
        if (currentId == Block.cactusBlock.blockId) {
            return 9;
        }
        if (currentId == Block.brownMushroomBlock.blockId) {
            return 8;
        }
        if (currentId == Block.redMushroomBlock.blockId) {
            return 7;
        }
        if (currentId == Block.deadBushBlock.blockId) {
            return 10;
        }
        if (currentId == Block.saplingBlock.blockId) {

            // Sapling damage values 0..3 map to codes 3..6. Any other damage falls through to the
            // checks below and ends at 0.
            switch (current.getItemDamage()) {
                case 0:
                    return 3;

                case 1:
                    return 4;

                case 2:
                    return 5;

                case 3:
                    return 6;
            }
        }
    // Only tall grass with damage 2 is accepted, as code 11.
    if (currentId == Block.tallGrassBlock.blockId) {
        switch (current.getItemDamage()) {
            case 2:
                return 11;
        }
    }
        return 0;
    }

    /**
     * Builds a new stack on every call; codes outside 1..11, including 0, give null.
     */
    public static ItemStack getPotItem(int potData) {
        switch (potData) {
            case 1:
                return new ItemStack(Block.roseBlock);

            case 2:
                return new ItemStack(Block.flowerBlock);

            case 3:
                return new ItemStack(Block.saplingBlock, 1, 0);

            case 4:
                return new ItemStack(Block.saplingBlock, 1, 1);

            case 5:
                return new ItemStack(Block.saplingBlock, 1, 2);

            case 6:
                return new ItemStack(Block.saplingBlock, 1, 3);

            case 7:
                return new ItemStack(Block.redMushroomBlock);

            case 8:
                return new ItemStack(Block.brownMushroomBlock);

            case 9:
                return new ItemStack(Block.cactusBlock);

            case 10:
                return new ItemStack(Block.deadBushBlock);

            case 11:
                return new ItemStack(Block.tallGrassBlock, 1, 2);
        }
        return null;
    }
}
