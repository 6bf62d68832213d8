// Stand-in for the host game's class MapStorage: only the members this project calls.
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A world's saved data (maps, villages) by name, each read from and written to data/<name>.dat
 * of the save, and the last number given out to each kind of data, kept in data/idcounts.dat. A
 * save handler with no files (a client's world) keeps them in memory only.
 */
public class MapStorage {
    private final SaveHandler saveHandler;
    private final Map data = new HashMap();
    private final NbtCompound idCounts;

    public MapStorage(SaveHandler saveHandler) {
        this.saveHandler = saveHandler;
        NbtCompound counts = read("idcounts");
        this.idCounts = counts == null ? new NbtCompound() : counts;
    }

    /**
     * The data kept under the name, or null when none has been loaded.
     */
    public ToggleFeature getData(String name) {
        return (ToggleFeature) data.get(name);
    }

    /**
     * Keeps the data under its name, first reading it from its file when the save has one.
     */
    public ToggleFeature loadData(ToggleFeature feature) {
        NbtCompound tag = read(feature.name);
        if (tag != null) {
            feature.onStop(tag.getCompound("data"));
        }
        data.put(feature.name, feature);
        return feature;
    }

    /**
     * Writes each data marked changed to its file.
     */
    public void saveAllData() {
        for (Iterator it = data.values().iterator(); it.hasNext();) {
            ToggleFeature feature = (ToggleFeature) it.next();
            if (feature.isEnabled()) {
                NbtCompound tag = new NbtCompound();
                feature.onStart(tag);
                NbtCompound root = new NbtCompound();
                root.putCompound("data", tag);
                write(feature.name, root);
                feature.setEnabled(false);
            }
        }
    }

    /**
     * The next number of the kind, from 0, counted in data/idcounts.dat.
     */
    public int getUniqueDataId(String kind) {
        int id = idCounts.hasKey(kind) ? idCounts.getShort(kind) + 1 : 0;
        idCounts.putShort(kind, (short) id);
        write("idcounts", idCounts);
        return id;
    }

    private NbtCompound read(String name) {
        File file = saveHandler.getMapFile(name);
        return file == null ? null : SaveHandlerBase.read(file);
    }

    private void write(String name, NbtCompound tag) {
        File file = saveHandler.getMapFile(name);
        if (file != null) {
            file.getParentFile().mkdirs();
            SaveHandlerBase.write(tag, file);
        }
    }
}
