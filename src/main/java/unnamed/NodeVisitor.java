package unnamed;

/**
 * Base class for visitors of nodes.
 */

public abstract class NodeVisitor
{
	/**
	 * Holds no state; subclasses keep whatever state they need.
	 */
	public NodeVisitor()
	{
	}

	/**
	 * Called for each visited node.
	 *
	 * @param node The visited node.
	 */

	public abstract void visit(VisitedNode node);
}
