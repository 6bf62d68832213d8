/*
 * Holds the piece list and overall box of one generated structure. Subclasses add pieces and call
 * calculateBoundingBox. The height helpers then shift the box and every piece by one shared
 * offset, and postProcess builds pieces against a given area.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public abstract class StructureStart {
    protected LinkedList pieces;
    protected BoundingBox boundingBox;

    protected StructureStart() {
        pieces = new LinkedList();
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public LinkedList getPieces() {
        return pieces;
    }

    /**
     * Only pieces touching the given area build, and a piece that returns false is removed from
     * the list.
     */
    public void postProcess(World world, Random random, BoundingBox boundingBox) {
        for (Iterator i = pieces.iterator(); i.hasNext();) {
            StructurePiece piece = (StructurePiece) i.next();

            if (piece.getBoundingBox().intersects(boundingBox))
                if (piece.addComponentParts(world, random, boundingBox) == false)
                    i.remove();
        }
    }

    protected void calculateBoundingBox() {
        // Starts empty and grows to cover each piece's box; the height helpers read this result.
        boundingBox = BoundingBox.createEmpty();

        for (Iterator i = pieces.iterator(); i.hasNext();)
            boundingBox.expandTo(((StructurePiece) i.next()).getBoundingBox());
    }

    protected void adjustToHeight(World world, Random random, int groundLevel) {
        // Example: groundLevel 10 with a box of Y size 20 gives a limit of 53 and a yDiff of 21
        // plus a random 0 to 31, and the box is then moved so its maxY equals that.
        int heightLimit = 63 - groundLevel;
        int yDiff = boundingBox.getYSize() + 1;

        if (yDiff < heightLimit)
            yDiff += random.nextInt(heightLimit - yDiff);

        int yOffset = yDiff - boundingBox.maxY;
        boundingBox.offset(0, yOffset, 0);

        for (Iterator i = pieces.iterator(); i.hasNext();)
            ((StructurePiece) i.next()).getBoundingBox().offset(0, yOffset, 0);
    }

    protected void moveInsideBounds(World world, Random random, int minY, int maxY) {
        int buf = maxY - minY + 1 - boundingBox.getYSize();
        int newMinY;

        // With slack, this picks a random new minY that keeps the box inside minY..maxY; otherwise
        // the box starts at minY.
        if (buf > 1)
            newMinY = minY + random.nextInt(buf);
        else
            newMinY = minY;

        int yOffset = newMinY - boundingBox.minY;
        boundingBox.offset(0, yOffset, 0);

        for (Iterator i = pieces.iterator(); i.hasNext();)
            ((StructurePiece) i.next()).getBoundingBox().offset(0, yOffset, 0);
    }

    public boolean isValid() {
        return true;
    }
}
