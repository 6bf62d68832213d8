// Stand-in for the host game's class CompletionRequest: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Asks the server to complete the chat text before the cursor; the server answers with the same
 * packet, which the client hands to ChatScreen.setSuggestions.
 */
public class CompletionRequest extends Packet {
    private String text;

    public CompletionRequest() {
    }

    public CompletionRequest(String text) {
        this.text = text;
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        this.text = readString(stream, 100);
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        writeString(this.text, stream);
    }

    /**
     * The text to complete, or in the server's answer the completions separated by NUL chars.
     */
    public String getText() {
        return this.text;
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 2 + this.text.length() * 2;
    }
}
