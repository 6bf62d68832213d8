/*
 * Clears all Marker state on every toggle, and when the flip leaves the hack enabled it then
 * creates a new Marker.
 */
package app.hack;

public class TrailHack extends Hack {

	public TrailHack(String name, int keyCode, int color) {
		super(name, "Draws a line where you've walked.", keyCode, color, Category.NONE);
	}
	
	@Override
	public void toggle()
	{
		super.toggle();
		if (enabled) {
			Marker.clear();
			new Marker();
		} else {
			Marker.clear();
		}
	}

}
