// Stand-in for the host game's class CryptoProvider: only the members this project calls.
package unnamed;

public class CryptoProvider {

    public static final String PROVIDER_NAME = "BC";

    void setup() {
    }
}
