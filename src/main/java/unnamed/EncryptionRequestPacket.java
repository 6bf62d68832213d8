/*
 * Carries a server id string, a public key and a verify token. The key travels as its encoded
 * bytes and is rebuilt by RsaUtil.parsePublicKey on read.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.PublicKey;

public class EncryptionRequestPacket extends Packet {
    private String serverId;
    private PublicKey publicKey;
    private byte[] verifyToken = new byte[0];

    public EncryptionRequestPacket() {}

    public EncryptionRequestPacket(String serverId, PublicKey publicKey, byte[] verifyToken) {
        this.serverId = serverId;
        this.publicKey = publicKey;
        this.verifyToken = verifyToken;
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        // 20 is passed to readString as the length limit for the server id.
        serverId = readString(stream, 20);
        publicKey = RsaUtil.parsePublicKey(readByteArray(stream));
        verifyToken = readByteArray(stream);
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        writeString(serverId, stream);
        writeByteArray(stream, publicKey.getEncoded());
        writeByteArray(stream, verifyToken);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        // The formula counts 2 bytes per character and 2 bytes ahead of each field. A 5-character
        // id, a 100-byte key and a 4-byte token give 2 + 10 + 2 + 100 + 2 + 4 = 120.
        return 2 + serverId.length() * 2 + 2 + publicKey.getEncoded().length + 2 + verifyToken.length;
    }

    public String getServerId() {
        return serverId;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    /**
     * Returns the array itself, not a copy.
     */
    public byte[] getVerifyToken() {
        return verifyToken;
    }
}
