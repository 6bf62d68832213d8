/*
 * Beacon button using the icon at 112,220 on beacon.png, whose mouseReleased draws the translated
 * "gui.cancel" tooltip.
 */
package unnamed;

class CancelButton extends BeaconButton
{
	final BeaconScreen screen;

	public CancelButton(BeaconScreen screen, int id, int x, int y)
	{
		super(id, x, y, "/gui/beacon.png", 112, 220);
		this.screen = screen;
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY)
	{
		this.screen.drawTooltip(Translations.translate("gui.cancel"), mouseX, mouseY);
	}
}
