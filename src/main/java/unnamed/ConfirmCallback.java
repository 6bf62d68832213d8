/*
 * Stores the answer to a texture confirmation on the current server entry, starts a pack download
 * for serverName when accepted, then closes the screen.
 */
package unnamed;

import net.minecraft.client.Minecraft;

class ConfirmCallback extends GuiScreen
{
    final String serverName;

    /**
     * The connection that created this screen
     */
    final NetClientHandler parent;

    ConfirmCallback(NetClientHandler parent, String serverName)
    {
        this.parent = parent;
        this.serverName = serverName;
    }

    @Override
    public void confirmClicked(boolean proceed, int i)
    {
        mc = Minecraft.getMinecraft();

        // With no server data the choice is not saved, but an accepted download still starts.
        if (mc.getServerData() != null)
        {
            mc.getServerData().setAcceptTextures(proceed);
            ServerList.updateServer(mc.getServerData());
        }

        if (proceed)
        {
            mc.packRepository.requestDownload(serverName);
        }

        mc.displayGuiScreen(null);
    }
}
