/*
 * Immutable summary of one saved world: display name, file name, last-played time, size, game type
 * and flags. Its natural ordering puts the most recently played worlds first and breaks ties by
 * name.
 */
package unnamed;

public class SaveEntry implements Comparable {

    private final String name;
    private final String fileName;
    private final long lastPlayed;
    private final long sizeOnDisk;
    private final boolean hardcore;
    private final GameType gameType;
    private final boolean cheats;
    private final boolean requiresConversion;

    public SaveEntry(String name, String fileName, long lastPlayed, long sizeOnDisk, GameType gameType, boolean hardcore, boolean cheats, boolean requiresConversion)
    {
        this.name = name;
        this.fileName = fileName;
        this.lastPlayed = lastPlayed;
        this.sizeOnDisk = sizeOnDisk;
        this.gameType = gameType;
        this.hardcore = hardcore;
        this.cheats = cheats;
        this.requiresConversion = requiresConversion;
    }

    public String getName()
    {
        return name;
    }

    public String getFileName()
    {
        return fileName;
    }

    public boolean isHardcore()
    {
        return hardcore;
    }

    public long getLastPlayed()
    {
        return lastPlayed;
    }

    /**
     * Descending by lastPlayed: a world played at 200 returns -1 against one played at 100, so it
     * sorts first. Equal times fall back to ascending name order.
     */
    public int compareByLastPlayed(SaveEntry other)
    {
        if(lastPlayed < other.lastPlayed)
        {
            return 1;
        }
        if(lastPlayed > other.lastPlayed)
        {
            return -1;
        } else
        {
            return name.compareTo(other.name);
        }
    }

    public GameType getGameType()
    {
        return gameType;
    }

    public boolean hasCheats()
    {
        return cheats;
    }

    public boolean requiresConversion()
    {
        return requiresConversion;
    }

    /**
     * The cast is unchecked, so comparing with anything other than a SaveEntry throws
     * ClassCastException.
     */
    public int compareTo(Object obj)
    {
        return compareByLastPlayed((SaveEntry)obj);
    }
}
