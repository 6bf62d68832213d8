/*
 * Draws a 22-pixel square beacon GUI button in two layers: a state background from
 * /gui/beacon.png, then an 18x18 icon inset by 2 pixels. The icon can come from another texture.
 * Subclasses supply the icon texture and coordinates. The selected flag is set from outside and
 * only changes which background tile is drawn.
 */
package unnamed;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

/**
 * This class represents the base class for the buttons of the beacon GUI.
 */
class BeaconButton extends ButtonWidget
{
	private final String iconTexture;
	private final int iconU, iconV;
	private boolean selected;

	protected BeaconButton(int id, int x, int y, String iconTexture, int iconU, int iconV)
	{
		super(id, x, y, 22, 22, "");
		this.iconTexture = iconTexture;
		this.iconU = iconU;
		this.iconV = iconV;
	}

	@Override
	public void drawButton(Minecraft minecraft, int mouseX, int mouseY)
	{
		if (!this.visible)
			return;

		GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.textureManager.getTexture("/gui/beacon.png"));
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		// Hover is recomputed on every draw from the mouse position against the button's bounds.
		this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;

		// Background tiles sit side by side on row 219, one button width apart. Disabled beats
		// selected, which beats hovered, so a disabled selected button uses u 44 and a hovered
		// plain one uses u 66.
		int backgroundV = 219, backgroundU = 0;

		if (!this.enabled)
			backgroundU += this.width * 2;
		else if (selected)
			backgroundU += this.width * 1;
		else if (this.hovered)
			backgroundU += this.width * 3;

		this.drawTexturedModalRect(this.x, this.y, backgroundU, backgroundV, this.width, this.height);

		// beacon.png is still bound from the background, so the texture is rebound only when the
		// icon lives elsewhere.
		if (!"/gui/beacon.png".equals(iconTexture))
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.textureManager.getTexture(this.iconTexture));

		this.drawTexturedModalRect(this.x + 2, this.y + 2, this.iconU, this.iconV, 18, 18);
	}

	public boolean isSelected()
	{
		return this.selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
}
