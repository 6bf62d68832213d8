/*
 * Base for structure pieces that attach neighbouring pieces through RoomPlanner.tryAddPiece,
 * estimate ground height, and spawn villagers. Each branch call picks a start point just outside
 * one face of boundingBox and a new orientation from this piece's orientation, and passes this
 * piece's type along. When generator.remapBlocks is set, every block written through placeBlock,
 * fillBoxWithEdges and fillDownwards goes through remapBlockId and remapBlockData first, turning
 * wood, cobblestone and gravel into sandstone forms. villagersSpawned carries across repeated
 * spawnVillagers calls, so each villager slot is spawned at most once.
 */
package unnamed;

import java.util.List;
import java.util.Random;

abstract class BranchingPiece extends StructurePiece {
    /**
     * Number of villager slots already spawned; it is kept between calls so a piece drawn in
     * several passes does not spawn the same slot twice.
     */
    private int villagersSpawned;
    /**
     * Its remapBlocks flag decides whether the block remapping below is applied.
     */
    protected GeneratorSettings generator;

    protected BranchingPiece(GeneratorSettings settings, int type) {
        super(type);
        generator = settings;
    }

    /**
     * The new piece starts one block before the minimum X face for orientation 0 or 2 (new
     * orientation 1), or one block before the minimum Z face for orientation 1 or 3 (new
     * orientation 2). It is shifted up by yOffset and along the face by lateralOffset. Any other
     * orientation yields null; otherwise the result is whatever tryAddPiece returns.
     */
    protected StructurePiece branchForward(GeneratorSettings settings, List list, Random random, int yOffset,
            int lateralOffset) {
        switch (orientation) {
        case 0:
            return RoomPlanner.tryAddPiece(settings, list, random, boundingBox.minX - 1, boundingBox.minY + yOffset,
                    boundingBox.minZ + lateralOffset, 1, getType());

        case 1:
            return RoomPlanner.tryAddPiece(settings, list, random, boundingBox.minX + lateralOffset,
                    boundingBox.minY + yOffset, boundingBox.minZ - 1, 2, getType());

        case 2:
            return RoomPlanner.tryAddPiece(settings, list, random, boundingBox.minX - 1, boundingBox.minY + yOffset,
                    boundingBox.minZ + lateralOffset, 1, getType());

        case 3:
            return RoomPlanner.tryAddPiece(settings, list, random, boundingBox.minX + lateralOffset,
                    boundingBox.minY + yOffset, boundingBox.minZ - 1, 2, getType());
        }

        return null;
    }

    /**
     * Mirror of branchForward on the opposite faces: one block past maxX with new orientation 3
     * for orientations 0 and 2, or one block past maxZ with new orientation 0 for orientations 1
     * and 3.
     */
    protected StructurePiece branchSideways(GeneratorSettings settings, List list, Random random, int yOffset,
            int lateralOffset) {
        switch (orientation) {
        case 0:
            return RoomPlanner.tryAddPiece(settings, list, random, boundingBox.maxX + 1, boundingBox.minY + yOffset,
                    boundingBox.minZ + lateralOffset, 3, getType());

        case 1:
            return RoomPlanner.tryAddPiece(settings, list, random, boundingBox.minX + lateralOffset,
                    boundingBox.minY + yOffset, boundingBox.maxZ + 1, 0, getType());

        case 2:
            return RoomPlanner.tryAddPiece(settings, list, random, boundingBox.maxX + 1, boundingBox.minY + yOffset,
                    boundingBox.minZ + lateralOffset, 3, getType());

        case 3:
            return RoomPlanner.tryAddPiece(settings, list, random, boundingBox.minX + lateralOffset,
                    boundingBox.minY + yOffset, boundingBox.maxZ + 1, 0, getType());
        }

        return null;
    }

    /**
     * Averages the top block Y, raised to at least sea level, over those columns of this piece's
     * own bounding box that fall inside box. Example: two columns with tops 60 and 70 and sea
     * level 63 give (63 + 70) / 2 = 66 by integer division.
     */
    protected int getAverageGroundLevel(World world, BoundingBox box) {
        int level = 0;
        int count = 0;

        for (int i = boundingBox.minZ; i <= boundingBox.maxZ; ++i) {
            for (int j = boundingBox.minX; j <= boundingBox.maxX; ++j)
                if (box.contains(j, 64, i)) {
                    level += Math.max(world.getTopBlockY(j, i), world.provider.getSeaLevel());
                    count++;
                }
        }

        // No column overlaps box, so -1 signals that no level could be measured.
        if (count == 0)
            return -1;

        return level / count;
    }

