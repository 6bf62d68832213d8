package unnamed;

public abstract class BaseStats extends Block{

	protected BaseStats(int par1, int par2, BlockBehavior par3Mat) {
		super(par1, par2, par3Mat);
	}

	protected BaseStats(int par1, BlockBehavior par2Mat) {
		super(par1, par2Mat);
	}
	
	/**
	 * Keeps only the two lowest bits, so results range 0 to 3; 6 gives 2, -1 gives 3.
	 */
	public static int lowBits(int in)
	{
	    return in & 0x3;
	}

}
