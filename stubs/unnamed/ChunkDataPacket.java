// Stand-in for the host game's class ChunkDataPacket: only the members this project calls.
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Names a chunk and which of its 16-block sections changed, and carries copies of those
 * sections; full with no sections tells the client to drop the chunk.
 */
public class ChunkDataPacket extends Packet {

    public int chunkX;
    public int chunkZ;
    public boolean full;
    public int sectionMask;
    public ChunkSection[] sections;

    public ChunkDataPacket() {
        this.isChunkDataPacket = true;
    }

    public ChunkDataPacket(Chunk chunk, boolean full, int sectionMask) {
        this.isChunkDataPacket = true;
        this.chunkX = chunk.chunkX;
        this.chunkZ = chunk.chunkZ;
        this.full = full;
        this.sectionMask = sectionMask;
        this.sections = copySections(chunk, sectionMask);
    }

    /**
     * Copies of the chunk's sections in the mask, null for the others and for empty ones.
     */
    static ChunkSection[] copySections(Chunk chunk, int sectionMask) {
        ChunkSection[] copies = new ChunkSection[16];

        for (int i = 0; i < copies.length; ++i) {
            ChunkSection section = chunk.sections[i];

            if ((sectionMask & 1 << i) != 0 && section != null) {
                copies[i] = new ChunkSection(section.getYBase(), false);
                copies[i].setBlockIds(section.getBlockIds().clone());
                copies[i].setHighBlockIds(copy(section.getHighBlockIds()));
                copies[i].setExtendedDataArray(copy(section.getExtendedDataArray()));
                copies[i].setBlockLightArray(copy(section.getBlockLightArray()));
                copies[i].setSkyLightArray(copy(section.getSkyLightArray()));
                copies[i].recalculateCounts();
            }
        }

        return copies;
    }

    private static NibbleArray copy(NibbleArray array) {
        return array == null ? null : new NibbleArray(array.data.clone(), 4);
    }

    /**
     * Each section that is there with its base, block ids and nibble arrays, deflated.
     */
    static void writeSections(DataOutputStream stream, ChunkSection[] sections) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(bytes));

        for (int i = 0; i < sections.length; ++i) {
            ChunkSection section = sections[i];
            out.writeBoolean(section != null);

            if (section != null) {
                out.writeInt(section.getYBase());
                writeByteArray(out, section.getBlockIds());
                writeNibbles(out, section.getHighBlockIds());
                writeNibbles(out, section.getExtendedDataArray());
                writeNibbles(out, section.getBlockLightArray());
                writeNibbles(out, section.getSkyLightArray());
            }
        }

        out.close();
        writeByteArray(stream, bytes.toByteArray());
    }

    static ChunkSection[] readSections(DataInputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(new InflaterInputStream(new ByteArrayInputStream(readByteArray(stream))));
        ChunkSection[] sections = new ChunkSection[16];

        for (int i = 0; i < sections.length; ++i) {
            if (in.readBoolean()) {
                sections[i] = new ChunkSection(in.readInt(), false);
                sections[i].setBlockIds(readByteArray(in));
                sections[i].setHighBlockIds(readNibbles(in));
                sections[i].setExtendedDataArray(readNibbles(in));
                sections[i].setBlockLightArray(readNibbles(in));
                sections[i].setSkyLightArray(readNibbles(in));
                sections[i].recalculateCounts();
            }
        }

        return sections;
    }

    private static void writeNibbles(DataOutputStream out, NibbleArray array) throws IOException {
        out.writeBoolean(array != null);

        if (array != null) {
            writeByteArray(out, array.data);
        }
    }

    private static NibbleArray readNibbles(DataInputStream in) throws IOException {
        return in.readBoolean() ? new NibbleArray(readByteArray(in), 4) : null;
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.chunkX = stream.readInt();
        this.chunkZ = stream.readInt();
        this.full = stream.readBoolean();
        this.sectionMask = stream.readShort() & 0xFFFF;
        this.sections = readSections(stream);
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(this.chunkX);
        stream.writeInt(this.chunkZ);
        stream.writeBoolean(this.full);
        stream.writeShort(this.sectionMask);
        writeSections(stream, this.sections);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        // A fixed size that leaves out the deflated section data, while the game's packet counts
        // the length of that data in its size.
        return 11;
    }
}
