/*
 * An abstract scrolling list: subclasses draw one entry and react to one click. draw and
 * handleClick walk the entries the same way (first row at 16, rows rowHeight + 6 apart, starting
 * from the scroll position), so clicks land on what was drawn. ScrollState keeps a fraction from 0
 * to 1, and both methods rescale its max from the entry count on each call.
 */
package app.ui.window;

import java.util.ArrayList;

import app.hack.MinecraftAccess;
import net.minecraft.client.Minecraft;

import org.lwjgl.input.Mouse;

public abstract class ListWidget {
	
	  public float x;
	  public float y;
	  public float width;
	  public float height;
	  public ArrayList entries;
	  public float visibleRows;
	  public ListWidget.ScrollState scroll;
	  public int rowHeight;
	  
	  public ListWidget(ArrayList entries, float x, float y, float width, float height, int visibleRows, int rowHeight)
	  {
	    this.x = x;
	    this.y = y;
	    this.entries = entries;
	    this.width = width;
	    this.height = height;
	    this.visibleRows = visibleRows;
	    this.rowHeight = rowHeight;
	  }
	  
	  public abstract void drawEntry(Object entry, int index, float left, float top, float right, float bottom, int mouseX, int mouseY);
	  
	  public abstract void onEntryClicked(int button, Object entry, int index);
	  
	  public void draw(float x, float y, float width, float height, int mouseX, int mouseY)
	  {
	    // The scroll state is created on the first draw or click, whichever comes first.
	    if (scroll == null) scroll = new ScrollState(0.0F, 0.0F);
	    
	    // The wheel delta is read every frame, so movement made outside the list is dropped.
	    // Reading it leaves the shared LWJGL event queue untouched, so no event is consumed.
	    int wheel = Mouse.getDWheel();
	    if ((mouseX > x + 1) && 
	      (mouseX < x + width - 15) && 
	      (mouseY > y + 15) && 
	      (mouseY < y + height - 1) && 
	      (!Mouse.isButtonDown(0)) && 
	      (Mouse.hasWheel()))
	    {
	      
	      if (wheel != 0)
	      {
	        // Wheel up moves towards the start of the list
	        if (wheel > 0) {
	          wheel = -1;
	        } else if (wheel < 0) {
	          wheel = 1;
	        }
	        scroll.scroll(wheel);
	      }
	    }
	    
	    // Example: 10 entries with 3 visible rows give max 6, so the starting index runs from 0 to
	    // 6.
	    scroll.max = (entries.size() - visibleRows - 1.0F);
	    // The scaled value is truncated. Example: a fraction of 0.5 with max 6 gives 3.0, so start
	    // 3.
	    int starting = (int)scroll.getValue();
	    int i = 16;
	    
	    for (int index = 0; index < entries.size(); index++)
	    {

	      // Indices from starting through starting + visibleRows, both ends included, are drawn.
	      // Example: start 3 with 3 visible rows draws 3 to 6.
	      boolean inBounds = (index >= starting) && (index <= starting + visibleRows);
	      
	      if (inBounds)
	      {
	        // The left and top edges add this.x and this.y as offsets inside the area passed in.
	        // The right edge uses only the width of that area.
	        drawEntry(entries.get(index), index, x + this.x, y + i + this.y, x + width - 2.0F, 
	          y + i + this.y + rowHeight, mouseX, mouseY);
	        
	        // Example: a rowHeight of 7 moves each following row down 13 pixels.
	        i += rowHeight + 6;
	      }
	    }
	  }
	  
	  public void handleClick(float x, float y, float width, float height, int mouseX, int mouseY)
	  {
	    if (scroll == null) scroll = new ScrollState(0.0F, 0.0F);
	    scroll.max = (entries.size() - visibleRows - 1.0F);
	    int starting = (int)scroll.getValue();
	    int i = 16;
	    
	    for (int index = 0; index < entries.size(); index++)
	    {

	      boolean inBounds = (index >= starting) && (index <= starting + visibleRows);
	      
	      if (inBounds)
	      {
	        if ((mouseX > x + this.x) && 
	          (mouseX < x + width - 2.0F) && 
	          (mouseY > y + i + this.y) && 
	          (mouseY < y + i + this.y + rowHeight)) {
	          // Mouse.getEventButton gives the button of the LWJGL event being processed at this
	          // moment.
	          onEntryClicked(Mouse.getEventButton(), entries.get(index), index);
	        }
	        i += rowHeight + 6;
	      }
	    }
	  }
	  
	  /**
	   * An inner class, so each instance belongs to its enclosing list.
	   */
	  public class ScrollState {
	    // Scroll position as a fraction between 0 and 1
	    float value;
	    float max;
	    
	    public ScrollState(float value, float max) {
	      this.value = value;
	      this.max = max;
	    }
	    
	    public float getValue() {
	      return value * max;
	    }
	    
	    public void scroll(float amount)
	    {
	      // One unit of amount moves the starting index by one entry. Example: with max 6, value
	      // changes by 1/6.
	      value += amount / max;
	      if (value < 0.0F) value = 0.0F;
	      if (value > 1.0F) { value = 1.0F;
	      }
	    }
	  }
	  
	  /**
	   * Taken once when the list is built.
	   */
	  public Minecraft minecraft = MinecraftAccess.getMinecraft();
}
