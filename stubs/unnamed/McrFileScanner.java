// Stand-in for the host game's class McrFileScanner: only the members this project calls.
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The save format of a saves folder: one folder per world, each with its level.dat and region
 * files. Worlds of the older McRegion format (.mcr region files) are found but not converted.
 */
public class McrFileScanner implements SaveFormat {
    /** The save version of worlds in this format. */
    private static final int VERSION = 19133;
    private final File savesDirectory;

    public McrFileScanner(File savesDirectory) {
        this.savesDirectory = savesDirectory;
        savesDirectory.mkdirs();
    }

    public SaveHandler getSaveLoader(String name, boolean createPlayersDir) {
        return new WorldSaveHandler(savesDirectory, name, createPlayersDir);
    }

    /**
     * A SaveEntry for every folder holding a level.dat.
     */
    public List getSaveList() {
        List saves = new ArrayList();
        File[] folders = savesDirectory.listFiles();
        for (int i = 0; folders != null && i < folders.length; ++i) {
            WorldInfo info = folders[i].isDirectory() ? getWorldInfo(folders[i].getName()) : null;
            if (info != null) {
                String name = info.getLevelName().length() > 0 ? info.getLevelName() : folders[i].getName();
                saves.add(new SaveEntry(name, folders[i].getName(), info.lastPlayed, sizeOf(folders[i]), info.getGameType(), info.isHardcore(), info.cheats, info.saveVersion != VERSION));
            }
        }
        return saves;
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0L;
        for (int i = 0; i < children.length; ++i) {
            size += sizeOf(children[i]);
        }
        return size;
    }

    public void flushCache() {
        RegionFileCache.closeAll();
    }

    public WorldInfo getWorldInfo(String name) {
        return SaveHandlerBase.readWorldInfo(new File(savesDirectory, name));
    }

    public boolean isOldMapFormat(String name) {
        WorldInfo info = getWorldInfo(name);
        return info != null && info.saveVersion != VERSION;
    }

    /**
     * Gives the world a new display name in its level.dat.
     */
    public void renameWorld(String name, String displayName) {
        File level = new File(new File(savesDirectory, name), "level.dat");
        NbtCompound tag = SaveHandlerBase.read(level);
        if (tag != null) {
            tag.getCompound("Data").putString("LevelName", displayName);
            SaveHandlerBase.write(tag, level);
        }
    }

    /**
     * Whether the world keeps McRegion region files.
     */
    public boolean isConvertible(String name) {
        String[] files = new File(new File(savesDirectory, name), "region").list(new McrFileFilter(this));
        return files != null && files.length > 0;
    }

    public boolean convertMap(String name, ProgressListener listener) {
        return false;
    }

    public boolean deleteWorld(String name) {
        return delete(new File(savesDirectory, name));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; ++i) {
            delete(children[i]);
        }
        return file.delete();
    }
}
