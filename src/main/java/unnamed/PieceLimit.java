/*
 * Counts placements of one piece class against a cap, where a limit of 0 means no cap; both checks
 * return the same result and ignore depth.
 */
package unnamed;

public class PieceLimit {

    public Class pieceClass;
    public final int weight;
    public int count;
    public int limit;

    public PieceLimit(Class pieceClass, int weight, int limit) {
        this.pieceClass = pieceClass;
        this.weight = weight;
        this.limit = limit;
    }

    public boolean canPlaceAt(int depth) {
        return this.limit == 0 || this.count < this.limit;
    }

    public boolean canPlace() {
        return this.limit == 0 || this.count < this.limit;
    }

}
