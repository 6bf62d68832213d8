/*
 * Row in a DraggableWindow that shows a Hack's name and key name, with a switch at the row's right
 * end. Clicking the switch toggles the Hack, calls Hack.saveHacks and plays a click sound.
 * Positions are offsets from the panel's x and y.
 */
package app.ui.window;

import app.hack.Hack;
import app.hack.MinecraftAccess;

import net.minecraft.client.Minecraft;

public class ToggleButton
{
	public int posX;
	public int posY;
	
	public int width;
	public int height;
	public Hack setting;
	public DraggableWindow panel;

	Minecraft mc = MinecraftAccess.getMinecraft();
	
	public ToggleButton(Hack setting, int posX, int posY, int panelX, int height, DraggableWindow panel){
		this.setting = setting;
		this.posX = posX;
		this.posY = posY;

		this.height = height;
		this.width = 20;
		this.panel = panel;
	}
	
	public void render(int panelX, int panelY, int mouseX, int mouseY){
		// Width and height are reset to 20 and 12 on every frame, replacing the constructor's
		// height, so getBottom after a render gives posY + 12.
		width = 20;
		height = 12;
		DrawUtils.drawFlatButton(panel.x + panel.width + posX - width, panel.y + posY, panel.x + posX + panel.width - 4, panelY + posY + height, setting.isEnabled(), mouseX, mouseY);
				
		mc.fontRenderer.drawStringDefault( setting.isEnabled() ? "\2472On" : "\2474Off", panel.x + panel.width + posX - width + 2, panel.y + posY + 3, 0xFFFFFF);

		String r = (setting.getKeyName().equals("") ? "" : " [\247g" + setting.getKeyName() + "\247f]");
		mc.fontRenderer.drawStringPlain(setting.name + r, panel.x + posX, panel.y + posY + 3,
				setting.isEnabled() ? 0xffff00 : 0xffffbb);
	}  

	public int getWidth()
	{
		// Measures the label without the extra characters that render inserts around the key, then
		// adds 2 and the 20-wide switch.
		String r = (setting.getKeyName().equals("") ? "" : " [" + setting.getKeyName() + "]");
		return mc.fontRenderer.getStringWidthAlt(setting.name + r) + 2 + width;
	}
	
	public int getBottom()
	{
		return posY + height;
	}
	
	public void mouseClicked(int panelX, int panelY, int mouseX, int mouseY){
		if (isHovered(panelX, panelY, mouseX, mouseY)){
			this.setting.toggle();
			Hack.saveHacks();
			mc.sndManager.playSoundFX("random.click", 1.0F, 1.0F);
		}
		return;
	}
	
	public boolean isHovered(int panelX, int panelY, int mouseX, int mouseY){
		// Only the switch counts. With panel.x 0, posX 2 and panel width 100, x must lie strictly
		// between 82 and 98.
		return mouseX > panel.x + posX - width + panel.width && mouseX < panel.x + posX + panel.width - 4 && mouseY > panelY + posY && mouseY < panelY + posY + height;
	}
}
