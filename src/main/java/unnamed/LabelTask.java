package unnamed;

import java.util.concurrent.Callable;

/**
 * Callable that returns the owner's label, built from its three label parts.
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
        return LabelFormatter.format(owner.firstLabelPart, owner.secondLabelPart, owner.thirdLabelPart);
    }

    public Object call()
    {
        return buildLabel();
    }

    final DataBuffer owner;
}
