/*
 * Saves and loads the jukebox record: the full stack under RecordItem plus its item id under
 * Record. Loading prefers RecordItem, falls back to one item of the Record id with damage 0, and
 * otherwise leaves null.
 */
package unnamed;

public class RecordPlayerTileEntity extends TileEntity {
	
	public ItemStack record;
	
	@Override
	public void readFromNBT(NbtCompound nbttagcompound) {
    	super.readFromNBT(nbttagcompound);
    	
		if(nbttagcompound.hasKey("RecordItem")) {
        	this.record = ItemStack.loadItemStackFromNBT(nbttagcompound.getCompound("RecordItem"));
        }
    	else if(nbttagcompound.hasKey("Record")) this.record = new ItemStack(nbttagcompound.getInt("Record"), 1, 0);
    	else this.record = null;
    }

    @Override
    public void writeToNBT(NbtCompound nbttagcompound) {
    	super.writeToNBT(nbttagcompound);
    	
    	// An empty jukebox writes neither key, which reading turns back into null.
    	if(this.record != null) {
    		nbttagcompound.putCompound("RecordItem", this.record.writeToNBT(new NbtCompound()));
    		nbttagcompound.putInt("Record", this.record.itemId);
    	}
    }

}
