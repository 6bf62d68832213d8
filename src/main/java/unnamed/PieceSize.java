/*
 * Abstract base that keeps a width and height for subclasses to set, with place left to each
 * subclass.
 */
package unnamed;

import java.util.Random;

public abstract class PieceSize {
    protected int width;
    protected int height;

    protected PieceSize() {
    }

    public abstract void place(Random r, int x, int y, int z, boolean stretch);

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
