/*
 * Callable describing the mouse as scaled coordinates fixed at construction plus absolute
 * coordinates read from the LWJGL Mouse when described.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.lwjgl.input.Mouse;

class MouseDebugInfo implements Callable
{
    final int scaledX;
    final int scaledY;
    final DebugOverlay owner;

    MouseDebugInfo(DebugOverlay owner, int scaledX, int scaledY)
    {
        this.owner = owner;
        this.scaledX = scaledX;
        this.scaledY = scaledY;
    }

    public String describe()
    {
        // The absolute pair is read at call time, so it may not match the moment the scaled pair
        // was captured.
        return String.format("Scaled: (%d, %d). Absolute: (%d, %d)", 
                scaledX, scaledY, Mouse.getX(), Mouse.getY());
    }

    public Object call()
    {
        return describe();
    }
}
