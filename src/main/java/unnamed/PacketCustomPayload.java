/*
 * Carries an id byte, two strings and an int. Write and read use the same field order, so the two
 * methods must change together.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PacketCustomPayload extends Packet {

    private int id;
    private String channel;
    private String payload;
    private int length;

    public PacketCustomPayload() {
    }

    public PacketCustomPayload(int id, String channel, String payload, int length) {
        this.id = id;
        this.channel = channel;
        this.payload = payload;
        this.length = length;
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        // readByte is signed, so ids above 127 come back negative.
        this.id = stream.readByte();
        // The second argument to readString differs per field: 16 for channel, 255 for payload.
        this.channel = readString(stream, 16);
        this.payload = readString(stream, 255);
        this.length = stream.readInt();
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeByte(this.id);
        this.writeString(this.channel, stream);
        this.writeString(this.payload, stream);
        stream.writeInt(this.length);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        // Counts only the fixed part and the channel text, at two per character.
        return 3 + 2 * this.channel.length();
    }

    public int getId() {
        return this.id;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getPayload() {
        return this.payload;
    }
}
