/*
 * Keys a unit of scheduled work by chunk coordinates, layer and index, and orders items by time,
 * then priority, then creation order.
 */
package unnamed;

public class ScheduledItem implements Comparable {
	public int chunkX;
	public int chunkY;
	public int layer;
	public int index;
	public long time;
	public int priority;

	// This is used to break ties in element ordering
	private static long nextSequence = 0;
	/**
	 * Each instance takes the next value of the shared counter, so on equal time and priority the
	 * earlier-created item sorts first.
	 */
	private long sequence = nextSequence++; 

	public ScheduledItem(int _chunkX, int _chunkY, int _layer, int _index) {
		chunkX = _chunkX;
		chunkY = _chunkY;
		layer = _layer;
		index = _index;
	}

	@Override
	public boolean equals(Object otherObj) {
		if (otherObj instanceof ScheduledItem) {
			ScheduledItem other = (ScheduledItem) otherObj;
			// Time, priority and sequence are ignored, so items with the same key but different
			// times are equal.
			return chunkX == other.chunkX && chunkY == other.chunkY && layer == other.layer
					&& index == other.index;
		}

		return false;
	}
	
	@Override
	public int hashCode() {
		// Packs the key fields in base 1024 and 256; chunkX 1 and the rest 0 gives 268435456.
		return ((chunkX * 1024 * 1024  + layer * 1024 + chunkY) * 256 + index);
	}
	
	/**
	 * Returns this so the time can be set inline with construction.
	 */
	public ScheduledItem withTime(long time_) {
		time = time_;
		return this;
	}

	public void setPriority(int priority_) {
		priority = priority_;
	}
	
	public int compareItems(ScheduledItem other) {
		if (time < other.time) return -1;
		if (time > other.time) return 1;
		// Lower priority sorts first; priorities 2 and 5 give -3.
		if (priority != other.priority) return priority - other.priority;
		if (sequence < other.sequence) return -1;
		if (sequence > other.sequence) return 1;
		return 0;
	}
	
	@Override
	public int compareTo(Object otherObj) {
		return compareItems((ScheduledItem)otherObj);
	}

}
