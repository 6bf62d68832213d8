// Stand-in for the host game's class LogFormatter: only the members this project calls.
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * One line per record: time, level and message, then the stack trace of a thrown error.
 */
public class LogFormatter extends Formatter {

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public String format(LogRecord record) {
        StringBuilder builder = new StringBuilder();
        builder.append(this.dateFormat.format(new Date(record.getMillis())));
        builder.append(" [").append(record.getLevel().getName()).append("] ");
        builder.append(this.formatMessage(record));
        builder.append('\n');
        Throwable thrown = record.getThrown();

        if(thrown != null) {
            StringWriter writer = new StringWriter();
            thrown.printStackTrace(new PrintWriter(writer));
            builder.append(writer.toString());
        }

        return builder.toString();
    }
}
