/*
 * Carries a symmetric key and a block of data, both encrypted with a public key. The sender also
 * keeps the plain key, while a receiver gets only the encrypted bytes and unlocks them with a
 * private key.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

public class SecretKeyPacket extends Packet {
    private byte[] encryptedKey = new byte[0];
    private byte[] encryptedData = new byte[0];
    private SecretKey secretKey;

    public SecretKeyPacket() {}

    public SecretKeyPacket(SecretKey secretKey, PublicKey publicKey, byte[] data) {
        this.secretKey = secretKey;
        this.encryptedKey = RsaUtil.encrypt(publicKey, secretKey.getEncoded());
        // Both encryptions run at construction, so the arrays are ready to write. The plain key is
        // kept in secretKey, which getSecretKey returns.
        this.encryptedData = RsaUtil.encrypt(publicKey, data);
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        encryptedKey = readByteArray(stream);
        // On a received packet, secretKey stays null until unlockSecretKey runs with a non-null
        // key.
        encryptedData = readByteArray(stream);
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        writeByteArray(stream, encryptedKey);
        writeByteArray(stream, encryptedData);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 2 + encryptedKey.length + 2 + encryptedData.length;
    }

    /**
     * A null key returns whatever secretKey holds. Otherwise the key is decrypted and cached, so
     * later getSecretKey calls return it.
     */
    public SecretKey unlockSecretKey(PrivateKey privateKey) {
        if (privateKey == null) {
            return secretKey;
        }
        secretKey = RsaUtil.decryptSecretKey(privateKey, encryptedKey);
        return secretKey;
    }

    public SecretKey getSecretKey() {
        return unlockSecretKey(null);
    }

    public byte[] decryptData(PrivateKey privateKey) {
        if (privateKey == null) {
            // A null key returns the encrypted bytes unchanged.
            return encryptedData;
        }
        return RsaUtil.decrypt(privateKey, encryptedData);
    }
}
