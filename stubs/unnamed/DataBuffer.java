// Stand-in for the host game's class DataBuffer: only the members this project calls.
package unnamed;

/**
 * Saved per-world values; each getter gives the value its setter (or a snapshot) stored.
 */
public class DataBuffer {

    public int spawnX;
    public int spawnY = 64;
    public int spawnZ;
    public String identifier;
    public ChunkProviderSettings details;
    public boolean featuresEnabled;

    private int version;
    private NbtCompound snapshot;
    private NbtCompound pendingSnapshot;
    private long charCount;
    private int hits;
    private int byteCount;
    private int depth;
    private long intCount;
    private long gotoCount;
    private long jumps;
    private boolean tryFlag;
    private int frames;
    private boolean ready;
    private int busyCount;
    private String label;
    private long keys;
    private boolean newFlag;
    private boolean elseFlag;
    private int groups;
    private boolean done;
    private int blocks;
    private boolean active;
    private boolean enabled;
    private int doCount;
    private int forValue;
    private int intValue;
    private int newValue;
    private long stamp;
    private int level;
    private int limit;
    private long timeout;
    private GameType group;
    private GameRules rules = new GameRules();

    public NbtCompound snapshot() {
        return this.snapshot;
    }

    /**
     * Stores the given data as the snapshot and gives back the one it replaces.
     */
    public NbtCompound applySnapshot(NbtCompound data) {
        NbtCompound previous = this.snapshot;
        this.snapshot = data;
        return previous;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setDoCount(int value) {
        this.doCount = value;
    }

    public void setFor(int value) {
        this.forValue = value;
    }

    public void setIntValue(int value) {
        this.intValue = value;
    }

    public void setDone(boolean flag) {
        this.done = flag;
    }

    public void setEnabled(boolean b) {
        this.enabled = b;
    }

    public void setNew(int value) {
        this.newValue = value;
    }

    public void setStamp(long value) {
        this.stamp = value;
    }

    public void setLevel(int i) {
        this.level = i;
    }

    /**
     * Sets the spawn.
     */
    public void setRange(int x, int y, int z) {
        this.spawnX = x;
        this.spawnY = y;
        this.spawnZ = z;
    }

    public void setLabel(String s) {
        this.label = s;
    }

    public void setLimit(int part) {
        this.limit = part;
    }

    public void setTimeout(long value) {
        this.timeout = value;
    }

    public void setSettings(GameType type) {
        this.group = type;
    }

    public void setActive(boolean b) {
        this.active = b;
    }

    public long getCharCount() {
        return this.charCount;
    }

    public int getHits() {
        return this.hits;
    }

    public int getByteCount() {
        return this.byteCount;
    }

    public int getDepth() {
        return this.depth;
    }

    public long getIntCount() {
        return this.intCount;
    }

    public long getGotoCount() {
        return this.gotoCount;
    }

    public long getJumps() {
        return this.jumps;
    }

    public boolean isTry() {
        return this.tryFlag;
    }

    public NbtCompound getPendingSnapshot() {
        return this.pendingSnapshot;
    }

    public int getFrames() {
        return this.frames;
    }

    public boolean isReady() {
        return this.ready;
    }

    public int getBusyCount() {
        return this.busyCount;
    }

    public ChunkProviderSettings getSettings() {
        return this.details;
    }

    public String getLabel() {
        return this.label;
    }

    public long getKeys() {
        return this.keys;
    }

    public boolean isNew() {
        return this.newFlag;
    }

    public boolean isElse() {
        return this.elseFlag;
    }

    public int getGroups() {
        return this.groups;
    }

    public boolean isDone() {
        return this.done;
    }

    public int getBlocks() {
        return this.blocks;
    }

    public boolean isActive() {
        return this.active;
    }

    public GameType getGroup() {
        return this.group;
    }

    public GameRules getVoid() {
        return this.rules;
    }
}
