// Stand-in for the host game's class Tunnel: only the members this project calls.
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A village road, 3 wide, running in its orientation. Houses are asked for along both sides, and
 * a further road, one deeper, at its far end. It lays gravel (sandstone in sandy villages) on the ground.
 */
public class Tunnel extends BasePiece {
    private final int length;

    public Tunnel(GeneratorSettings settings, int type, Random random, BoundingBox box, int orientation) {
        super(settings, type);
        this.boundingBox = box;
        this.orientation = orientation;
        this.length = orientation == 0 || orientation == 2 ? box.getZSize() : box.getXSize();
    }

    /**
     * The box of a road starting at x, y, z, shortened in steps of 7 until it overlaps no piece;
     * null when even 7 blocks do not fit.
     */
    public static BoundingBox createBounds(GeneratorSettings settings, List pieces, Random random, int x, int y, int z, int orientation) {
        for (int length = 14 + random.nextInt(3) * 7; length >= 7; length -= 7) {
            BoundingBox box = BoundingBox.createOriented(x, y, z, 0, 0, 0, 3, 3, length, orientation);
            if (StructurePiece.findIntersecting(pieces, box) == null) {
                return box;
            }
        }
        return null;
    }

    @Override
    public void addChildren(StructurePiece component, List list, Random random) {
        GeneratorSettings settings = (GeneratorSettings) component;

        for (int offset = random.nextInt(4); offset < length - 4; offset += 4 + random.nextInt(6)) {
            StructurePiece house = branchForward(settings, list, random, 0, offset);
            if (house != null) {
                offset += Math.max(house.boundingBox.getXSize(), house.boundingBox.getZSize());
            }
        }
        for (int offset = random.nextInt(4); offset < length - 4; offset += 4 + random.nextInt(6)) {
            StructurePiece house = branchSideways(settings, list, random, 0, offset);
            if (house != null) {
                offset += Math.max(house.boundingBox.getXSize(), house.boundingBox.getZSize());
            }
        }

        switch (orientation) {
        case 0:
            RoomPlanner.tryAddBranch(settings, list, random, boundingBox.minX, boundingBox.minY, boundingBox.maxZ + 1, 0, getType() + 1);
            break;
        case 1:
            RoomPlanner.tryAddBranch(settings, list, random, boundingBox.minX - 1, boundingBox.minY, boundingBox.minZ, 1, getType() + 1);
            break;
        case 2:
            RoomPlanner.tryAddBranch(settings, list, random, boundingBox.minX, boundingBox.minY, boundingBox.minZ - 1, 2, getType() + 1);
            break;
        case 3:
            RoomPlanner.tryAddBranch(settings, list, random, boundingBox.maxX + 1, boundingBox.minY, boundingBox.minZ, 3, getType() + 1);
            break;
        }
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box) {
        int road = remapBlockId(Block.gravelBlock.blockId, 0);

        for (int x = boundingBox.minX; x <= boundingBox.maxX; ++x) {
            for (int z = boundingBox.minZ; z <= boundingBox.maxZ; ++z) {
                int y = world.getTopBlockY(x, z) - 1;
                if (y > 0 && box.contains(x, 64, z)) {
                    // Over water the road is a plank bridge.
                    world.setBlock(x, y, z, world.getMaterial(x, y, z).isFluid() ? remapBlockId(Block.woodPlanksBlock.blockId, 0) : road);
                }
            }
        }
        return true;
    }
}
