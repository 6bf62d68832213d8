/*
 * Plans and builds a straight tunnel, three wide and three high, made of five-block sections for a
 * mineshaft. findBox picks a length that fits, and the constructor rolls for rails or cave
 * spiders. addChildren grows the structure from the far end and the sides through
 * MineshaftPieces.generateChild. addComponentParts carves the tunnel and adds supports, webs,
 * torches, chests, an optional spawner, a plank floor and rails. The spawnerPlaced flag carries
 * over between addComponentParts calls, so the spawner is placed at most once per corridor.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class MineshaftCorridor extends StructurePiece {
    private final boolean hasRails;
    private final boolean hasSpiders;
    /**
     * Set once the spawner block is placed and never reset, so later addComponentParts calls skip
     * the spawner.
     */
    private boolean spawnerPlaced;
    private int length;

    public MineshaftCorridor(int depth, Random random, BoundingBox box, int orientation) {
        super(depth);
        this.orientation = orientation;
        this.boundingBox = box;
        // Rails come up about one time in three. Spiders are only rolled when there are no rails,
        // so the two never appear together.
        this.hasRails = random.nextInt(3) == 0;
        this.hasSpiders = !this.hasRails && random.nextInt(23) == 0;
        // Orientations 0 and 2 run along Z and the rest along X, so a box 15 long on that axis
        // gives 3 sections.
        if (this.orientation != 2 && this.orientation != 0) {
            this.length = box.getXSize() / 5;
        } else {
            this.length = box.getZSize() / 5;
        }
    }

    public static BoundingBox findBox(List list, Random random, int x, int y, int z, int orientation) {
        // Starts as a one-by-three-by-one column at the entry point, with Y from y to y+2. The
        // switch then stretches it to three wide and length long, but leaves it as the column for
        // orientations outside 0 to 3.
        BoundingBox box = new BoundingBox(x, y, z, x, y + 2, z);
        int i;

        // Try 4, 3 or 2 sections and shrink until the corridor fits
        for (i = random.nextInt(3) + 2; i > 0; --i) {
            // Each pass rewrites the same fields, so a shorter try fully replaces the longer one;
            // the loop can shrink down to a single section.
            int length = i * 5;
            switch (orientation) {
                case 0:
                    box.maxX = x + 2;
                    box.maxZ = z + (length - 1);
                    break;
                case 1:
                    box.minX = x - (length - 1);
                    box.maxZ = z + 2;
                    break;
                case 2:
                    box.maxX = x + 2;
                    box.minZ = z - (length - 1);
                    break;
                case 3:
                    box.maxX = x + (length - 1);
                    box.maxZ = z + 2;
            }

            if (StructurePiece.findIntersecting(list, box) == null) {
                break;
            }
        }

        // When no length down to one section gets null from findIntersecting, i ends at 0 and null
        // tells the caller to place nothing.
        return i > 0 ? box : null;
    }

    @Override
    public void addChildren(StructurePiece component, List list, Random random) {
        // The value from getType is used as this piece's depth for every child call below.
        int depth = this.getType();
        // One child always continues from the far end. Rolls 0 and 1 keep going straight, 2 turns
        // to one side and 3 to the other, and each start Y is shifted by -1 to +1. For orientation
        // 0 a turn starts at maxZ-3, one block outside the left or right wall.
        int randomNumber = random.nextInt(4);
        switch (this.orientation) {
            case 0:
                if (randomNumber <= 1) {
                    MineshaftPieces.generateChild(component, list, random, this.boundingBox.minX, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ + 1, this.orientation, depth);
                } else if (randomNumber == 2) {
                    MineshaftPieces.generateChild(component, list, random, this.boundingBox.minX - 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ - 3, 1, depth);
                } else {
                    MineshaftPieces.generateChild(component, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ - 3, 3, depth);
                }
                break;
            case 1:
                if (randomNumber <= 1) {
                    MineshaftPieces.generateChild(component, list, random, this.boundingBox.minX - 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ, this.orientation, depth);
                } else if (randomNumber == 2) {
                    MineshaftPieces.generateChild(component, list, random, this.boundingBox.minX, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ - 1, 2, depth);
                } else {
                    MineshaftPieces.generateChild(component, list, random, this.boundingBox.minX, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ + 1, 0, depth);
                }
                break;
            case 2:
                if (randomNumber <= 1) {
                    MineshaftPieces.generateChild(component, list, random, this.boundingBox.minX, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ - 1, this.orientation, depth);
                } else if (randomNumber == 2) {
                    MineshaftPieces.generateChild(component, list, random, this.boundingBox.minX - 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ, 1, depth);
                } else {
                    MineshaftPieces.generateChild(component, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ, 3, depth);
                }
                break;
            case 3:
                if (randomNumber <= 1) {
                    MineshaftPieces.generateChild(component, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ, this.orientation, depth);
                } else if (randomNumber == 2) {
                    MineshaftPieces.generateChild(component, list, random, this.boundingBox.maxX - 3, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ - 1, 2, depth);
                } else {
                    MineshaftPieces.generateChild(component, list, random, this.boundingBox.maxX - 3, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ + 1, 0, depth);
                }
        }

        // Side branches are only tried below depth 8, at every fifth block starting three in from
        // the start end, with depth raised by one. Each spot has a one-in-five chance of a branch
        // on one side, one in five on the other, and otherwise none. For a corridor along Z from 0
        // to 14, the spots are 3 and 8.
        if (depth < 8) {
            int i;
            int offset;
            if (this.orientation != 2 && this.orientation != 0) {
                for (i = this.boundingBox.minX + 3; i + 3 <= this.boundingBox.maxX; i += 5) {
                    offset = random.nextInt(5);
                    if (offset == 0) {
                        MineshaftPieces.generateChild(component, list, random, i, this.boundingBox.minY, this.boundingBox.minZ - 1, 2, depth + 1);
                    } else if (offset == 1) {
                        MineshaftPieces.generateChild(component, list, random, i, this.boundingBox.minY, this.boundingBox.maxZ + 1, 0, depth + 1);
                    }
                }
            } else {
                for (i = this.boundingBox.minZ + 3; i + 3 <= this.boundingBox.maxZ; i += 5) {
                    offset = random.nextInt(5);
                    if (offset == 0) {
                        MineshaftPieces.generateChild(component, list, random, this.boundingBox.minX - 1, this.boundingBox.minY, i, 1, depth + 1);
                    } else if (offset == 1) {
                        MineshaftPieces.generateChild(component, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY, i, 3, depth + 1);
                    }
                }
            }
        }

    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box) {
        // When isAdjacentToLiquid reports true for the given box, nothing is built and the call
        // returns false.
        if (this.isAdjacentToLiquid(world, box)) {
            return false;
        } else {
            // Coordinates below are local: X 0 to 2 across, Y 0 upward, and Z 0 to zEnd along the
            // corridor, so 3 sections give zEnd 14.
            int zEnd = this.length * 5 - 1;
            // Fills the bottom two rows with block id 0, then handles the top row through
            // fillBoxWithChance at 0.8 instead of a full fill.
            this.fillBoxWithEdges(world, box, 0, 0, 0, 2, 1, zEnd, 0, 0, false);
            this.fillBoxWithChance(world, box, random, 0.8F, 0, 2, 0, 2, 2, zEnd, 0, 0, false);

            int z;
            int blockId;
            if (this.hasSpiders) {
                this.fillBoxWithChance(world, box, random, 0.6F, 0, 0, 0, 2, 1, zEnd, Block.webBlock.blockId, 0, false);
            }

            for (int section = 0; section < this.length; ++section) {
                // Supports sit in the middle of each section: section 0 at z 2, section 1 at z 7.
                z = 2 + section * 5;
                this.fillBoxWithEdges(world, box, 0, 0, z, 0, 1, z, Block.fenceBlock.blockId, 0, false);
                this.fillBoxWithEdges(world, box, 2, 0, z, 2, 1, z, Block.fenceBlock.blockId, 0, false);
                // One support in four gets only two planks on top of the posts, leaving the middle
                // of the beam open. The rest get a full three-block beam.
                if (random.nextInt(4) == 0) {
                    this.fillBoxWithEdges(world, box, 0, 2, z, 0, 2, z, Block.woodPlanksBlock.blockId, 0, false);
                    this.fillBoxWithEdges(world, box, 2, 2, z, 2, 2, z, Block.woodPlanksBlock.blockId, 0, false);
                } else {
                    this.fillBoxWithEdges(world, box, 0, 2, z, 2, 2, z, Block.woodPlanksBlock.blockId, 0, false);
                }

                // Webs are tried at the top corners one and two blocks either side of the support,
                // and torches at the centre of the top row next to it.
                this.placeBlockWithChance(world, box, random, 0.1F, 0, 2, z - 1, Block.webBlock.blockId, 0);
                this.placeBlockWithChance(world, box, random, 0.1F, 2, 2, z - 1, Block.webBlock.blockId, 0);
                this.placeBlockWithChance(world, box, random, 0.1F, 0, 2, z + 1, Block.webBlock.blockId, 0);
                this.placeBlockWithChance(world, box, random, 0.1F, 2, 2, z + 1, Block.webBlock.blockId, 0);
                this.placeBlockWithChance(world, box, random, 0.05F, 0, 2, z - 2, Block.webBlock.blockId, 0);
                this.placeBlockWithChance(world, box, random, 0.05F, 2, 2, z - 2, Block.webBlock.blockId, 0);
                this.placeBlockWithChance(world, box, random, 0.05F, 0, 2, z + 2, Block.webBlock.blockId, 0);
                this.placeBlockWithChance(world, box, random, 0.05F, 2, 2, z + 2, Block.webBlock.blockId, 0);
                this.placeBlockWithChance(world, box, random, 0.05F, 1, 2, z - 1, Block.torchBlock.blockId, 0);
                this.placeBlockWithChance(world, box, random, 0.05F, 1, 2, z + 1, Block.torchBlock.blockId, 0);
                if (random.nextInt(100) == 0) {
                    // Each side has its own one-in-a-hundred chest, filled from chestLoot joined
                    // with an enchanted book entry, with a count argument of 3 to 6.
                    this.placeChest(world, box, random, 2, 0, z - 1, EntityItem.append(MineshaftPieces.chestLoot, Item.enchantedBook.getChestLoot(random)), 3 + random.nextInt(4));
                }

                if (random.nextInt(100) == 0) {
                    this.placeChest(world, box, random, 0, 0, z + 1, EntityItem.append(MineshaftPieces.chestLoot, Item.enchantedBook.getChestLoot(random)), 3 + random.nextInt(4));
                }

                // At most one cave spider spawner per corridor
                if (this.hasSpiders && !this.spawnerPlaced) {
                    // The spawner spot is the middle column on the floor, within one block of the
                    // support, converted to world coordinates. When that spot lies outside the box
                    // passed in, the flag stays false, so a later section or call may try again.
                    int worldY = this.transformY(0);
                    int localZ = z - 1 + random.nextInt(3);
                    int worldX = this.transformX(1, localZ);
                    int worldZ = this.transformZ(1, localZ);
                    if (box.contains(worldX, worldY, worldZ)) {
                        this.spawnerPlaced = true;
                        world.setBlock(worldX, worldY, worldZ, Block.mobSpawnerBlock.blockId);
                        SpawnerTileEntity spawner = (SpawnerTileEntity) world.getTileEntity(worldX, worldY, worldZ);
                        if (spawner != null) {
                            spawner.setMobName("CaveSpider");
                        }
                    }
                }
            }

            // Runs after everything above, so every floor spot under the three columns where
            // getBlockId returns 0 gets planks before the rail check reads the same layer.
            for (int i = 0; i <= 2; ++i) {
                for (z = 0; z <= zEnd; ++z) {
                    blockId = this.getBlockId(world, i, -1, z, box);
                    if (blockId == 0) {
                        this.placeBlock(world, Block.woodPlanksBlock.blockId, 0, i, -1, z, box);
                    }
                }
            }

            if (this.hasRails) {
                for (z = 0; z <= zEnd; ++z) {
                    blockId = this.getBlockId(world, 1, -1, z, box);
                    // Rails are tried only on the centre line over a nonzero block marked true in
                    // opaqueCubeLookup. The blockId > 0 test comes first, and each spot passes 0.7
                    // to placeBlockWithChance.
                    if (blockId > 0 && Block.opaqueCubeLookup[blockId]) {
                        this.placeBlockWithChance(world, box, random, 0.7F, 1, 0, z, Block.railBlock.blockId, this.rotateBlockData(Block.railBlock.blockId, 0));
                    }
                }
            }

            return true;
        }
    }
}
