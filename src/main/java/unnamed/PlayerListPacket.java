/*
 * Sends one player-list entry: a name string, an online flag as one byte and a ping as a short.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PlayerListPacket extends Packet {
    public String playerName;
    public boolean online;
    public int ping;

    public PlayerListPacket() {}

    public PlayerListPacket(String playerName, boolean online, int ping) {
        this.playerName = playerName;
        this.online = online;
        this.ping = ping;
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        // 16 is passed to readString as the name's length limit.
        playerName = readString(stream, 16);
        // Any non-zero byte reads as online, while writing only ever uses 1 or 0.
        online = stream.readByte() != 0;
        ping = stream.readShort();
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        writeString(playerName, stream);
        stream.writeByte(online ? 1 : 0);
        stream.writeShort(ping);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        // A 5-character name gives 5 + 2 + 1 + 2 = 10.
        return playerName.length() + 2 + 1 + 2;
    }
}
