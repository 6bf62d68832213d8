/*
 * A Callable whose call returns the fixed display name from getDisplayName; the integrated server
 * it was built with is kept in a field.
 */
package unnamed;

import java.util.concurrent.Callable;

class IntegratedServerNameCallable implements Callable
{
    final IntegratedServer server;

    IntegratedServerNameCallable(IntegratedServer server)
    {
        this.server = server;
    }

    public String getDisplayName()
    {
        return "Integrated Server (map_client.txt)";
    }

	@Override
	public Object call() {
		return getDisplayName();
	}
}
