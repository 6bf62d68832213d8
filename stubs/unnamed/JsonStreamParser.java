// Stand-in for the host game's class JsonStreamParser: only the members this project calls.
package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads Json text and reports what it finds to a JsonTreeBuilder. The document must be one object
 * or array, with nothing but whitespace after it.
 */
public final class JsonStreamParser {

    private Reader reader;
    private int pushedBack = -2;
    private int line = 1;
    private int column = 0;

    public void parse(Reader json, JsonTreeBuilder builder) throws IOException, JsonSyntaxException {
        this.reader = json;
        this.pushedBack = -2;
        this.line = 1;
        this.column = 0;
        int c = this.nextNonSpace();

        if(c == '{') {
            this.readObject(builder);
        } else if(c == '[') {
            this.readArray(builder);
        } else {
            throw this.error("Expected an object or an array but got " + describe(c));
        }

        c = this.nextNonSpace();

        if(c != -1) {
            throw this.error("Expected the end of the document but got " + describe(c));
        }
    }

    /** Reads the rest of an object whose '{' has been read. */
    private void readObject(JsonTreeBuilder builder) throws IOException, JsonSyntaxException {
        builder.startObject();
        int c = this.nextNonSpace();

        if(c != '}') {
            while(true) {
                if(c != '"') {
                    throw this.error("Expected a field name but got " + describe(c));
                }

                builder.startField(this.readString());
                c = this.nextNonSpace();

                if(c != ':') {
                    throw this.error("Expected ':' but got " + describe(c));
                }

                this.readValue(this.nextNonSpace(), builder);
                c = this.nextNonSpace();

                if(c == '}') {
                    break;
                }

                if(c != ',') {
                    throw this.error("Expected ',' or '}' but got " + describe(c));
                }

                c = this.nextNonSpace();
            }
        }

        builder.endObject();
    }

    /** Reads the rest of an array whose '[' has been read. */
    private void readArray(JsonTreeBuilder builder) throws IOException, JsonSyntaxException {
        builder.startArray();
        int c = this.nextNonSpace();

        if(c != ']') {
            while(true) {
                this.readValue(c, builder);
                c = this.nextNonSpace();

                if(c == ']') {
                    break;
                }

                if(c != ',') {
                    throw this.error("Expected ',' or ']' but got " + describe(c));
                }

                c = this.nextNonSpace();
            }
        }

        builder.endArray();
    }

    /** Reads a value whose first character c has been read. */
    private void readValue(int c, JsonTreeBuilder builder) throws IOException, JsonSyntaxException {
        if(c == '{') {
            this.readObject(builder);
        } else if(c == '[') {
            this.readArray(builder);
        } else if(c == '"') {
            builder.stringValue(this.readString());
        } else if(c == '-' || (c >= '0' && c <= '9')) {
            builder.numberValue(this.readNumber(c));
        } else if(c == 't') {
            this.readWord("rue");
            builder.trueValue();
        } else if(c == 'f') {
            this.readWord("alse");
            builder.falseValue();
        } else if(c == 'n') {
            this.readWord("ull");
            builder.nullValue();
        } else {
            throw this.error("Expected a value but got " + describe(c));
        }
    }

    private void readWord(String rest) throws IOException, JsonSyntaxException {
        for(int i = 0; i < rest.length(); ++i) {
            int c = this.next();

            if(c != rest.charAt(i)) {
                throw this.error("Expected '" + rest.charAt(i) + "' but got " + describe(c));
            }
        }
    }

    /** Reads the rest of a string whose opening quote has been read, resolving its escapes. */
    private String readString() throws IOException, JsonSyntaxException {
        StringBuilder text = new StringBuilder();

        while(true) {
            int c = this.next();

            if(c == '"') {
                return text.toString();
            }

            if(c == -1) {
                throw this.error("Unterminated string");
            }

            if(c < 0x20) {
                throw this.error("Unescaped control character " + describe(c) + " in a string");
            }

            if(c != '\\') {
                text.append((char)c);
                continue;
            }

            c = this.next();

            switch(c) {
                case '"': text.append('"'); break;
                case '\\': text.append('\\'); break;
                case '/': text.append('/'); break;
                case 'b': text.append('\b'); break;
                case 'f': text.append('\f'); break;
                case 'n': text.append('\n'); break;
                case 'r': text.append('\r'); break;
                case 't': text.append('\t'); break;
                case 'u':
                    int code = 0;

                    for(int i = 0; i < 4; ++i) {
                        int digit = Character.digit(this.next(), 16);

                        if(digit < 0) {
                            throw this.error("Expected four hex digits after \\u");
                        }

                        code = code * 16 + digit;
                    }

                    text.append((char)code);
                    break;
                default:
                    throw this.error("Unknown escape " + describe(c));
            }
        }
    }

    /** Reads a number whose first character c has been read; its text is kept as written. */
    private String readNumber(int c) throws IOException, JsonSyntaxException {
        StringBuilder text = new StringBuilder();

        if(c == '-') {
            text.append('-');
            c = this.next();
        }

        if(c == '0') {
            text.append('0');
            c = this.next();
        } else if(c >= '1' && c <= '9') {
            c = this.readDigits(c, text);
        } else {
            throw this.error("Expected a digit but got " + describe(c));
        }

        if(c == '.') {
            text.append('.');
            c = this.next();

            if(c < '0' || c > '9') {
                throw this.error("Expected a digit after '.' but got " + describe(c));
            }

            c = this.readDigits(c, text);
        }

        if(c == 'e' || c == 'E') {
            text.append((char)c);
            c = this.next();

            if(c == '+' || c == '-') {
                text.append((char)c);
                c = this.next();
            }

            if(c < '0' || c > '9') {
                throw this.error("Expected a digit in the exponent but got " + describe(c));
            }

            c = this.readDigits(c, text);
        }

        this.pushBack(c);
        return text.toString();
    }

    /** Appends c and the digits after it; gives the first character that is not a digit. */
    private int readDigits(int c, StringBuilder text) throws IOException {
        while(c >= '0' && c <= '9') {
            text.append((char)c);
            c = this.next();
        }

        return c;
    }

    private int nextNonSpace() throws IOException {
        int c;

        do {
            c = this.next();
        } while(c == ' ' || c == '\t' || c == '\n' || c == '\r');

        return c;
    }

    private int next() throws IOException {
        int c;

        if(this.pushedBack != -2) {
            c = this.pushedBack;
            this.pushedBack = -2;
        } else {
            c = this.reader.read();
        }

        if(c == '\n') {
            ++this.line;
            this.column = 0;
        } else if(c != -1) {
            ++this.column;
        }

        return c;
    }

    private void pushBack(int c) {
        this.pushedBack = c;

        if(c == '\n') {
            --this.line;
        } else if(c != -1) {
            --this.column;
        }
    }

    private JsonSyntaxException error(String message) {
        return new JsonSyntaxException(message, this.line, this.column);
    }

    private static String describe(int c) {
        return c == -1 ? "the end of the document" : "'" + (char)c + "'";
    }
}
