/*
 * Sends a map's id, scale, game mode, icon count and world settings. The settings travel as their
 * name and are rebuilt from it on read.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MapInfoPacket extends Packet {
    public int mapId;
    public int scale;
    public int iconCount;
    public GameType mode;
    public ChunkProviderSettings data;

    public MapInfoPacket() {}

    public MapInfoPacket(int mapId, byte scale, ChunkProviderSettings data, int iconCount, GameType mode) {
        this.mapId = mapId;
        // scale arrives as a byte and is widened to int, so it always fits the single byte written
        // back.
        this.scale = scale;
        this.iconCount = iconCount;
        this.mode = mode;
        this.data = data;
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }
    
    /**
     * The wire order is mapId, scale, mode, iconCount, name, which is not the constructor's
     * argument order. An unrecognised world type name falls back to ChunkProviderSettings.DEFAULT, so data is
     * never null after read.
     */
    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        mapId = stream.readInt();
        scale = stream.readByte();
        mode = GameType.byId(stream.readByte());
        iconCount = stream.readShort();
        // 16 is passed to readString as the length limit for the settings name.
        data = ChunkProviderSettings.fromName(readString(stream, 16));
        if (data == null) {
            data = ChunkProviderSettings.DEFAULT;
        }    
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(mapId);
        stream.writeByte(scale);
        // mode and data must both be set before writing, because getId and getName are called on
        // them directly.
        stream.writeByte(mode.getId());
        stream.writeShort(iconCount);
        writeString(data.getName(), stream);
    }

    @Override
    public int getPacketSize() {
        // Counts one byte per name character. A 7-character name gives 4 + 1 + 1 + 2 + 7 = 15, and
        // a null data counts as 0.
        return 4 + 1 + 1 + 2 + (data == null ? 0 : data.getName().length());
    }
}
