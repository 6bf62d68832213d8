// Stand-in for the host game's class BookEditPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The book the player holds, with the pages written in it on the client.
 */
public class BookEditPacket extends Packet {

    public ItemStack book;

    public BookEditPacket() {
    }

    /**
     * Takes a copy of the book, as a packet read from a stream would hold.
     */
    public BookEditPacket(ItemStack book) {
        this.book = book.copy();
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.book = readItemStack(stream);
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        writeItemStack(this.book, stream);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 7;
    }
}
