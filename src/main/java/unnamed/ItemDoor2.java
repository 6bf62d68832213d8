/*
 * Places a two-block door when used on the top face of a block, choosing a wooden door for the
 * flaggedGrass material and an iron door otherwise. The static placeDoorBlock does the writing: it
 * faces the door by the given direction, sets the hinge side from its neighbours, writes the lower
 * and upper halves, then notifies the neighbours of both cells.
 */
package unnamed;

public class ItemDoor2 extends Item {

    private BlockBehavior material;

    public ItemDoor2(int id, BlockBehavior material) {
        super(id);
        this.material = material;
        this.maxStackSize = 1;
        this.setCreativeTab(CreativeTabs.redstone);
    }

    @Override
    public boolean onItemUse(ItemStack itemStack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        // Only side 1, the top face, is accepted. y then moves up to the cell the lower half will
        // fill.
        if(side != 1) {
            return false;
        } else {
            ++y;
            Block doorBlock;
            if(this.material == BlockBehavior.flaggedGrass) {
                doorBlock = Block.woodDoorBlock;
            } else {
                doorBlock = Block.ironDoorBlock;
            }

            // Both cells the door will occupy must be editable by the player.
            if(player.canPlayerEdit(x, y, z, side, itemStack) && player.canPlayerEdit(x, y + 1, z, side, itemStack)) {
                if(!doorBlock.canPlaceAt(world, x, y, z)) {
                    return false;
                } else {
                    // Turns yaw into a quarter turn from 0 to 3. Yaw 0 gives 180*4/360 - 0.5 =
                    // 1.5, floored to 1, and yaw 90 gives 2.5, floored to 2. The & 3 wraps
                    // negative or large yaws into range.
                    int direction = MathHelper.floorDouble((double)((player.rotationYaw + 180.0F) * 4.0F / 360.0F) - 0.5D) & 3;
                    placeDoorBlock(world, x, y, z, direction, doorBlock);
                    // One door is used up only after a successful placement.
                    --itemStack.stackSize;
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    public static void placeDoorBlock(World world, int x, int y, int z, int direction, Block block) {
        byte offsetX = 0;
        byte offsetZ = 0;
        // The offset runs along the door's side axis (direction 0 uses +Z, 1 uses -X, 2 uses -Z, 3
        // uses +X), and the two neighbours checked sit at minus and plus this offset.
        if(direction == 0) {
            offsetZ = 1;
        }

        if(direction == 1) {
            offsetX = -1;
        }

        if(direction == 2) {
            offsetZ = -1;
        }

        if(direction == 3) {
            offsetX = 1;
        }

        // Counts solid cubes at both door heights on each side, so each count is 0 to 2.
        int leftSolid = (world.isBlockNormalCube(x - offsetX, y, z - offsetZ) ? 1 : 0) + (world.isBlockNormalCube(x - offsetX, y + 1, z - offsetZ) ? 1 : 0);
        int rightSolid = (world.isBlockNormalCube(x + offsetX, y, z + offsetZ) ? 1 : 0) + (world.isBlockNormalCube(x + offsetX, y + 1, z + offsetZ) ? 1 : 0);
        boolean leftDoor = world.getBlockId(x - offsetX, y, z - offsetZ) == block.blockId || world.getBlockId(x - offsetX, y + 1, z - offsetZ) == block.blockId;
        boolean rightDoor = world.getBlockId(x + offsetX, y, z + offsetZ) == block.blockId || world.getBlockId(x + offsetX, y + 1, z + offsetZ) == block.blockId;
        // Mirror the door when a door stands only on one side, or the other side has more solid blocks
        boolean mirrored = false;
        if(leftDoor && !rightDoor) {
            mirrored = true;
        } else if(rightSolid > leftSolid) {
            mirrored = true;
        }

        // Updates are held back while both halves are written, and neighbours are notified of both
        // cells only once the whole door stands.
        world.suppressUpdates = true;
        world.setBlockAndMetadata(x, y, z, block.blockId, direction);
        // The lower half stores the direction, and the upper half sets bit 8 plus bit 1 when
        // mirrored.
        world.setBlockAndMetadata(x, y + 1, z, block.blockId, 8 | (mirrored ? 1 : 0));
        world.suppressUpdates = false;
        world.notifyBlocksOfNeighborChange(x, y, z, block.blockId);
        world.notifyBlocksOfNeighborChange(x, y + 1, z, block.blockId);
    }
}
