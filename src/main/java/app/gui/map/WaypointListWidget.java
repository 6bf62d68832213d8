package app.gui.map;

import java.util.ArrayList;

import app.hack.Waypoint;
import app.ui.window.DrawUtils;
import app.ui.window.ListWidget;
import unnamed.TextUtil;
import unnamed.FontRenderer;

/**
 * Draws waypoints as coloured rows and reports the selection to the owning screen.
 */
public class WaypointListWidget extends ListWidget {
	
	  public WaypointListWidget(ArrayList entries, float x, float y, float width, float height, int visibleRows, int rowHeight, WaypointScreen owner)
	  {
	    super(entries, x, y, width, height, visibleRows, rowHeight);
	    this.owner = owner;
	  }
	  
	  @Override
	  public void drawEntry(Object value, int i, float x, float y, float r, float b, int mouseX, int mouseY)
	  {
	    // The selected row is drawn pressed and its name uses a different colour.
	    DrawUtils.drawFlatButton(x, y, r, b, owner.selectedIndex == i, mouseX, mouseY);
	    
	    DrawUtils.drawGradientRect(x + 1.0F, y + 1.0F, r - 1.0F, b - 1.0F, ((Waypoint)value).red, ((Waypoint)value).green, ((Waypoint)value).blue, 1.0F);
	    String name = TextUtil.stripFormatting(((Waypoint)value).name);
	    // Name is centred horizontally in the row
	    minecraft.fontRenderer.drawShadowString(name, (int)(x + (r - x) / 2.0F - 
	      FontRenderer.getStringWidthStatic(name) / 2), (int)(y + 2.0F), owner.selectedIndex == i ? 3381504 : 16777215);
	  }
	  
	  /**
	   * Any mouse button selects the entry. The button value is not used.
	   */
	  @Override
	  public void onEntryClicked(int button, Object entry, int index)
	  {
	    TextUtil.stripFormatting(((Waypoint)entry).name);
	    
	    // The owner reads this index for its Edit and Remove buttons.
	    owner.selectedIndex = index;
	  }
	  
	  public WaypointScreen owner;
	}
