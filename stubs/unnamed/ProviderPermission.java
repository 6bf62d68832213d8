// Stand-in for the host game's class ProviderPermission: only the members this project calls.
package unnamed;

import java.security.Permission;

/**
 * Permission to change one setting (the actions) of the named provider.
 */
public class ProviderPermission extends Permission {

    private final String actions;

    public ProviderPermission(String name, String actions) {
        super(name);
        this.actions = actions;
    }

    @Override
    public boolean implies(Permission permission) {
        return this.equals(permission);
    }

    @Override
    public String getActions() {
        return this.actions;
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof ProviderPermission)) {
            return false;
        }

        ProviderPermission other = (ProviderPermission)obj;
        return this.getName().equals(other.getName()) && this.actions.equals(other.actions);
    }

    @Override
    public int hashCode() {
        return this.getName().hashCode() ^ this.actions.hashCode();
    }
}
