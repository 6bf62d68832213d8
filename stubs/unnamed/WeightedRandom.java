// Stand-in for the host game's class WeightedRandom: only the members this project calls.
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

public class WeightedRandom {

    /**
     * Picks an entry with a chance proportional to its weight; null when the total weight is not
     * positive.
     */
    public static WeightedRandomItem getRandomItem(Random random, Collection items) {
        int total = 0;

        for(Iterator iterator = items.iterator(); iterator.hasNext(); total += ((WeightedRandomItem)iterator.next()).weight) {
        }

        if(total <= 0) {
            return null;
        }

        int roll = random.nextInt(total);

        for(Iterator iterator = items.iterator(); iterator.hasNext();) {
            WeightedRandomItem item = (WeightedRandomItem)iterator.next();
            roll -= item.weight;

            if(roll < 0) {
                return item;
            }
        }

        return null;
    }
}
