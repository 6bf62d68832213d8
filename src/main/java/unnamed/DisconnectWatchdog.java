/*
 * Background thread that waits two seconds and then, if the connection is still running,
 * interrupts its write thread and shuts the connection down with the closed-disconnect reason.
 */
package unnamed;

class DisconnectWatchdog extends Thread {

  final ConnectionManager connection;

  DisconnectWatchdog(ConnectionManager connectionManager) {
    connection = connectionManager;

  }

  @Override
  public void run() {
    try {
      Thread.sleep(2000L);
      if (connection.running) {
        connection.writeThread.interrupt();
        connection.shutdown("disconnect.closed");
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

}
