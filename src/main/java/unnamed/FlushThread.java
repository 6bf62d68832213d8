/*
 * Writer loop for a connection: while it runs, it drains every queued packet, flushes the output
 * stream only if at least one was sent, then sleeps 2 ms. A shared static counter tracks live
 * write threads; it is incremented on start and decremented in finally, so it drops even if the
 * loop throws.
 */
package unnamed;

import java.io.IOException;

class FlushThread extends Thread {

  final ConnectionManager connection;

  FlushThread(ConnectionManager connection, String name) {
    super(name);
    this.connection = connection;

  }

  @Override
  public void run() {
    ConnectionManager.writeThreadCount.getAndIncrement();

    try {
      while (this.connection.running) {
        boolean sentPacket = false;

        while (this.connection.sendQueuedPacket()) {
          sentPacket = true;
        }

        try {
          if (sentPacket && (this.connection.output != null)) {
            this.connection.output.flush();
          }
        } catch (IOException e) {
          // Flush errors during a deliberate close are only printed, so shutting down is not
          // reported as a network error.
          if (!this.connection.closing) {
            this.connection.onNetworkError(e);
          }

          e.printStackTrace();
        }

        try {
          sleep(2L);
        } catch (InterruptedException ignored) {
        }
      }
    } finally {
      ConnectionManager.writeThreadCount.getAndDecrement();
    }
  }
}
