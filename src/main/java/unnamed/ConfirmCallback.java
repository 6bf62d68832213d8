package unnamed;

import net.minecraft.client.Minecraft;

/**
 * Asks whether to accept a server's resource download.
 */
class ConfirmCallback extends BaseScreen
{
    final String serverName;

    /**
     * The connection that created this screen
     */
    final ClientConnection parent;

    ConfirmCallback(ClientConnection parent, String serverName)
    {
        this.parent = parent;
        this.serverName = serverName;
    }

    @Override
    public void confirmClicked(boolean proceed, int i)
    {
        // The refusal is stored and saved too. A download is requested only on acceptance.
        mc = Minecraft.b3();

        if (mc.bN() != null)
        {
            mc.bN().setAcceptsTextures(proceed);
            ServerList.updateServer(mc.bN());
        }

        if (proceed)
        {
            mc.g5.requestDownload(serverName);
        }

        mc.a((BaseScreen)null);
    }
}
