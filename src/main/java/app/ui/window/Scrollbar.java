/*
 * A vertical scrollbar. thumbPos is a fraction from 0 to 1, and getScrollOffset scales it by
 * contentSize. The thumb moves by dragging or by scrollBy. onPress starts a drag, and updateDrag,
 * called from draw, follows the pointer while the left button is held. Positions are relative, so
 * callers pass the owning window's origin on each call.
 */
package app.ui.window;

import app.hack.MinecraftAccess;
import net.minecraft.client.Minecraft;

import org.lwjgl.input.Mouse;

public class Scrollbar {
	
	  public float thumbPos;
	  
	  public Scrollbar(float x, float y, float width, float height)
	  {
	    scale = 1.0F;
	    contentSize = 0;
	    enabled = true;
	    this.x = x;
	    this.y = y;
	    this.width = width;
	    this.height = height;
	  }
	  
	  public void draw(float x, float y, int mouseX, int mouseY)
	  {
	    updateDrag(x, y, mouseX, mouseY);
	    
	    if ((isHovered(x + this.x, y + this.y, x + this.x + width, y + this.y + height, mouseX, mouseY)) && (enabled)) {
	      DrawUtils.drawPanelButton(x + this.x, y + this.y, x + 
	        this.x + width, y + this.y + height, true, mouseX, mouseY);
	      DrawUtils.drawBorderedRect(x + this.x, y + this.y, x + 
	        this.x + width, y + this.y + height, 2.0F, 0, -13395457);
	    } else {
	      DrawUtils.drawPanelButton(x + this.x, y + this.y, x + 
	        this.x + width, y + this.y + height, true, mouseX, mouseY);
	    }
	    
	    // The thumb is 8 pixels tall, so it travels height - 8. Example: height 50 and thumbPos
	    // 0.5 place it 21 pixels below this.y.
	    int thumbY = (int)(this.y + thumbPos * (height - 8.0F));
	    DrawUtils.drawFlatButton(x + this.x, y + thumbY, x + 
	      this.x + width, y + thumbY + 8.0F, false, mouseX, mouseY);
	    
	    // When disabled, a panel is drawn over the finished bar.
	    if (!enabled) {
	      DrawUtils.drawPanelButton(x + this.x, y + this.y, x + this.x + width, y + this.y + height, false, 
	        mouseX, mouseY);
	    }
	  }
	  
	  public void updateDrag(float x, float y, int mouseX, int mouseY)
	  {
	    if ((dragging) && (Mouse.isButtonDown(0)))
	    {
	      // Taking away half the thumb height centres the thumb on the pointer. Example: height 50
	      // with the pointer 25 pixels below the top gives (25 - 4) / 42 = 0.5.
	      thumbPos = ((mouseY - (y + this.y + 4.0F)) / (height - 8.0F));
	      if (thumbPos < 0.0F) thumbPos = 0.0F;
	      if (thumbPos > 1.0F) thumbPos = 1.0F;
	    } else {
	      // Letting go of the button ends the drag for good, so a new press through onPress is
	      // needed to drag again.
	      dragging = false;
	    }
	  }
	  
	  public void onPress(float x, float y, int mouseX, int mouseY)
	  {
	    if ((isHovered(x + this.x, y + this.y, x + this.x + width, y + this.y + height, mouseX, mouseY)) && (enabled)) {
	      dragging = true;
	    } else {
	      dragging = false;
	    }
	  }
	  
	  public float getScrollOffset()
	  {
	    // Example: thumbPos 0.5 with contentSize 11 gives 5.5, which callers truncate to 5.
	    return thumbPos * contentSize;
	  }
	  
	  public void scrollBy(float amount)
	  {
	    // Dividing by contentSize makes an amount of 1 move the offset by one item.
	    thumbPos += amount / contentSize;
	    if (thumbPos < 0.0F) thumbPos = 0.0F;
	    if (thumbPos > 1.0F) { thumbPos = 1.0F;
	    }
	  }
	  
	  public boolean isHovered(float left, float top, float right, float bottom, int mouseX, int mouseY) {
	    return (mouseX > left) && (mouseX < right) && (mouseY > top) && (mouseY < bottom);
	  }
	  
	  public void setEnabled(boolean enabled) {
	    this.enabled = enabled;
	  }
	  
	  public float x;
	  public float y;
	  public float width;
	  public float height;
	  public float scale;
	  public Minecraft minecraft = MinecraftAccess.getMinecraft();
	  public int contentSize;
	  public boolean enabled;
	  public boolean dragging;
}
