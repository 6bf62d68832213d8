/*
 * Holds a rectangle's position and size, fixed at construction, plus a mutable level and selection
 * value.
 */
package unnamed;

public class Slot {
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private int level;
	private int selected;

	public Slot(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setLevel(int level) {
		// Caps level at 10 from above only, so 15 is stored as 10 and -3 stays -3.
		if (level > 10)
			level = 10;
		
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public int getSelected() {
		return selected;
	}
}
