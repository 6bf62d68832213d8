/*
 * Backstop thread that waits five seconds and then force-stops the connection's read and write
 * threads if either is still alive.
 */
package unnamed;

class ThreadStopper extends Thread {

  final ConnectionManager connection;

  ThreadStopper(ConnectionManager connectionManager) {
    connection = connectionManager;
  }

  @Override
  public void run() {
    try {
      sleep(5000L);
      // force-stop the connection threads that are still alive after the grace period
      if (connection.readThread.isAlive()) {
        try {
          // Any Throwable from stop is swallowed, so a failure here still lets the write thread be
          // stopped.
          connection.readThread.stop();
        } catch (Throwable throwable) {
        }
      }
      if (connection.writeThread.isAlive()) {
        try {
          connection.writeThread.stop();
        } catch (Throwable throwable) {
        }
      }
    } catch (InterruptedException interruptedexception) {
      interruptedexception.printStackTrace();
    }
  }

}
