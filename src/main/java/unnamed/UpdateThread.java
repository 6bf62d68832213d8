/*
 * Reader loop for a connection: it reads packets while the connection is running and not
 * terminated, sleeping 2 ms only when a read reports nothing. It counts live readers in a shared
 * static counter that is decremented in finally.
 */
package unnamed;

class UpdateThread extends Thread {

  final ConnectionManager connection;

  UpdateThread(ConnectionManager connection, String s) {
    super(s);
    this.connection = connection;

  }

  @Override
  public void run() {
    ConnectionManager.readThreadCount.getAndIncrement();

    try {
      while (this.connection.running && !this.connection.terminated) {
        if (!this.connection.readPacket()) {
          try {
            sleep(2L);
          } catch (InterruptedException ignored) {
          }
        }
      }
    } finally {
      ConnectionManager.readThreadCount.getAndDecrement();
    }
  }

}
