/*
 * Memoizes the mob's line-of-sight tests per target in a visible list and a hidden list, so
 * canEntityBeSeen runs at most once per entity until clear empties both lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class VisibilityCache
{
    EntityLivingBase mob;
    List visibleEntities = new ArrayList();
    List hiddenEntities = new ArrayList();

    public VisibilityCache(EntityLivingBase mob)
    {
        this.mob = mob;
    }


    public void clear()
    {
        this.visibleEntities.clear();
        this.hiddenEntities.clear();
    }


    public boolean canSee(Entity target)
    {
        // Lookups use List.contains, so each one is a linear scan by equals. A cached answer
        // stands even if sight changes, until clear is called.
        if (this.visibleEntities.contains(target))
        {
            return true;
        }
        else if (this.hiddenEntities.contains(target))
        {
            return false;
        }
        else
        {
            this.mob.worldObj.theProfiler.startSection("canSee");
            boolean result = this.mob.canEntityBeSeen(target);
            this.mob.worldObj.theProfiler.endSection();

            if (result)
            {
                this.visibleEntities.add(target);
            }
            else
            {
                this.hiddenEntities.add(target);
            }

            return result;
        }
    }
}
