// Stand-in for the sound library's class CodecJOrbis: only the members this project calls.
package paulscode.sound.codecs;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class CodecJOrbis {
    protected URL url;
    protected URLConnection urlConnection;

    protected InputStream openInputStream() throws IOException {
        return urlConnection.getInputStream();
    }
}
