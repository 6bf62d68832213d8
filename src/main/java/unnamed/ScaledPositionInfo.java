/*
 * Callable describing the scaled width, height and scale factor from a WindowScale together with
 * the game's absolute display size, read through the owning DebugOverlay.
 */
package unnamed;

import java.util.concurrent.Callable;

class ScaledPositionInfo implements Callable
{
    final WindowScale scaledPosition;
    final DebugOverlay owner;

    ScaledPositionInfo(DebugOverlay owner, WindowScale scaledPosition)
    {
        this.owner = owner;
        this.scaledPosition = scaledPosition;
    }

    public String describe()
    {
        // The display size is read from the game at call time, while the scaled values come from
        // the WindowScale given at construction.
        return String.format("Scaled: (%d, %d). Absolute: (%d, %d). Scale factor of %d", 
                scaledPosition.getWidth(), 
                scaledPosition.getHeight(), 
                DebugOverlay.getMinecraft(owner).displayWidth,
                DebugOverlay.getMinecraft(owner).displayHeight,
                scaledPosition.getScaleFactor());
    }

    public Object call()
    {
        return describe();
    }
}
