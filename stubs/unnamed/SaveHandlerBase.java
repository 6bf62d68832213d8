// Stand-in for the host game's class SaveHandlerBase: only the members this project calls.
package unnamed;

import java.io.File;

/**
 * Save handler rooted at one world folder; keeps the last world info it was given.
 */
public abstract class SaveHandlerBase implements SaveHandler {
    private final File directory;
    private final String name;
    private WorldInfo worldInfo;

    public SaveHandlerBase(File savesDirectory, String name, boolean createPlayersDir) {
        this.name = name;
        directory = new File(savesDirectory, name);
        directory.mkdirs();
        if (createPlayersDir) {
            new File(directory, "players").mkdirs();
        }
    }

    protected File getDirectory() {
        return directory;
    }

    public WorldInfo getWorldInfo() {
        return worldInfo;
    }

    public void checkSessionLock() throws SessionLockException {
    }

    public void saveWorldInfoWithPlayer(WorldInfo info, NbtCompound playerTag) {
        worldInfo = info;
    }

    public void saveWorldInfo(WorldInfo info) {
        worldInfo = info;
    }

    public void writeData(DataBuffer data, NbtCompound tag) {
    }

    public PlayerFileData getPlayerFileData() {
        return null;
    }

    public void flush() {
    }

    public File getMapFile(String mapName) {
        return new File(new File(directory, "data"), mapName + ".dat");
    }

    public String getFormat() {
        return name;
    }
}
