/*
 * Abstract block base whose two constructors pass straight through to Block, plus a static two-bit
 * mask helper.
 */
package unnamed;

public abstract class BaseStats extends Block{

	protected BaseStats(int id, int drop, BlockBehavior material) {
		super(id, drop, material);
	}

	protected BaseStats(int id, BlockBehavior material) {
		super(id, material);
	}
	
	/**
	 * The result is always in 0–3; for example 6 (binary 110) gives 2.
	 */
	public static int lowBits(int in)
	{
	    return in & 0x3;
	}

}
