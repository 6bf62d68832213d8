/*
 * Abstract piece that passes its settings and depth straight to BranchingPiece and adds nothing
 * else.
 */
package unnamed;

public abstract class BasePiece extends BranchingPiece
{

    protected BasePiece(GeneratorSettings level, int depth)
    {
        super(level, depth);
    }
}
