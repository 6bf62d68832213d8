// Stand-in for the host game's class SaveHandlerBase: only the members this project calls.
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Save handler rooted at one world folder: level.dat (with level.dat_old as the copy before the
 * last save), and each player's data in players/name.dat.
 */
public abstract class SaveHandlerBase implements SaveHandler, PlayerFileData {
    private final File directory;
    private final File playersDirectory;
    private final String name;

    public SaveHandlerBase(File savesDirectory, String name, boolean createPlayersDir) {
        this.name = name;
        directory = new File(savesDirectory, name);
        directory.mkdirs();
        playersDirectory = new File(directory, "players");
        if (createPlayersDir) {
            playersDirectory.mkdirs();
        }
    }

    protected File getDirectory() {
        return directory;
    }

    public WorldInfo getWorldInfo() {
        return readWorldInfo(directory);
    }

    /**
     * The world info from a world folder's level.dat, else from its level.dat_old, else null for a
     * new world.
     */
    static WorldInfo readWorldInfo(File directory) {
        NbtCompound tag = read(new File(directory, "level.dat"));
        if (tag == null) {
            tag = read(new File(directory, "level.dat_old"));
        }
        return tag == null ? null : new WorldInfo(tag.getCompound("Data"));
    }

    public void checkSessionLock() throws SessionLockException {
    }

    public void saveWorldInfoWithPlayer(WorldInfo info, NbtCompound playerTag) {
        writeData(info, playerTag);
    }

    public void saveWorldInfo(WorldInfo info) {
        writeData(info, null);
    }

    /**
     * Writes level.dat from the world info (a WorldInfo) and the player's tag: first to
     * level.dat_new, then the old file becomes level.dat_old and the new one level.dat.
     */
    public void writeData(DataBuffer data, NbtCompound tag) {
        NbtCompound root = new NbtCompound();
        root.putCompound("Data", ((WorldInfo) data).writeToNbt(tag));
        File level = new File(directory, "level.dat");
        File newLevel = new File(directory, "level.dat_new");
        File oldLevel = new File(directory, "level.dat_old");
        if (write(root, newLevel)) {
            oldLevel.delete();
            level.renameTo(oldLevel);
            newLevel.renameTo(level);
        }
    }

    public PlayerFileData getPlayerFileData() {
        return this;
    }

    public void writePlayerData(EntityPlayer player) {
        NbtCompound tag = new NbtCompound();
        player.writeToNBT(tag);
        playersDirectory.mkdirs();
        File file = new File(playersDirectory, player.username + ".dat");
        File newFile = new File(playersDirectory, player.username + ".dat.tmp");
        if (write(tag, newFile)) {
            file.delete();
            newFile.renameTo(file);
        }
    }

    /**
     * Puts the player where its saved data says it was, with what it had; a player never saved
     * stays as it is.
     */
    public void readPlayerData(EntityPlayer player) {
        NbtCompound tag = read(new File(playersDirectory, player.username + ".dat"));
        if (tag != null) {
            player.setLocationAndAngles(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), tag.getFloat("Yaw"), tag.getFloat("Pitch"));
            player.readEntityFromNBT(tag);
        }
    }

    /**
     * The names of the players saved in this world.
     */
    public String[] getAvailablePlayerDat() {
        String[] files = playersDirectory.list();
        if (files == null) {
            return new String[0];
        }
        for (int i = 0; i < files.length; ++i) {
            if (files[i].endsWith(".dat")) {
                files[i] = files[i].substring(0, files[i].length() - 4);
            }
        }
        return files;
    }

    public void flush() {
    }

    public File getMapFile(String mapName) {
        return new File(new File(directory, "data"), mapName + ".dat");
    }

    public String getFormat() {
        return name;
    }

    static NbtCompound read(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            return NbtIo.readCompressed(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    static boolean write(NbtCompound tag, File file) {
        try {
            NbtIo.writeCompressed(tag, new FileOutputStream(file));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
