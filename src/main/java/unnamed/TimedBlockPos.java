/*
 * Pairs a block position with the world time it was recorded.
 */
package unnamed;

class TimedBlockPos
{
	int x;
	int y;
	int z;
	long time;

	public TimedBlockPos(int x, int y, int z, long time){
		this.x = x;
		this.y = y;
		this.z = z;
		this.time = time;
	}
	
}
