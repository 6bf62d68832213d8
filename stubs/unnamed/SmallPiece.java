// Stand-in for the host game's class SmallPiece: only the members this project calls.
package unnamed;

/**
 * Base of the small stronghold rooms; keeps the doorway type they use.
 */
public abstract class SmallPiece extends DoorPiece {
    protected DoorType doorType = DoorType.OPENING;

    protected SmallPiece() {
        super(0);
    }
}
