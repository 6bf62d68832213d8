/*
 * Callable giving the canonical class name of the game's current screen, reached through the
 * owning DebugOverlay.
 */
package unnamed;

import java.util.concurrent.Callable;

class HandlerNameInfo implements Callable
{
    final DebugOverlay owner;

    HandlerNameInfo(DebugOverlay owner)
    {
        this.owner = owner;
    }

    public String describe()
    {
        // A screen must be open; getCanonicalName yields null for anonymous or local screen
        // classes.
        return DebugOverlay.getMinecraft(owner).currentScreen.getClass().getCanonicalName();
    }

    public Object call()
    {
        return describe();
    }
}
