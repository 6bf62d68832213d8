package unnamed;

import paulscode.sound.codecs.CodecJOrbis;

import java.io.IOException;
import java.io.InputStream;

public class VorbisUrlCodec extends CodecJOrbis {
   @Override
   protected InputStream openInputStream() throws IOException {
      // Decoding reads through UrlInputStreamWrapper wrapped around the connection's stream, not from
      // the raw stream.
      return new UrlInputStreamWrapper(this, this.url, this.urlConnection.getInputStream());
   }
}
