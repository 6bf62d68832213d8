// Stand-in for the host game's class FilterableTarget: only the members this project calls.
package unnamed;

/** Marks hostile mobs; predicate accepts them as targets. */
public interface FilterableTarget extends Swimmer {
    EntityPredicate predicate = new EntityPredicate() {
        public boolean apply(Entity entity) {
            return entity instanceof FilterableTarget;
        }
    };
}
