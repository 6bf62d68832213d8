/*
 * Integrated-server component that opens a LAN socket lazily and attaches a pending in-memory peer
 * to a named player on the next update. setTarget only records the peer and name; updateServer
 * consumes them once, then updates the socket and the parent component. isComplete is true only
 * after such a connection has registered and its peer is both connected and paused.
 */
package unnamed;

import java.io.IOException;

public class LanServer extends AbstractComponent {

  private final MemoryConnection localConnection;
  private MemoryConnection target;
  private String targetName;
  private boolean registered;
  private LanServerSocket server;

  public LanServer(IntegratedServer server) {
    super(server);
    this.localConnection = new MemoryConnection(null);
    this.registered = false;
  }

  public void setTarget(MemoryConnection peer, String name) {
    target = peer;
    targetName = name;
  }

  /**
   * The socket is opened on the first call, using a found port or 25564 when the lookup throws or
   * returns a non-positive value; later calls reuse the same host:port.
   */
  public String getAddress() throws IOException {
    if (this.server == null) {
      int i = -1;

      try {
        i = PortUtil.findPort();
      } catch (IOException ignored) {
      }

      if (i <= 0) {
        i = 25564;
      }

      try {
        server = new LanServerSocket(this, null, i);
        this.server.start();
      } catch (IOException ioexception) {
        throw ioexception;
      }
    }

    return server.getInetAddress().getHostAddress() + ":" + this.server.getPort();
  }

  @Override
  public void stopServer() {
    super.stopServer();
    if (this.server != null) {
      System.out.println("Stopping server connection");
      this.server.shutdown();
      this.server.interrupt();
      this.server = null;
    }
  }

  @Override
  public void updateServer() {
    if (target != null) {
      EntityPlayerMP player = this.getServer().getPlayerList().getPlayer(targetName);

      if (player != null) {
        localConnection.setPeer(target);
        registered = true;
        this.getServer().getPlayerList().connectPlayer(this.localConnection, player);
      }

      // The request is cleared even when the player is not online, so each setTarget is tried only
      // once.
      target = null;
      targetName = null;
    }

    if (this.server != null) {
      this.server.update();
    }

    super.updateServer();
  }

  public IntegratedServer getServer() {
    return (IntegratedServer) super.getGame();
  }

  public boolean isComplete() {
    // Before registration, && short-circuits, so the peer of localConnection is never consulted.
    return registered && localConnection.getPeer().isConnected() && localConnection.getPeer().isPaused();
  }

  @Override
  public net.minecraft.server.MinecraftServer getGame() {
    return this.getServer();
  }

}
