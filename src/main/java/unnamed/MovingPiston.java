/*
 * Tile entity that moves one stored block a single cell along a facing. Each updateEntity call
 * advances progress by 0.5 and pushes entities while extending; once progress has reached 1, the
 * next call pushes once more, removes this tile entity and writes the stored block into the cell.
 * finishMoving jumps straight to that end state, and getProgress interpolates between the previous
 * and current progress.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MovingPiston extends TileEntity {
    private int blockId;
    private int blockData;
    private int facing;
    private boolean extending;
    private boolean shouldHeadBeRendered;
    /**
     * progress is the value after the latest update; lastProgress is the value before it.
     */
    private float progress;
    private float lastProgress;

    /**
     * Scratch list filled and cleared within a single moveEntities call.
     */
    private List pushedEntities;

    public MovingPiston() {
        pushedEntities = new ArrayList();
    }

    public MovingPiston(int blockId, int blockData, int facing, boolean extending, boolean shouldHeadBeRendered) {
        pushedEntities = new ArrayList();
        this.blockId = blockId;
        this.blockData = blockData;
        this.facing = facing;
        this.extending = extending;
        this.shouldHeadBeRendered = shouldHeadBeRendered;
    }

    public int getBlockId() {
        return blockId;
    }

    @Override
    public int getBlockMetadata() {
        return blockData;
    }

    public boolean isExtending() {
        return extending;
    }

    public int getFacing() {
        return facing;
    }

    public boolean shouldHeadBeRendered() {
        return shouldHeadBeRendered;
    }

    /**
     * Gives lastProgress at delta 0 and progress at delta 1; deltas above 1 are clamped to 1.
     */
    public float getProgress(float delta) {
        if(delta > 1.0F) {
            delta = 1.0F;
        }

        return lastProgress + (progress - lastProgress) * delta;
    }

    /**
     * Extending runs from minus the facing offset at progress 0 to 0 at progress 1; retracting
     * runs from plus the offset down to 0.
     */
    public float getOffsetX(float delta) {
        if(extending) {
            return (getProgress(delta) - 1.0F) * Facing.offsetX[facing];
        } else {
            return (1.0F - getProgress(delta)) * Facing.offsetX[facing];
        }
    }

    public float getOffsetY(float delta) {
        if(extending) {
            return (getProgress(delta) - 1.0F) * Facing.offsetY[facing];
        } else {
            return (1.0F - getProgress(delta)) * Facing.offsetY[facing];
        }
    }

    public float getOffsetZ(float delta) {
        if(extending) {
            return (getProgress(delta) - 1.0F) * Facing.offsetZ[facing];
        } else {
            return (1.0F - getProgress(delta)) * Facing.offsetZ[facing];
        }
    }

    private void moveEntities(float amount, float velocity) {
        // Extending passes 1 minus amount and retracting amount minus 1, so the push box is
        // shortened while extending and lengthened while retracting; each entity inside gets
        // velocity times the facing offsets.
        float offset;
        if(extending) {
            offset = 1.0F - amount;
        } else {
            offset = amount - 1.0F;
        }

        AxisAlignedBB box = Block.pistonMovingBlock.getPushBoundingBox(worldObj, xCoord, yCoord, zCoord, blockId, offset, facing);
        if(box != null) {
            List entities = worldObj.getEntitiesWithinAABBExcludingEntity(null, box);
            if(!entities.isEmpty()) {
                pushedEntities.addAll(entities);

                for(Iterator iterator = pushedEntities.iterator(); iterator.hasNext(); ) {
                    Entity entity = (Entity)iterator.next();
                    entity.addVelocity(velocity * Facing.offsetX[facing], velocity * Facing.offsetY[facing], velocity * Facing.offsetZ[facing]);
                }

                pushedEntities.clear();
            }

        }
    }

    public void finishMoving() {
        // Setting both values to 1 makes a second call a no-op; without a world nothing happens.
        if(lastProgress < 1.0F && worldObj != null) {
            progress = 1.0F;
            lastProgress = 1.0F;
            worldObj.removeTileEntity(xCoord, yCoord, zCoord);
            invalidate();

            // The stored block is written only if the cell still holds the moving block, so
            // anything placed there meanwhile is kept.
            if(worldObj.getBlockId(xCoord, yCoord, zCoord) == Block.pistonMovingBlock.blockId) {
                worldObj.setBlockAndMetadata(xCoord, yCoord, zCoord, blockId, blockData);
            }
        }
    }

    @Override
    public void updateEntity() {
        // From 0, two updates reach 1, each pushing with velocity 0.5625 (0.5 step plus 0.0625); a
        // third sees lastProgress 1, pushes with 0.25 and places the block.
        lastProgress = progress;
        if(lastProgress >= 1.0F) {
            moveEntities(1.0F, 0.25F);
            worldObj.removeTileEntity(xCoord, yCoord, zCoord);
            invalidate();

            if(worldObj.getBlockId(xCoord, yCoord, zCoord) == Block.pistonMovingBlock.blockId) {
                worldObj.setBlockAndMetadata(xCoord, yCoord, zCoord, blockId, blockData);
            }
        } else {
            progress += 0.5F;
            if(progress >= 1.0F) {
                progress = 1.0F;
            }

            if(extending) {
                moveEntities(progress, progress - lastProgress + 0.0625F);
            }
        }
    }

    @Override
    public void readFromNBT(NbtCompound tag) {
        super.readFromNBT(tag);
        blockId = tag.getInt("blockId");
        blockData = tag.getInt("blockData");
        facing = tag.getInt("facing");
        // Both values start equal after loading, so interpolation is flat until the next update.
        lastProgress = progress = tag.getFloat("progress");
        extending = tag.getBoolean("extending");
    }

    @Override
    public void writeToNBT(NbtCompound tag) {
        super.writeToNBT(tag);
        tag.putInt("blockId", blockId);
        tag.putInt("blockData", blockData);
        tag.putInt("facing", facing);
        // lastProgress is saved rather than progress, so the value before the latest advance is
        // what persists.
        tag.putFloat("progress", lastProgress);
        tag.putBoolean("extending", extending);
    }
}
