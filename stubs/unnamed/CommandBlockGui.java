// Stand-in for the host game's class CommandBlockGui: only the members this project calls.
package unnamed;

/**
 * Edits the command of a command block.
 */
public class CommandBlockGui extends GuiScreen {
    private final CommandBlockLogic commandBlock;

    public CommandBlockGui(CommandBlockLogic commandBlock) {
        this.commandBlock = commandBlock;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
