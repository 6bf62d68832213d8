/*
 * Callable whose call returns the identifier string of the DataBuffer it was given at
 * construction.
 */
package unnamed;

import java.util.concurrent.Callable;

class IdTask
implements Callable
{

    IdTask(DataBuffer dataBuffer)
    {
        owner = dataBuffer;
    }

    public String getIdentifier()
    {
        return owner.identifier;
    }

    public Object call()
    {
        return getIdentifier();
    }

    final DataBuffer owner;
}
