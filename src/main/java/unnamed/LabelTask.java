package unnamed;

import java.util.concurrent.Callable;

/**
 * Callable that returns the owner's spawn as a label.
 */
class LabelTask
implements Callable
{

    LabelTask(DataBuffer dataBuffer)
    {
        owner = dataBuffer;
    }

    public String buildLabel()
    {
        return LabelFormatter.format(owner.spawnX, owner.spawnY, owner.spawnZ);
    }

    public Object call()
    {
        return buildLabel();
    }

    final DataBuffer owner;
}
