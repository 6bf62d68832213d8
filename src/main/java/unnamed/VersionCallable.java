/*
 * Supplies a fixed version string through Callable, so call returns what getVersion returns.
 */
package unnamed;

import java.util.concurrent.Callable;

class VersionCallable implements Callable {

    final CrashReport owner;

    VersionCallable(CrashReport owner) {
        this.owner = owner;
    }

    public String getVersion() {
        return "1.4.6";
    }

    public Object call() {
        return this.getVersion();
    }
}