    /**
     * A null box counts as too small; otherwise the box must start above Y 10.
     */
    protected static boolean isBigEnough(BoundingBox box) {
        return box != null && box.minY > 10;
    }

    /**
     * Spawns entity j at local x = xOffset + j. It stops at the first position outside box, and a
     * later call resumes from villagersSpawned; e.g. count 3 with two placed starts at j=2.
     */
    protected void spawnVillagers(World world, BoundingBox box, int xOffset, int yOffset, int zOffset, int count) {
        if (villagersSpawned >= count)
            return;

        for (int j = villagersSpawned; j < count; ++j) {
            // Villager j stands one block further along local X than villager j - 1, and
            // transformX and transformZ map that local point to world coordinates for this
            // orientation.
            int x = transformX(xOffset + j, zOffset);
            int y = transformY(yOffset);
            int z = transformZ(xOffset + j, zOffset);

            if (!box.contains(x, y, z))
                break;

            // The counter advances only for positions inside box, so the slots left after the
            // break stay open for a later call.
            villagersSpawned++;
            Villager villager = new Villager(world, getVillagerProfession(j));
            // Adding 0.5 centres the villager on the block.
            villager.setLocationAndAngles(x + 0.5D, y, z + 0.5D, 0.0F, 0.0F);
            world.spawnEntityInWorld(villager);
        }
    }

    /**
     * The base mapping gives profession 0 for every index; an override can vary it per slot.
     */
    protected int getVillagerProfession(int index) {
        return 0;
    }

    /**
     * Returns the original id when remapping is off or the id is not one of the six listed;
     * blockData is not consulted.
     */
    protected int remapBlockId(int blockId, int blockData) {
        if (generator.remapBlocks) {
            if (blockId == Block.logBlock.blockId)
                return Block.sandStoneBlock.blockId;

            if (blockId == Block.cobblestoneBlock.blockId)
                return Block.sandStoneBlock.blockId;

            if (blockId == Block.woodPlanksBlock.blockId)
                return Block.sandStoneBlock.blockId;

            if (blockId == Block.woodStairsBlock.blockId)
                return Block.sandStoneStairsBlock.blockId;

            if (blockId == Block.stoneStairsBlock.blockId)
                return Block.sandStoneStairsBlock.blockId;

            if (blockId == Block.gravelBlock.blockId)
                return Block.sandStoneBlock.blockId;
        }

        return blockId;
    }

    /**
     * Keyed on the original id, not the remapped one. Logs and cobblestone get data 0, planks get
     * data 2, and every other id keeps its data, including the stairs and gravel remapped above.
     * Example: wooden stairs with data 3 become sandstone stairs with data 3.
     */
    protected int remapBlockData(int blockId, int blockData) {
        if (generator.remapBlocks) {
            if (blockId == Block.logBlock.blockId)
                return 0;

            if (blockId == Block.cobblestoneBlock.blockId)
                return 0;

            if (blockId == Block.woodPlanksBlock.blockId)
                return 2;
        }

        return blockData;
    }

    @Override
    protected void placeBlock(World world, int blockId, int blockData, int x, int y, int z, BoundingBox box) {
        // Both remap calls receive the unmapped id, which remapBlockData needs in order to
        // recognise logs and planks.
        super.placeBlock(world, remapBlockId(blockId, blockData), remapBlockData(blockId, blockData), x, y, z, box);
    }

    @Override
    protected void fillBoxWithEdges(World world, BoundingBox box, int x0, int y0, int z0, int x1, int y1, int z1,
            int fillBlockId, int edgeBlockId, boolean hollow) {
        // Fill and edge blocks are remapped with data 0 as input, so remapped planks come out with
        // data 2 and every other id with data 0.
        super.fillBoxWithEdgeBlocks(world, box, x0, y0, z0, x1, y1, z1, remapBlockId(fillBlockId, 0),
                remapBlockData(fillBlockId, 0), remapBlockId(edgeBlockId, 0), remapBlockData(edgeBlockId, 0), hollow);
    }

    @Override
    protected void fillDownwards(World world, int blockId, int blockData, int x, int y, int z, BoundingBox box) {
        // The same remapping applies to the column filled downward from (x, y, z).
        super.fillDownwards(world, remapBlockId(blockId, blockData), remapBlockData(blockId, blockData), x, y, z, box);
    }
}
