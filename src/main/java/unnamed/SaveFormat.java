/*
 * Contract for a storage format that lists saved worlds and opens a SaveHandler for one. It also
 * reads a world's WorldInfo, renames or deletes worlds, flushes cached data, and detects and
 * converts an older map format with progress reporting.
 */
package unnamed;

import java.util.List;

public interface SaveFormat
{

    public abstract SaveHandler getSaveLoader(String s, boolean flag);

    public abstract List getSaveList();

    public abstract void flushCache();

    public abstract WorldInfo getWorldInfo(String s);

    public abstract boolean isOldMapFormat(String s);

    public abstract void renameWorld(String s, String s1);

    public abstract boolean isConvertible(String s);

    public abstract boolean convertMap(String s, ProgressListener progressListener);

    public abstract boolean deleteWorld(String s);
}
