/*
 * Maps chunk coordinates to region files, one file per 32 by 32 chunks. The open RegionFile
 * objects are kept in a static map keyed by path. Both stream helpers go through the synchronized
 * lookup and pass the chunk's offset within its region.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RegionFileCache {
    private static final Map regionFiles = new HashMap();

    public static synchronized RegionFile getRegionFile(File baseDir, int chunkX, int chunkZ) {
        File regionDir = new File(baseDir, "region");
        // Shifting by 5 floors toward negative infinity, so chunk -1 falls in region -1 and chunk
        // 33 in region 1.
        File regionFilePath = new File(regionDir, "r." + (chunkX >> 5) + "." + (chunkZ >> 5) + ".mca");
        RegionFile regionFile = (RegionFile) regionFiles.get(regionFilePath);

        if (regionFile != null) {
            return regionFile;
        } else {
            if (!regionDir.exists()) {
                regionDir.mkdirs();
            }

            // Flush the whole cache once it grows too large
            if (regionFiles.size() >= 256) {
                // Once 256 files are cached, all of them are closed and the map cleared before the
                // new one is added.
                closeAll();
            }

            RegionFile newRegionFile = new RegionFile(regionFilePath);
            regionFiles.put(regionFilePath, newRegionFile);
            return newRegionFile;
        }
    }

    public static synchronized void closeAll() {
        for (Object regionFile : regionFiles.values()) {
            try {
                if (regionFile != null) {
                    ((RegionFile) regionFile).close();
                }
            } catch (IOException e) {
                // A failing close is printed, and the loop goes on with the rest.
                e.printStackTrace();
            }
        }

        regionFiles.clear();
    }

    public static DataInputStream getInputStream(File baseDir, int chunkX, int chunkZ) {
        // & 31 gives the 0..31 offset inside the region, so chunk -1 becomes 31.
        return getRegionFile(baseDir, chunkX, chunkZ).getChunkInputStream(chunkX & 31, chunkZ & 31);
    }

    public static DataOutputStream getOutputStream(File baseDir, int chunkX, int chunkZ) {
        return getRegionFile(baseDir, chunkX, chunkZ).getChunkOutputStream(chunkX & 31, chunkZ & 31);
    }
}
