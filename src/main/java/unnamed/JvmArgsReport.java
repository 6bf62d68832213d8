/*
 * Crash-report detail callable that summarises the JVM's launch arguments, keeping only those that
 * start with -X. call delegates to describeJvmArgs, which returns the count followed by the
 * matches separated by spaces, for example "2 total; -Xmx2G -Xms1G", or "0 total; " when none
 * match.
 */
package unnamed;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class JvmArgsReport implements Callable {

  final CrashReport report;

  JvmArgsReport(CrashReport crashInfo) {
    report = crashInfo;

  }

  public String describeJvmArgs() {
    RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
    List inputArgs = runtime.getInputArguments();
    int jvmArgCount = 0;
    StringBuilder jvmArgNames = new StringBuilder();
    Iterator jvmArgIter = inputArgs.iterator();

    while (jvmArgIter.hasNext()) {
      String jvmArg = (String) jvmArgIter.next();

      if (jvmArg.startsWith("-X")) {
        // Because of the post-increment, a separator goes before every match except the first.
        if (jvmArgCount++ > 0) {
          jvmArgNames.append(" ");
        }

        jvmArgNames.append(jvmArg);
      }
    }

    return String.format("%d total; %s", new Object[] { Integer.valueOf(jvmArgCount), jvmArgNames.toString() });
  }

  public Object call() {
    return describeJvmArgs();
  }

}
