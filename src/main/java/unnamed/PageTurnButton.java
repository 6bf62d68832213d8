/*
 * Draws a 23x13 page-turn arrow from /gui/book.png, picking one of four sprites by hover state and
 * direction.
 */
package unnamed;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

/**
 * This class represents a button to turn the page of a book.
 */
class PageTurnButton extends ButtonWidget
{
	private final boolean forward;

	public PageTurnButton(int id, int x, int y, boolean forward)
	{
		super(id, x, y, 23, 13, "");
		this.forward = forward;
	}

	@Override
	public void drawButton(Minecraft minecraft, int mouseX, int mouseY)
	{
		if (!this.visible)
			return;

		// Hover is kept in a local variable, recomputed from the mouse position on each draw.
		boolean hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;

		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		minecraft.textureManager.bindTexture(minecraft.textureManager.getTexture("/gui/book.png"));

		// Sprites start at 0,192. Hover shifts u by the width to 23, and a backward arrow shifts v
		// by the height to 205, so a hovered backward arrow reads 23,205.
		int u = 0, v = 192;

		if (hovered)
			u += 23;
		if (!forward)
			v += 13;

		drawTexturedModalRect(this.x, this.y, u, v, 23, 13);
	}
}
