// Stand-in for the host game's packet that hands the client a statistic the server counted.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class StatisticPacket extends Packet {

    public String name;
    public int amount;

    public StatisticPacket() {
    }

    public StatisticPacket(String name, int amount) {
        this.name = name;
        this.amount = amount;
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.name = readString(stream, 256);
        this.amount = stream.readInt();
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        writeString(this.name, stream);
        stream.writeInt(this.amount);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 6 + this.name.length() * 2;
    }
}
