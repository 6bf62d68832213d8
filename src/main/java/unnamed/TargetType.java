/*
 * Three target categories; valuesCopy hands back a cloned array of them.
 */
package unnamed;

public enum TargetType
{
	everything, mobs, players;

	public static TargetType[] valuesCopy()
	{
		return values().clone();
	}
}
