/*
 * Holds ScheduledItem objects grouped into buckets, one HashSet per packed long key in a
 * LongHashMap, so the items of one bucket can be walked without touching the rest. add, contains
 * and remove each derive the same key from the item, and count keeps the total across buckets so
 * size() needs no scan. A bucket is walked through getChunkIterator, whose remove also lowers
 * count.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.HashSet;
import java.util.Iterator;

public class ChunkCoordSet extends AbstractSet
{
   private LongHashMap chunkMap = new LongHashMap();
   /**
    * Changes only on a successful add or remove, so adding a duplicate or removing a missing item
    * leaves it as it is.
    */
   private int count = 0;
   /**
    * Iterated when no bucket exists for the key, so getChunkIterator never returns null.
    */
   private HashSet emptyChunkSet = new HashSet();

   @Override
   public int size()
   {
      return this.count;
   }

   @Override
   public boolean contains(Object object)
   {
      if(!(object instanceof ScheduledItem)) {
         return false;
      } else {
         ScheduledItem item = (ScheduledItem)object;
         if(item == null) {
            return false;
         } else {
            // Example: chunkX 37 and layer -5 give bucket (2, -1), because >> rounds toward
            // negative infinity.
            long key = ChunkPos.packXZ(item.chunkX >> 4, item.layer >> 4);
            HashSet set = (HashSet)this.chunkMap.get(key);
            return set == null?false:set.contains(item);
         }
      }
   }

   @Override
   public boolean add(Object object)
   {
      if(!(object instanceof ScheduledItem)) {
         return false;
      } else {
         ScheduledItem item = (ScheduledItem)object;
         if(item == null) {
            return false;
         } else {
            long key = ChunkPos.packXZ(item.chunkX >> 4, item.layer >> 4);
            HashSet set = (HashSet)this.chunkMap.get(key);
            if(set == null) {
               set = new HashSet();
               this.chunkMap.put(key, set);
            }

            boolean added = set.add(item);
            if(added) {
               ++this.count;
            }

            return added;
         }
      }
   }

   @Override
   public boolean remove(Object object)
   {
      if(!(object instanceof ScheduledItem)) {
         return false;
      } else {
         ScheduledItem item = (ScheduledItem)object;
         if(item == null) {
            return false;
         } else {
            long key = ChunkPos.packXZ(item.chunkX >> 4, item.layer >> 4);
            HashSet set = (HashSet)this.chunkMap.get(key);
            if(set == null) {
               return false;
            } else {
               boolean removed = set.remove(item);
               if(removed) {
                  --this.count;
               }

               return removed;
            }
         }
      }
   }

   public Iterator getChunkIterator(int chunkX, int chunkZ)
   {
      // The coordinates go into the key unshifted, so callers must pass values already in the >>4
      // units that add uses.
      long key = ChunkPos.packXZ(chunkX, chunkZ);
      HashSet set = (HashSet)this.chunkMap.get(key);
      if(set == null) {
         set = this.emptyChunkSet;
      }

      final Iterator iterator = set.iterator();
      // Removing through the iterator keeps count in step.
      return new Iterator() {
         public boolean hasNext() { return iterator.hasNext(); }
         public Object next() { return iterator.next(); }
         public void remove() { iterator.remove(); --count; }
      };
   }

   @Override
   public Iterator iterator()
   {
      // Inherited AbstractSet methods that iterate over the whole set, such as toString, also end
      // in this exception.
      throw new UnsupportedOperationException("Not implemented");
   }
}
