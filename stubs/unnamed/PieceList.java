// Stand-in for the host game's class PieceList: only the members this project calls.
package unnamed;

/**
 * One kind of stronghold piece in the draw: its weight and cap, and how deep the stronghold must
 * already be before it may come.
 */
public class PieceList extends PieceLimit {
    private final int minDepth;

    public PieceList(Class pieceClass, int weight, int limit, int minDepth) {
        super(pieceClass, weight, limit);
        this.minDepth = minDepth;
    }

    @Override
    public boolean canPlaceAt(int depth) {
        return depth > minDepth && super.canPlaceAt(depth);
    }
}
