/*
 * Places at most one loot chest near a column. It first walks down through air and leaves to the
 * first other block, then makes up to four random tries around the spot just above it. On the
 * first try that finds air over a solid block, it sets a chest, fills it with lootCount items
 * drawn from lootItems, and adds a torch on each of the four sides that is also air over solid
 * ground. It returns true only when a chest was placed.
 */
package unnamed;

import java.util.Random;

public class ChestFeature extends WorldFeature {
    private final EntityItem[] lootItems;
    private final int lootCount;

    public ChestFeature(EntityItem[] loot, int numberOfLootItems) {
        this.lootItems = loot;
        this.lootCount = numberOfLootItems;
    }

    @Override
    public boolean generate(World level, Random random, int x, int y, int z) {
        int id;
        // The y > 1 guard stops the descent at 1 even if that block is still air or leaves, so the
        // check below fails only when y was already below 1 on entry.
        while (((id = level.getBlockId(x, y, z)) == 0 || id == Block.leavesBlock.blockId) && y > 1) {
            --y;
        }

        if (y < 1) {
            return false;
        } else {
            // Moves from the found ground block to the space resting on it, which is where the
            // random tries are centred.
            ++y;

            for (int count = 0; count < 4; ++count) {
                // Each offset is the difference of two draws, so x and z move by -3 to 3 and y by
                // -2 to 2, with values near zero most likely.
                int x1 = x + random.nextInt(4) - random.nextInt(4);
                int y1 = y + random.nextInt(3) - random.nextInt(3);
                int z1 = z + random.nextInt(4) - random.nextInt(4);
                if (level.isAirBlock(x1, y1, z1) && level.isBlockSolid(x1, y1 - 1, z1)) {
                    level.setBlock(x1, y1, z1, Block.chestBlock.blockId);
                    ChestEntity chest = (ChestEntity) level.getTileEntity(x1, y1, z1);
                    if (chest != null) {
                        EntityItem.fillChest(random, this.lootItems, chest, this.lootCount);
                    }

                    if (level.isAirBlock(x1 - 1, y1, z1) && level.isBlockSolid(x1 - 1, y1 - 1, z1)) {
                        level.setBlock(x1 - 1, y1, z1, Block.torchBlock.blockId);
                    }

                    if (level.isAirBlock(x1 + 1, y1, z1) && level.isBlockSolid(x1 + 1, y1 - 1, z1)) {
                        level.setBlock(x1 + 1, y1, z1, Block.torchBlock.blockId);
                    }

                    if (level.isAirBlock(x1, y1, z1 - 1) && level.isBlockSolid(x1, y1 - 1, z1 - 1)) {
                        level.setBlock(x1, y1, z1 - 1, Block.torchBlock.blockId);
                    }

                    if (level.isAirBlock(x1, y1, z1 + 1) && level.isBlockSolid(x1, y1 - 1, z1 + 1)) {
                        level.setBlock(x1, y1, z1 + 1, Block.torchBlock.blockId);
                    }

                    // Returning here ends the tries, so a call never places more than one chest.
                    return true;
                }
            }

            return false;
        }
    }
}
