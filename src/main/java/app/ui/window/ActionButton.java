package app.ui.window;

public class ActionButton extends ToggleButton
{
	DraggableWindow button2;

	public ActionButton(DraggableWindow b1, int posX, int posY, int panelX, int width, DraggableWindow b0)
	{
		// The setting is null, so every inherited method that reads it must stay overridden here.
		super(null, posX, posY, panelX, width, b0);
		button2 = b1;
	}
		
	@Override
	public void render(int panelX, int panelY, int mouseX, int mouseY)
	{
		DrawUtils.drawFlatButton(button.x + posX, button.y + posY, button.x + posX + button.width - 4, button.y + posY + height, true, mouseX, mouseY);
		// The title is centred by moving it left by half its measured width. It is green while the
		// window is visible and red while hidden.
		mc.fontRenderer.drawStringPlain( button2.title, button.x + (posX + button.width)/2 - mc.fontRenderer.getStringWidthAlt(button2.title)/2, button.y + posY + 4,  
				button2.visible ? 0x339900:0xff0000);
	}  

	@Override
	public void mouseClicked(int panelX, int panelY, int x, int y)
	{
		if (isHovered(panelX, panelY, x, y))
		{
			button2.toggleVisible();
			mc.sndManager.playSoundFX("random.click", 1.0F, 1.0F);
		}
		return;
	}
	
	@Override
	public int getWidth()
	{
		return mc.fontRenderer.getStringWidthAlt(button2.title) + 6;
	}
	
	@Override
	public boolean isHovered(int panelX, int panelY, int mouseX, int mouseY)
	{
		// The whole row width counts as the button, unlike the small box on the right in
		// ToggleButton.
		return mouseX > button.x + posX && mouseX < button.x + posX + button.width - 4 && mouseY > panelY + posY && mouseY < panelY + posY + height;
	}
}
