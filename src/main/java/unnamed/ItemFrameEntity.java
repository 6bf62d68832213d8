/*
 * Wall-hung frame that shows one item stack: the item and its rotation live in data watcher slots
 * 2 and 3, interact places or rotates the item on the server, and dropItems returns the frame
 * plus, by chance, a copy of the shown item. Saved data adds the item, rotation and drop chance
 * before the hanging fields.
 */
package unnamed;

public class ItemFrameEntity extends HangingEntity
{
    //  Field(s).
    private float dropChance = 1F;
    
    
    //  Constructor.
    public ItemFrameEntity(World world)
    {
        super(world);
    }
    
    public ItemFrameEntity(World world, int x, int y, int z, int direction)
    {
        super(world, x, y, z, direction);
        setDirection(direction);
    }
    
    @Override
    protected void entityInit()
    {
        // Slot 2 is registered by data type 5 for the item stack; slot 3 holds the rotation byte,
        // starting at 0.
        getDataWatcher().addObjectByDataType(2, 5);
        getDataWatcher().addObject(3, (byte)0);
    }
    
    @Override
    public int getWidthPixels()
    {
        return 9;
    }
    
    @Override
    public int getHeightPixels()
    {
        return 9;
    }
    
    @Override
    public boolean isInRangeToRenderDist(double distance)
    {
        // The threshold is (16 × 64 × renderDistanceWeight) squared and is compared with the given
        // value as is; with a weight of 1 it is 1,048,576.
        double size = 16D;
        size *= 64D * renderDistanceWeight;
        return distance < size * size;
    }
    
    @Override
    public void dropItems()
    {
        entityDropItem(new ItemStack(Item.itemFrame), 0F);
        ItemStack item = getDisplayedItem();
        
        //  If the item stack isn't null, and chance caters,
        //  drop it, and make sure to unlink its frame!
        if(item != null && rand.nextFloat() < dropChance)
        {
            // The copy is unlinked from this frame so the dropped stack no longer refers to it.
            item = item.copy();
            item.setItemFrame(null);
            entityDropItem(item, 0F);
        }
    }
    
    public ItemStack getDisplayedItem()
    {
        return getDataWatcher().getWatchedItemStack(2);
    }
    
    public void setDisplayedItem(ItemStack item)
    {
        // Stores a one-item copy linked to this frame, leaving the caller's stack size untouched
        // for interact to decrement.
        item = item.copy();
        item.stackSize = 1;
        item.setItemFrame(this);
        getDataWatcher().updateObject(2, item);
        getDataWatcher().markDirty(2);
    }
    
    public int getRotation()
    {
        return getDataWatcher().getWatchableObjectByte(3);
    }
    
    public void setRotation(int rotation)
    {
        // Keeps rotation within 0 to 3 for non-negative input: 3 plus 1 wraps to 0.
        getDataWatcher().updateObject(3, (byte)(rotation % 4));
    }
    
    @Override
    public void writeEntityToNBT(NbtCompound nbt)
    {
        if(getDisplayedItem() != null)
        {
            nbt.putCompound("Item", getDisplayedItem().writeToNBT(new NbtCompound()));
            nbt.putByte("ItemRotation", (byte)getRotation());
            nbt.putFloat("ItemDropChance", dropChance);
        }
        
        super.writeEntityToNBT(nbt);
    }
    
    @Override
    public void readEntityFromNBT(NbtCompound nbt)
    {
        NbtCompound item = nbt.getCompound("Item");
        
        if(item != null && !item.isEmpty())
        {
            setDisplayedItem(ItemStack.loadItemStackFromNBT(item));
            setRotation(nbt.getByte("ItemRotation"));
            
            // Without the key the drop chance keeps its current value.
            if(nbt.hasKey("ItemDropChance"))
                dropChance = nbt.getFloat("ItemDropChance");
        }
        
        super.readEntityFromNBT(nbt);
    }
    
    @Override
    public boolean interact(EntityPlayer player)
    {
        if(getDisplayedItem() == null)
        {
            ItemStack item = player.getHeldItem();
            
            //  If there's an item attached to the cursor,
            //  update the data watcher(s).
            if(item != null && !worldObj.isRemote)
            {
                setDisplayedItem(item);
                
                //  If the player isn't in creative mode,
                //  remove a single item from the stack.
                if(!player.capabilities.instabuild)
                {
                    //  Less than 1 in stack size?
                    //  Set the cursor to null.
                    if(--item.stackSize <= 0)
                        player.inventory.setInventorySlotContents(player.inventory.currentItem, null);
                }
            }
        }
        else if(!worldObj.isRemote)
            setRotation(getRotation() + 1);
        
        return true;
    }
}
