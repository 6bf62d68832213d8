/*
 * Carves a lake into a 16 by 16 by 8 box: the lower four layers hold the configured fluid and the
 * upper four are cleared to air. generate sinks to the ground and builds the lake shape in a
 * boolean grid from four to seven random ellipsoids. It then checks the shape's border in the
 * world and gives up before writing anything if that check fails. Only then does it write the
 * blocks, regrow grass or mycelium on exposed dirt, and add a stone shell or ice depending on the
 * fluid's material.
 */
package unnamed;

import java.util.Random;

public class LakeGenerator extends WorldFeature {
	 /**
	  * Block id written into the fluid layers; the border check also accepts it in place of an
	  * opaque block.
	  */
	 private int fluidBlock;

    public LakeGenerator(int fluidBlock)
    {
        this.fluidBlock = fluidBlock;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z)
    {
        // Moves the origin to the box's corner, so the given x and z lie near the middle of the
        // box.
        x -= 8;
        z -= 8;
        // Walks down through air. A base at 4 or below fails, so the box, which starts 4 below
        // this height, never reaches below height 1.
        while (y > 5 && world.isAirBlock(x, y, z))
        {
            --y;
        }
        if (y <= 4)
        {
            return false;
        }
        y -= 4;
        // Grid index is (xOffset * 16 + zOffset) * 8 + yOffset over 16 * 16 * 8 = 2048 cells; x 3,
        // z 5, height 2 gives (3 * 16 + 5) * 8 + 2 = 426.
        boolean[] lakeShape = new boolean[2048];
        int blobCount = random.nextInt(4) + 4;
        for (int i = 0; i < blobCount; ++i)
        {
            // Ellipsoids are 3 to 9 across and 2 to 6 high. Centres are picked so each stays
            // inside the box; a width of 6 puts the x centre between 4 and 12.
            double sizeX = random.nextDouble() * 6.0 + 3.0;
            double sizeY = random.nextDouble() * 4.0 + 2.0;
            double sizeZ = random.nextDouble() * 6.0 + 3.0;
            double centerX = random.nextDouble() * (16.0 - sizeX - 2.0) + 1.0 + sizeX / 2.0;
            double centerY = random.nextDouble() * (8.0 - sizeY - 4.0) + 2.0 + sizeY / 2.0;
            double centerZ = random.nextDouble() * (16.0 - sizeZ - 2.0) + 1.0 + sizeZ / 2.0;
            // Only offsets 1 to 14 and heights 1 to 6 can be set, so the shape never reaches the
            // box faces.
            for (int j = 1; j < 15; ++j)
            {
                for (int k = 1; k < 15; ++k)
                {
                    for (int l = 1; l < 7; ++l)
                    {
                        double dx = ((double)j - centerX) / (sizeX / 2.0);
                        double dy = ((double)l - centerY) / (sizeY / 2.0);
                        double dz = ((double)k - centerZ) / (sizeZ / 2.0);
                        double distSq = dx * dx + dy * dy + dz * dz;
                        // A cell is inside a blob when its normalised distance is under 1; the
                        // blobs combine by union.
                        if (!(distSq < 1.0))
                        {
                            continue;
                        }
                        lakeShape[(j * 16 + k) * 8 + l] = true;
                    }
                }
            }
        }
        for (int i = 0; i < 16; ++i)
        {
            for (int j = 0; j < 16; ++j)
            {
                for (int k = 0; k < 8; ++k)
                {
                    // A border cell is outside the shape but shares a face with a shape cell.
                    boolean isBorder = !lakeShape[(i * 16 + j) * 8 + k] && (i < 15 && lakeShape[((i + 1) * 16 + j) * 8 + k] || i > 0 && lakeShape[((i - 1) * 16 + j) * 8 + k] || j < 15 && lakeShape[(i * 16 + (j + 1)) * 8 + k] || j > 0 && lakeShape[(i * 16 + (j - 1)) * 8 + k] || k < 7 && lakeShape[(i * 16 + j) * 8 + (k + 1)] || k > 0 && lakeShape[(i * 16 + j) * 8 + (k - 1)]);
                    if (!isBorder)
                    {
                        continue;
                    }
                    BlockBehavior material = world.getMaterial(x + i, y + k, z + j);
                    // The lake is rejected if any border cell in layers 4 to 7 holds fluid. It is
                    // also rejected if a border cell in layers 0 to 3 is neither opaque nor the
                    // lake's own fluid.
                    if (k >= 4 && material.isFluid())
                    {
                        return false;
                    }
                    if (k < 4 && !material.isOpaque() && world.getBlockId(x + i, y + k, z + j) != this.fluidBlock)
                    {
                        return false;
                    }
                }
            }
        }
        for (int i = 0; i < 16; ++i)
        {
            for (int j = 0; j < 16; ++j)
            {
                for (int k = 0; k < 8; ++k)
                {
                    if (!lakeShape[(i * 16 + j) * 8 + k])
                    {
                        continue;
                    }
                    // Shape cells in layers 0 to 3 become fluid, and those in layers 4 to 7 become
                    // air.
                    world.setBlock(x + i, y + k, z + j, k >= 4 ? 0 : this.fluidBlock);
                }
            }
        }
        for (int i = 0; i < 16; ++i)
        {
            for (int j = 0; j < 16; ++j)
            {
                int k = 4;
                while (k < 8)
                {
                    // Dirt directly under a cleared cell that has sky light becomes grass, or
                    // mycelium when the chunk's topBlock is mycelium.
                    if (lakeShape[(i * 16 + j) * 8 + k] && world.getBlockId(x + i, y + k - 1, z + j) == Block.dirtBlock.blockId && world.getSavedLightValue(LightType.Sky, x + i, y + k, z + j) > 0)
                    {
                        if (world.getChunk(x + i, z + j).topBlock == Block.mycelBlock.blockId)
                        {
                            world.setBlock(x + i, y + k - 1, z + j, Block.mycelBlock.blockId);
                        }
                        else
                        {
                            world.setBlock(x + i, y + k - 1, z + j, Block.grassBlock.blockId);
                        }
                    }
                    ++k;
                }
            }
        }
        // A lava lake (waterType is lava's material) gets a stone shell, only where the border is
        // already opaque. The shell is always placed beside the fluid layers and with a 1 in 2
        // chance above them.
        if (Block.blocksById[this.fluidBlock].blockMaterial == BlockBehavior.waterType)
        {
            for (int i = 0; i < 16; ++i)
            {
                for (int j = 0; j < 16; ++j)
                {
                    for (int k = 0; k < 8; ++k)
                    {
                        boolean isBorder;
                        isBorder = !lakeShape[(i * 16 + j) * 8 + k] && (i < 15 && lakeShape[((i + 1) * 16 + j) * 8 + k] || i > 0 && lakeShape[((i - 1) * 16 + j) * 8 + k] || j < 15 && lakeShape[(i * 16 + (j + 1)) * 8 + k] || j > 0 && lakeShape[(i * 16 + (j - 1)) * 8 + k] || k < 7 && lakeShape[(i * 16 + j) * 8 + (k + 1)] || k > 0 && lakeShape[(i * 16 + j) * 8 + (k - 1)]);
                        if (!(isBorder && (k < 4 || random.nextInt(2) != 0) && world.getMaterial(x + i, y + k, z + j).isOpaque()))
                        {
                            continue;
                        }
                        world.setBlock(x + i, y + k, z + j, Block.stoneBlock.blockId);
                    }
                }
            }
        }
        // A water lake (iceType is water's material) puts ice in layer 4 wherever canFreeze allows.
        if (Block.blocksById[this.fluidBlock].blockMaterial == BlockBehavior.iceType)
        {
            for (int i = 0; i < 16; ++i)
            {
                for (int j = 0; j < 16; ++j)
                {
                    int k = 4;
                    if (!world.canFreeze(x + i, y + k, z + j))
                    {
                        continue;
                    }
                    world.setBlock(x + i, y + k, z + j, Block.iceBlock.blockId);
                }
            }
        }
        // Returns true only on the path that writes blocks; every rejection above returns false.
        return true;
    }
}
