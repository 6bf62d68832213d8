/*
 * Callable that reports the buffer's getCharCount as a decimal string each time it is called.
 */
package unnamed;

import java.util.concurrent.Callable;

class StatsValueCallable
    implements Callable
{

    StatsValueCallable(DataBuffer buffer)
    {
        super();
        owner = buffer;
    }
    
    public String currentValue()
    {
        // The count is read at call time, so a count of 42 returns "42".
        return String.valueOf(this.owner.getCharCount());
    }
	
    @Override
	public Object call()
    {
        return this.currentValue();
    }

    final DataBuffer owner;
}
