/*
 * Holds one static int array that setBuffer replaces for every caller.
 */
package unnamed;

public class LightBuffer {

	private static int[] buffer = new int[65536];
	
	public static void setBuffer(int[] buf)
	{
		buffer = buf;
	}
}
