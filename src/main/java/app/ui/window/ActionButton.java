/*
 * Button that shows a DraggableWindow's title, coloured by whether that window is visible, and
 * calls its toggleVisible on click. The null setting passed to ToggleButton is never read, because
 * every ToggleButton method that reads setting is overridden here.
 */
package app.ui.window;

public class ActionButton extends ToggleButton
{
	DraggableWindow window;

	public ActionButton(DraggableWindow window, int posX, int posY, int panelX, int height, DraggableWindow panel)
	{
		super(null, posX, posY, panelX, height, panel);
		this.window = window;
	}
		
	@Override
	public void render(int panelX, int panelY, int mouseX, int mouseY)
	{
		DrawUtils.drawFlatButton(panel.x + posX, panel.y + posY, panel.x + posX + panel.width - 4, panel.y + posY + height, true, mouseX, mouseY);
		// The centre uses integer division: posX 2 and panel width 100 put it 51 right of panel.x,
		// shifted left by half the title's width.
		mc.fontRenderer.drawStringPlain( window.title, panel.x + (posX + panel.width)/2 - mc.fontRenderer.getStringWidthAlt(window.title)/2, panel.y + posY + 4,  
				window.visible ? 0x339900:0xff0000);
	}  

	@Override
	public void mouseClicked(int panelX, int panelY, int mouseX, int mouseY)
	{
		if (isHovered(panelX, panelY, mouseX, mouseY))
		{
			window.toggleVisible();
			mc.sndManager.playSoundFX("random.click", 1.0F, 1.0F);
		}
		return;
	}
	
	@Override
	public int getWidth()
	{
		return mc.fontRenderer.getStringWidthAlt(window.title) + 6;
	}
	
	@Override
	public boolean isHovered(int panelX, int panelY, int mouseX, int mouseY)
	{
		// Spans the whole row width, unlike the base class, which tests only the switch at the
		// row's right end.
		return mouseX > panel.x + posX && mouseX < panel.x + posX + panel.width - 4 && mouseY > panelY + posY && mouseY < panelY + posY + height;
	}
}
