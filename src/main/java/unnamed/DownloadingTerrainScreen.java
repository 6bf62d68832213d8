package unnamed;

public class DownloadingTerrainScreen extends GuiScreen
{
    private NetClientHandler netHandler;
    private int tickCounter = 0;

    public DownloadingTerrainScreen(NetClientHandler netHandler)
    {
        this.netHandler = netHandler;
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {}

    @Override
    public void initGui()
    {
        this.buttonList.clear();
    }

    @Override
    public void updateScreen()
    {
        ++this.tickCounter;

        // Sends a keep-alive on every 20th tick (20, 40, ...).
        if (this.tickCounter % 20 == 0)
        {
            this.netHandler.sendPacket(new KeepAlivePacket());
        }

        if (this.netHandler != null)
        {
            // Incoming packets are processed from this screen's own tick.
            this.netHandler.processReceivedPackets();
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground(0);
        Translator translator = Translator.getInstance();
        this.drawCenteredString(this.fontRenderer, translator.translateKey("multiplayer.downloadingTerrain"), this.width / 2, this.height / 2 - 50, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
