package unnamed;

/**
 * Basic AI goal.
 * AI goals are used by mobs to execute certain actions in their AI.
 */
public abstract class Goal {

    /** Bit mask; goals that share a bit cannot run at the same time. */
    private int flags = 0;

    /**
     * Called when this goal is requesting to be used.
     *
     * @return true if the goal can be used.
     */
    public abstract boolean canUse();

    /**
     * Returns whether an in-progress goal should continue executing
     */
    public boolean canContinueToUse() {
        // By default a goal continues as long as its start condition still holds.
        return this.canUse();
    }

    /**
     * Whether this goal may be interrupted.
     */
    public boolean isInterruptable() {
        // Returning false keeps goals with a lower priority number from starting while this one
        // runs.
        return true;
    }

    /**
     * Execute a one shot task or start executing a continuous task.
     */
    public void start() {
    }

    /**
     * Called when this goal stops running.
     */
    public void stop() {
    }

    /**
     * Keep ticking a continuous task that has already been started.
     */
    public void tick() {
    }

    /**
     * Set in constructors; a subclass may overwrite the parent's value after calling super.
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return this.flags;
    }
}
