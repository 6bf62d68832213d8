// Stand-in for the host game's class TradeListPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The trades of the merchant in the open window, for the client's copy of the merchant.
 */
public class TradeListPacket extends Packet {

    public int windowId;
    public MerchantRecipeList recipes;

    public TradeListPacket() {
    }

    /**
     * Takes a copy of the trades, as a packet read from a stream would hold.
     */
    public TradeListPacket(int windowId, MerchantRecipeList recipes) {
        this.windowId = windowId;
        this.recipes = new MerchantRecipeList(recipes.writeToNbt());
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.windowId = stream.readByte();
        this.recipes = MerchantRecipeList.readFromStream(stream);
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeByte(this.windowId);
        this.recipes.writeToStream(stream);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 2 + this.recipes.size() * 16;
    }
}
