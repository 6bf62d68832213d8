/*
 * Brackets a game tick: begin fires debug hook 13 with the stored state, and end closes a profiler
 * section, clears focus on any open screen, then fires hook 14.
 */
package unnamed;

/**
 * A tick handler for game ticks
 */
public class GameTickHandler implements TickHandler
{
    private boolean enabled;
    private int state;

    public GameTickHandler()
    {
        // Whether hook 1 is enabled is read once here, so begin and end keep that answer for this
        // handler's lifetime.
        this.enabled = DebugHooks.isHookEnabled(1);
        this.state = 0;
    }

    public void begin()
    {
        if(enabled)
            DebugHooks.fireHook(13, new Object[] { state });
    }

    public void end()
    {
        GameConfig.getGame().mcProfiler.endSection();

        GuiScreen currentScreen = GameConfig.getGame().currentScreen;
        if(currentScreen != null)
        {
            currentScreen.getFocusHandler().clearFocus();
        }

        if(enabled)
            DebugHooks.fireHook(14, new Object[] { state });
    }

    public void setState(int state)
    {
        this.state = state;
    }
}
