// Stand-in for the host game's class SpawnerPiece: only the members this project calls.
package unnamed;

/**
 * A stronghold piece known here only as a class.
 */
public abstract class SpawnerPiece extends DoorPiece {
    protected SpawnerPiece(int type) {
        super(type);
    }
}
