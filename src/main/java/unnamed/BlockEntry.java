/*
 * Holds one run of identical blocks (count, block id, data value and starting offset) and prints
 * it in the compact form that VillageConfig parses back.
 */
package unnamed;

public class BlockEntry {
    private int count = 1;
    private int blockId = 0;
    private int data = 0;
    private int offset = 0;

    public BlockEntry(int count, int blockId) {
        this.count = count;
        this.blockId = blockId;
    }

    public BlockEntry(int count, int blockId, int data) {
        this(count, blockId);
        this.data = data;
    }

    public int getCount() {
        return this.count;
    }

    public int getBlockId() {
        return this.blockId;
    }

    public int getData() {
        return this.data;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset1) {
        this.offset = offset1;
    }

    @Override
    public String toString() {
        String result = Integer.toString(this.blockId);
        if (this.count > 1) {
            result = this.count + "x" + result;
        }

        if (this.data > 0) {
            result = result + ":" + this.data;
        }

        return result;
    }
}
