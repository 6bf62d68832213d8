/*
 * A world that swaps its parent's pending-tick set for a ChunkCoordSet at construction, using
 * reflection. Per-chunk tick queries then walk only that chunk's entries. If the swap fails,
 * tickSet stays null and every query goes to the parent. The sorted TreeSet is read from the
 * parent's field, so removals made here reach the set the parent holds.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.server.MinecraftServer;

// Replaces the inherited pending tick set with a set indexed by chunk
public class TickSetWorld extends ServerWorld {
	private ChunkCoordSet tickSet = null;
	private TreeSet sortedTickSet = null;

	public TickSetWorld(MinecraftServer server, SaveHandler saveHandler, String name, int dimension, WorldSettings settings, Profiler profiler) {
		super(server, saveHandler, name, dimension, settings, profiler);
		initTickSet();
	}

	private void initTickSet() {
		try {
			Field[] fields = ServerWorld.class.getDeclaredFields();
			// Picks declared fields by position: the one at index 3 is replaced only if its type
			// is Set, and the one at index 4 is read as the sorted tick set. Any exception is
			// logged, and tickSet is then left null.
			if (fields.length > 5) {
				Field nextTickSet = fields[3];
				nextTickSet.setAccessible(true);
				if (nextTickSet.getType() == Set.class) {
					ChunkCoordSet set = new ChunkCoordSet();
					nextTickSet.set(this, set);

					Field sortedTickSetField = fields[4];
					sortedTickSetField.setAccessible(true);
					sortedTickSet =  (TreeSet) sortedTickSetField.get(this);

					// Assigned last, so tickSet is non-null only if every step above succeeded.
					tickSet = set;
				}
			}
		} catch (Exception e) {
			GameConfig.log("Error setting WorldServer.nextTickSet: " + e.getMessage());
		}
	}

	@Override
	public List getPendingTicksInChunk(Chunk chunk, boolean remove){
		if (tickSet == null || sortedTickSet == null)  {
			return super.getPendingTicksInChunk(chunk, remove);
		}
		List pendingTicks = null;
		ChunkPos coord = chunk.getPos();

		// These are block bounds for the chunk; chunk x 2 covers 32 up to, but not including, 48.
		int chunkToXStart = coord.x * 16;
		int chunkToXEnd = chunkToXStart + 16;
		int chunkToZStart = coord.z * 16;
		int chunkToZEnd = chunkToZStart + 16;
	
		Iterator iterator = tickSet.getChunkIterator(coord.x, coord.z);

		while (iterator.hasNext()) {
			ScheduledItem scheduledItem = (ScheduledItem) iterator.next();

			// Entries from the chunk iterator are checked again against the bounds, with the field
			// named layer compared to the Z range.
			if (scheduledItem.chunkX >= chunkToXStart && 
				scheduledItem.chunkX < chunkToXEnd &&
				scheduledItem.layer >= chunkToZStart &&
				scheduledItem.layer < chunkToZEnd) {

				// When remove is true, the entry is removed from the sorted set and the chunk index
				// together, so the two sets stay in step.
				if (remove) {
					sortedTickSet.remove(scheduledItem);
					iterator.remove();
				}

				if (pendingTicks == null) {
					pendingTicks = new ArrayList();
				}

				pendingTicks.add(scheduledItem);
			} else {
				// Entries outside the bounds are logged with the chunk's start corner and stay in
				// both sets.
				GameConfig.log("Not matching: " + chunkToXStart + "," + chunkToZStart);
					
			}
		}

		// Returns null, not an empty list, when the chunk has no matching entries.
		return pendingTicks;
	}
}
