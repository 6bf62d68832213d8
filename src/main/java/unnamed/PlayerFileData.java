/*
 * Contract for writing and reading a player's stored data and for listing the players that have
 * data.
 */
package unnamed;

public interface PlayerFileData
{

    public abstract void writePlayerData(EntityPlayer entityplayer);

    public abstract void readPlayerData(EntityPlayer entityplayer);

    public abstract String[] getAvailablePlayerDat();
}
