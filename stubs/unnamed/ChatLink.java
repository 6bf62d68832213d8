// Stand-in for the host game's class ChatLink: only the members this project calls.
package unnamed;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * The word of a chat line under a point; a link when it starts with http://, https:// or www.
 */
public class ChatLink {
    private final String word;

    public ChatLink(FontRenderer font, ChatLine line, int x, int y) {
        String text = TextUtil.stripFormatting(line.getText());
        String found = "";
        int start = 0;

        // Walks the space-separated words until the one whose span covers x.
        while (start <= text.length()) {
            int end = text.indexOf(' ', start);

            if (end < 0) {
                end = text.length();
            }

            if (font.getStringWidth(text.substring(0, end)) >= x) {
                found = text.substring(start, end);
                break;
            }

            start = end + 1;
        }

        this.word = found;
    }

    public String getUrl() {
        return this.word;
    }

    /**
     * The link as a URI ("www." gets "http://" in front), or null when the word is no link.
     */
    public URI toUri() {
        String url = this.word;

        if (url.startsWith("www.")) {
            url = "http://" + url;
        } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return null;
        }

        try {
            return new URI(url);
        } catch (URISyntaxException e) {
            return null;
        }
    }
}
