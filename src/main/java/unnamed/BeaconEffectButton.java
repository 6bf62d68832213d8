/*
 * Beacon button that shows a potion's status icon from /gui/inventory.png. Its mouseReleased draws
 * that potion's translated name as a tooltip through the owning screen.
 */
package unnamed;

class BeaconEffectButton extends BeaconButton
{
	private final int potionIndex;
	private final int amplifier;

	final BeaconScreen screen;

	public BeaconEffectButton(BeaconScreen screen, int id, int x, int y, int potionIndex, int amplifier)
	{
		// Icons are laid out 8 per row in 18-pixel cells starting at v 198, so status icon index
		// 10 gives u 36, v 216.
		super(id, x, y, "/gui/inventory.png", 0 + Potion.potionTypes[potionIndex].getStatusIconIndex() % 8 * 18, 198 + Potion.potionTypes[potionIndex].getStatusIconIndex() / 8 * 18);
		this.screen = screen;
		this.potionIndex = potionIndex;
		this.amplifier = amplifier;
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY)
	{
		String label = Translations.translate(Potion.potionTypes[this.potionIndex].getName());

		// " II" is appended for amplifier 3 and above, but never for regeneration.
		if (this.amplifier >= 3 && this.potionIndex != Potion.regeneration.id)
			label += " II";

		this.screen.drawTooltip(label, mouseX, mouseY);
	}
}
