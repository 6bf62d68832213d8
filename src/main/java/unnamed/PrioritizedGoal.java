package unnamed;

/**
 * Pairs a goal with its priority inside a goal selector.
 */
class PrioritizedGoal {

    public Goal goal;
    /**
     * Lower numbers take precedence; see GoalSelector.canUse.
     */
    public int priority;

    final GoalSelector owner;

    public PrioritizedGoal(GoalSelector owner, int priority, Goal goal) {
        this.owner = owner;
        this.priority = priority;
        this.goal = goal;
    }
}
