/*
 * Builds a closed 11 by 8 by 16 stone room holding lava pools, iron-bar windows, a staircase, a
 * ring of twelve end portal frames, and one silverfish spawner. create checks that the oriented
 * box is large enough and overlaps no listed piece before constructing the room. addChildren adds
 * no exits and records the room on its StartPiece parent. addComponentParts draws in local
 * coordinates clipped to the passed box, so it can run once per box, while the spawnerPlaced flag
 * limits the spawner to the first call whose box contains its position.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SpawnerRoom extends DoorPiece {
    /**
     * Set once the spawner block is written, so later passes with other boxes skip it.
     */
    private boolean spawnerPlaced;

    public SpawnerRoom(int type, Random random, BoundingBox boundingBox, int orientation) {
        super(type);
        this.orientation = orientation;
        this.boundingBox = boundingBox;
    }

    @Override
    public void addChildren(StructurePiece parent, List list, Random random) {
        // this room does not have exits
        if (parent != null)
            ((StartPiece) parent).nestedPiece = this;
    }

    public static SpawnerRoom create(List list, Random random, int x, int y, int z, int orientation, int type) {
        // The box extends from offsets (-4, -1, 0) with size 11 by 8 by 16; the drawing below uses
        // local coordinates 0..10, 0..7 and 0..15.
        BoundingBox boundingBox = BoundingBox.createOriented(x, y, z, -4, -1, 0, 11, 8, 16, orientation);
        // Null is returned when the box is too small or overlaps a piece already in list.
        if (isLargeEnough(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null)
            return new SpawnerRoom(type, random, boundingBox, orientation);
        return null;
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box) {
        // The stone shell is drawn first and later steps overwrite parts of it, so the order of
        // the fills matters.
        fillBoxRandomized(world, box, 0, 0, 0, 10, 7, 15, false, random, Blocks.stoneSelector);
        placeDoor(world, random, box, DoorType.GRATES, 4, 1, 0);
        // i first holds the ledge height 6; it is later reused as a loop counter and then as stair
        // data.
        int i = 6;
        // These four fills form a one-block-wide ring at y 6 around x 1..9, z 1..14.
        fillBoxRandomized(world, box, 1, i, 1, 1, i, 14, false, random, Blocks.stoneSelector);
        fillBoxRandomized(world, box, 9, i, 1, 9, i, 14, false, random, Blocks.stoneSelector);
        fillBoxRandomized(world, box, 2, i, 1, 8, i, 2, false, random, Blocks.stoneSelector);
        fillBoxRandomized(world, box, 2, i, 14, 8, i, 14, false, random, Blocks.stoneSelector);
        // Two stone pads in the front corners; the lava lines drawn next replace their outer
        // columns x 1 and x 9 for z 1..3.
        fillBoxRandomized(world, box, 1, 1, 1, 2, 1, 4, false, random, Blocks.stoneSelector);
        fillBoxRandomized(world, box, 8, 1, 1, 9, 1, 4, false, random, Blocks.stoneSelector);
        fillBoxWithEdges(world, box, 1, 1, 1, 1, 1, 3, Block.lavaBlock.blockId, Block.lavaBlock.blockId, false);
        fillBoxWithEdges(world, box, 9, 1, 1, 9, 1, 3, Block.lavaBlock.blockId, Block.lavaBlock.blockId, false);
        // A 5 by 5 stone pad whose centre 3 by 3 (x 4..6, z 9..11) becomes lava, leaving a
        // one-block stone rim.
        fillBoxRandomized(world, box, 3, 1, 8, 7, 1, 12, false, random, Blocks.stoneSelector);
        fillBoxWithEdges(world, box, 4, 1, 9, 6, 1, 11, Block.lavaBlock.blockId, Block.lavaBlock.blockId, false);

        // Two-high iron bars at y 3..4 on both side walls, at z 3, 5, 7, 9, 11 and 13.
        for (i = 3; i < 14; i += 2) {
            fillBoxWithEdges(world, box, 0, 3, i, 0, 4, i, Block.ironFenceBlock.blockId, Block.ironFenceBlock.blockId, false);
            fillBoxWithEdges(world, box, 10, 3, i, 10, 4, i, Block.ironFenceBlock.blockId, Block.ironFenceBlock.blockId, false);
        }

        // Bars on the back wall at x 2, 4, 6 and 8.
        for (i = 2; i < 9; i += 2)
            fillBoxWithEdges(world, box, i, 3, 15, i, 4, 15, Block.ironFenceBlock.blockId, Block.ironFenceBlock.blockId, false);

        // Stair data for this orientation, shared by all nine stair blocks.
        i = rotateBlockData(Block.smoothStoneBrickStairsBlock.blockId, 3);
        // Solid support under the stairs, stepping up to a landing at y 3, z 7.
        fillBoxRandomized(world, box, 4, 1, 5, 6, 1, 7, false, random, Blocks.stoneSelector);
        fillBoxRandomized(world, box, 4, 2, 6, 6, 2, 7, false, random, Blocks.stoneSelector);
        fillBoxRandomized(world, box, 4, 3, 7, 6, 3, 7, false, random, Blocks.stoneSelector);

        for (int j = 4; j <= 6; ++j) {
            // Three stairs across x 4..6, climbing from (y 1, z 4) to (y 3, z 6).
            placeBlock(world, Block.smoothStoneBrickStairsBlock.blockId, i, j, 1, 4, box);
            placeBlock(world, Block.smoothStoneBrickStairsBlock.blockId, i, j, 2, 5, box);
            placeBlock(world, Block.smoothStoneBrickStairsBlock.blockId, i, j, 3, 6, box);
        }

        // Frame data for the four sides of the ring: k for z 8, l for z 12, i1 for x 3 and j1 for
        // x 7. The defaults apply to orientation 2 and to any orientation without a case below.
        int k = 2;
        int l = 0;
        int i1 = 3;
        int j1 = 1;

        switch (orientation) {
        case 0:
            k = 0;
            l = 2;
            break;

        case 1:
            k = 1;
            l = 3;
            i1 = 0;
            j1 = 2;
            break;

        case 3:
            k = 3;
            l = 1;
            i1 = 0;
            j1 = 2;
        }

        // Each frame independently gets 4 added to its data when nextFloat exceeds 0.9, about one
        // time in ten; for example k of 0 becomes 4.
        placeBlock(world, Block.endPortalFrameBlock.blockId, k + (random.nextFloat() > 0.9F ? 4 : 0), 4, 3, 8, box);
        placeBlock(world, Block.endPortalFrameBlock.blockId, k + (random.nextFloat() > 0.9F ? 4 : 0), 5, 3, 8, box);
        placeBlock(world, Block.endPortalFrameBlock.blockId, k + (random.nextFloat() > 0.9F ? 4 : 0), 6, 3, 8, box);
        placeBlock(world, Block.endPortalFrameBlock.blockId, l + (random.nextFloat() > 0.9F ? 4 : 0), 4, 3, 12, box);
        placeBlock(world, Block.endPortalFrameBlock.blockId, l + (random.nextFloat() > 0.9F ? 4 : 0), 5, 3, 12, box);
        placeBlock(world, Block.endPortalFrameBlock.blockId, l + (random.nextFloat() > 0.9F ? 4 : 0), 6, 3, 12, box);
        placeBlock(world, Block.endPortalFrameBlock.blockId, i1 + (random.nextFloat() > 0.9F ? 4 : 0), 3, 3, 9, box);
        placeBlock(world, Block.endPortalFrameBlock.blockId, i1 + (random.nextFloat() > 0.9F ? 4 : 0), 3, 3, 10, box);
        placeBlock(world, Block.endPortalFrameBlock.blockId, i1 + (random.nextFloat() > 0.9F ? 4 : 0), 3, 3, 11, box);
        placeBlock(world, Block.endPortalFrameBlock.blockId, j1 + (random.nextFloat() > 0.9F ? 4 : 0), 7, 3, 9, box);
        placeBlock(world, Block.endPortalFrameBlock.blockId, j1 + (random.nextFloat() > 0.9F ? 4 : 0), 7, 3, 10, box);
        placeBlock(world, Block.endPortalFrameBlock.blockId, j1 + (random.nextFloat() > 0.9F ? 4 : 0), 7, 3, 11, box);

        if (!spawnerPlaced) {
            // Local (5, 3, 6) is the middle block of the top stair row, so the spawner replaces
            // that stair.
            i = transformY(3);
            int k1 = transformX(5, 6);
            int l1 = transformZ(5, 6);

            // If the position lies outside this box, spawnerPlaced stays false, so a later call
            // whose box holds it places the spawner.
            if (box.contains(k1, i, l1)) {
                spawnerPlaced = true;
                world.setBlock(k1, i, l1, Block.mobSpawnerBlock.blockId);
                SpawnerTileEntity tileEntity = (SpawnerTileEntity) world.getTileEntity(k1, i, l1);

                // Guards against a missing tile entity at that position.
                if (tileEntity != null)
                    tileEntity.setMobName("Silverfish");
            }
        }

        // Always reports success.
        return true;
    }
}
