/*
 * Input stream that decodes bytes from a wrapped stream as they are read, for the owning codec.
 * Each byte is combined with a rolling key that starts from the hash of the URL's last path
 * segment and changes with every decoded byte. Bytes must therefore be read once and in order,
 * through this object.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class UrlInputStreamWrapper extends InputStream {
    private int key;
    private InputStream source;
    byte[] buffer = new byte[1];

    final VorbisUrlCodec owner;
    public UrlInputStreamWrapper(VorbisUrlCodec codec, URL url, InputStream stream) {
        owner = codec;
        source = stream;
        String str = url.getPath();
        // the decoding key is seeded from the hash of the file name
        key = str.substring(str.lastIndexOf("/") + 1).hashCode();
    }

    @Override
    public int read() throws IOException {
        // The one-byte read goes through the array read so the key still advances; the result is
        // masked to 0 to 255, and -1 passes through.
        int i = read(buffer, 0, 1);
        if (i < 0) {
            return i;
        }
        return buffer[0] & 0xFF;
    }

    @Override
    public int read(byte[] bytes, int offset, int length) throws IOException {
        int i = source.read(bytes, offset, length);
        // decodes in place; every decoded byte advances the key
        for (int j = 0; j < i; j++) {
            byte decoded = ((byte)(bytes[(offset + j)] ^ key >> 8));
            bytes[(offset + j)] = decoded;
            key = (key * 498729871 + 85731 * decoded);
        }
        return i;
    }
}
