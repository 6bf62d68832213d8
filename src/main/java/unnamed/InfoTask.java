/*
 * Callable whose call returns one line giving the owner's detail id padded to two digits, its name
 * and version, and whether features are enabled, all read at call time.
 */
package unnamed;

import java.util.concurrent.Callable;

class InfoTask
implements Callable
{

    InfoTask(DataBuffer dataBuffer)
    {
        owner = dataBuffer;
    }

    public String formatInfo()
    {
        return String.format("ID %02d - %s, ver %d. Features enabled: %b", new Object[] {
            Integer.valueOf(owner.details.getId()), owner.details.getName(), Integer.valueOf(owner.details.getVersion()), Boolean.valueOf(owner.featuresEnabled)
        });
    }

    public Object call()
    {
        return formatInfo();
    }

    final DataBuffer owner;
}
