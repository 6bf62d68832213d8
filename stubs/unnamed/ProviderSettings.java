// Stand-in for the host game's class ProviderSettings: only the members this project calls.
package unnamed;

public interface ProviderSettings {
}
