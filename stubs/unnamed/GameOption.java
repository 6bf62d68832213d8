// Stand-in for the host game's class GameOption: only the members this project calls.
package unnamed;

public enum GameOption {
    SNOOPER_ENABLED("options.snooper");

    private final String translationKey;

    private GameOption(String translationKey) {
        this.translationKey = translationKey;
    }

    public String getTranslationKey() {
        return this.translationKey;
    }
}
