package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class manages the mobs ai goals. It is what actually causes mobs to do things that have set ai goals and so on.
 */
public class GoalSelector {

    private List goals = new ArrayList();
    private List runningGoals = new ArrayList();

    private final Profiler profiler;

    private int tickCount = 0;
    /**
     * Full re-evaluation runs on every third tick, starting with the first.
     */
    private int tickRate = 3;

    public GoalSelector(Profiler profiler) {
        this.profiler = profiler;
    }

    /**
     * Adds a goal with the given priority.
     */
    public void addGoal(int priority, Goal goal) {
        this.goals.add(new PrioritizedGoal(this, priority, goal));
    }

    /**
     * Removes a goal, stopping it first if it is running.
     */
    public void removeGoal(Goal goal) {
        Iterator iterator = this.goals.iterator();

        while (iterator.hasNext()) {
            PrioritizedGoal entry = (PrioritizedGoal) iterator.next();
            Goal entryGoal = entry.goal;

            if (entryGoal == goal) {
                if (this.runningGoals.contains(entry)) {
                    entryGoal.stop();
                    this.runningGoals.remove(entry);
                }

                iterator.remove();
            }
        }
    }

    /**
     * Runs one tick: every tickRate ticks all goals are re-evaluated, otherwise only the running ones are checked.
     * Newly started goals are started and all running goals are ticked.
     */
    public void tick() {
        ArrayList startedGoals = new ArrayList();
        Iterator iterator;
        PrioritizedGoal entry;

        // Post-increment, so ticks 0, 3, 6 and so on take the full pass.
        if (this.tickCount++ % tickRate == 0) {
            iterator = this.goals.iterator();

            while (iterator.hasNext()) {
                entry = (PrioritizedGoal) iterator.next();
                boolean running = this.runningGoals.contains(entry);

                if (running) {
                    // A running goal stays only if no conflicting goal outranks it and it still
                    // wants to continue.
                    if (this.canUse(entry) && this.canContinue(entry)) {
                        continue;
                    }

                    // A goal stopped here is checked again just below in the same pass and may
                    // restart at once, with start called again.
                    entry.goal.stop();
                    this.runningGoals.remove(entry);
                }

                // Added to runningGoals right away so later entries in this pass see it as
                // running.
                if (this.canUse(entry) && entry.goal.canUse()) {
                    startedGoals.add(entry);
                    this.runningGoals.add(entry);
                }
            }
        } else {
            // Between full passes no goal can start; running goals only get their continue check.
            iterator = this.runningGoals.iterator();

            while (iterator.hasNext()) {
                entry = (PrioritizedGoal) iterator.next();

                if (!entry.goal.canContinueToUse()) {
                    entry.goal.stop();
                    // Removed through the iterator so the list can change during iteration.
                    iterator.remove();
                }
            }
        }

        this.profiler.startSection("goalStart");
        iterator = startedGoals.iterator();

        // start is called after all selection is done and before that goal's first tick.
        while (iterator.hasNext()) {
            entry = (PrioritizedGoal) iterator.next();
            this.profiler.startSection(entry.goal.getClass().getSimpleName());
            entry.goal.start();
            this.profiler.endSection();
        }

        this.profiler.endSection();
        this.profiler.startSection("goalTick");
        iterator = this.runningGoals.iterator();

        while (iterator.hasNext()) {
            entry = (PrioritizedGoal) iterator.next();
            entry.goal.tick();
        }

        this.profiler.endSection();
    }

    /**
     * Determine if a specific goal should continue executing.
     */
    private boolean canContinue(PrioritizedGoal entry) {
        this.profiler.startSection("canContinue");
        boolean result = entry.goal.canContinueToUse();
        this.profiler.endSection();
        return result;
    }

    /**
     * Determine if a specific goal can be executed.
     */
    private boolean canUse(PrioritizedGoal entry) {
        this.profiler.startSection("canUse");
        Iterator iterator = this.goals.iterator();

        while (iterator.hasNext()) {
            PrioritizedGoal other = (PrioritizedGoal) iterator.next();

            if (other != entry) {
                // Another running goal with the same or a lower number blocks this one on any
                // shared flag bit; a running goal with a higher number blocks it only if it cannot
                // be interrupted.
                if (entry.priority >= other.priority) {
                    if (this.runningGoals.contains(other) && !this.areCompatible(entry, other)) {
                        // Each return closes the canUse profiler section first.
                        this.profiler.endSection();
                        return false;
                    }
                } else if (this.runningGoals.contains(other) && !other.goal.isInterruptable()) {
                    this.profiler.endSection();
                    return false;
                }
            }
        }

        this.profiler.endSection();
        return true;
    }

    /**
     * Returns whether two goals can be executed concurrently
     */
    private boolean areCompatible(PrioritizedGoal first, PrioritizedGoal second) {
        // Any shared bit, as in flags 3 and 1, makes two goals exclusive; flags 0 never conflicts.
        return (first.goal.getFlags() & second.goal.getFlags()) == 0;
    }
}
