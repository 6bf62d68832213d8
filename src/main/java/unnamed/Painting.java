/*
 * Wall painting whose motive supplies its pixel width and height; placement picks a random motive
 * that fits the spot, an optional name can then override it, and the motive name is saved so
 * loading can restore it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Painting extends HangingEntity
{
    //  Field(s).
    public Motive motive;
    
    //  Constructor(s).
    public Painting(World world)
    {
        super(world);
    }
    
    public Painting(World world, int x, int y, int z, int direction)
    {
        super(world, x, y, z, direction);
        List validMotives = new ArrayList();
        
        //  Sift through all motive entries!
        for(Motive motive : Motive.getAll())
        {
            // setDirection must run before canStay, since the bounding box and checked blocks
            // depend on this motive's size.
            this.motive = motive;
            setDirection(direction);
            
            //  Can it stay?
            if(canStay())
                validMotives.add(motive);
        }
        
        //  We're set!
        if(!validMotives.isEmpty())
            this.motive = (Motive)validMotives.get(rand.nextInt(validMotives.size()));
        
        // Recomputes the box for the chosen motive, since the loop left it sized for the last
        // entry tried.
        setDirection(direction);
    }
    
    public Painting(World world, int x, int y, int z, int direction, String name)
    {
        this(world, x, y, z, direction);
        
        //  Sift through all motive entries!
        for(Motive motive : Motive.getAll())
        {
            //  Found your painting?
            if(motive.name.equals(name))
            {
                this.motive = motive;
                break;
            }
        }
        
        setDirection(direction);
    }
    
    @Override
    public void writeEntityToNBT(NbtCompound nbt)
    {
        nbt.putString("Motive", motive.name);
        super.writeEntityToNBT(nbt);
    }
    
    @Override
    public void readEntityFromNBT(NbtCompound nbt)
    {
        String name = nbt.getString("Motive");
        
        for(Motive motive : Motive.getAll())
        {
            if(motive.name.equals(name))
                this.motive = motive;
        }
        
        // Motive must be set before super.readEntityFromNBT calls setDirection, which reads its
        // size; an unmatched name falls back to Kebab only when no motive is set yet.
        if(motive == null)
            motive = Motive.Kebab;
        
        super.readEntityFromNBT(nbt);
    }
    
    @Override
    public int getWidthPixels()
    {
        return motive.width;
    }
    
    @Override
    public int getHeightPixels()
    {
        return motive.height;
    }
    
    @Override
    public void dropItems()
    {
        entityDropItem(new ItemStack(Item.painting), 0F);
    }
}
