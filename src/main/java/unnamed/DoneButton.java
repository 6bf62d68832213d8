/*
 * Beacon button using the icon at 90,220 on beacon.png, whose mouseReleased draws the translated
 * "gui.done" tooltip.
 */
package unnamed;

class DoneButton extends BeaconButton
{
	final BeaconScreen screen;

	public DoneButton(BeaconScreen screen, int id, int x, int y)
	{
		super(id, x, y, "/gui/beacon.png", 90, 220);
		this.screen = screen;
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY)
	{
		this.screen.drawTooltip(Translations.translate("gui.done"), mouseX, mouseY);
	}
}
