/*
 * Declares the server's settings and status queries: option lookups that take a default, option
 * writes and reload, fixed facts such as port and message of the day, player counts, and edits to
 * the whitelist and operator lists.
 */
package unnamed;

public interface ServerSettings {
    int getIntOption(String key, int def);

    String getStringOption(String key, String def);

    void setOption(String key, Object val);

    void reload();

    String getMotd();

    String getLevelName();

    int getServerPort();

    String getServerVersion();

    String getServerIp();

    int getPlayerCount();

    int getMaxPlayers();

    String[] getOperatorNames();

    String getGameMode();

    String getWorldSeed();

    String getLocalizedMessage(String str);

    boolean isOnlineMode();

    void addWhitelist(String name);

    void removeWhitelist(String name);

    void addOperator(String name);

    void removeOperator(String name);
}
