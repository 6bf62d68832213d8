// Stand-in for the host game's class TileEntity: only the members this project calls.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TileEntity {

    // Saved id of each tile-entity class
    public static Map classToName = new HashMap();

    public World worldObj;
    public int xCoord;
    public int yCoord;
    public int zCoord;
    protected boolean tileEntityInvalid;
    public int blockMetadata = -1;
    public Block blockType;

    public void readFromNBT(NbtCompound tag) {
        this.xCoord = tag.getInt("x");
        this.yCoord = tag.getInt("y");
        this.zCoord = tag.getInt("z");
    }

    public void writeToNBT(NbtCompound tag) {
        String id = (String)classToName.get(this.getClass());
        // A class with no entry in classToName writes no "id" tag in this stub, unlike the game's
        // own TileEntity, which throws an exception when the mapping is missing.
        if (id != null) {
            tag.putString("id", id);
        }
        tag.putInt("x", this.xCoord);
        tag.putInt("y", this.yCoord);
        tag.putInt("z", this.zCoord);
    }

    public void updateEntity() {
    }

    public World getWorld() {
        return this.worldObj;
    }

    public int getBlockMetadata() {
        if (this.blockMetadata == -1) {
            this.blockMetadata = this.worldObj.getBlockMetadata(this.xCoord, this.yCoord, this.zCoord);
        }
        return this.blockMetadata;
    }

    public Block getBlockType() {
        if (this.blockType == null) {
            this.blockType = Block.blocksById[this.worldObj.getBlockId(this.xCoord, this.yCoord, this.zCoord)];
        }
        return this.blockType;
    }

    // Rereads the metadata after the contents changed, and has the chunk saved with them
    public void markDirty() {
        if (this.worldObj != null) {
            this.blockMetadata = this.worldObj.getBlockMetadata(this.xCoord, this.yCoord, this.zCoord);
            this.worldObj.getChunkFromBlockCoords(this.xCoord, this.zCoord).markDirty();
        }
    }

    // Squared distance from the block centre
    public double getDistanceFrom(double x, double y, double z) {
        double dx = (double)this.xCoord + 0.5D - x;
        double dy = (double)this.yCoord + 0.5D - y;
        double dz = (double)this.zCoord + 0.5D - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double getMaxRenderDistanceSquared() {
        return 4096.0D;
    }

    public Packet getDescriptionPacket() {
        return null;
    }

    public boolean isInvalid() {
        return this.tileEntityInvalid;
    }

    public void invalidate() {
        this.tileEntityInvalid = true;
    }

    public void validate() {
        this.tileEntityInvalid = false;
    }

    public void receiveClientEvent(int id, int param) {
    }

    public void updateContainingBlockInfo() {
        this.blockType = null;
        this.blockMetadata = -1;
    }
}
