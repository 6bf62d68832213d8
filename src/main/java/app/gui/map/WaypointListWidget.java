/*
 * Draws each waypoint as a row filled with that waypoint's own colour, with its name centred on
 * the row. The owning WaypointScreen holds the selection in selectedIndex. Clicks write to it, and
 * drawing reads it to highlight the selected row.
 */
package app.gui.map;

import java.util.ArrayList;

import app.hack.Waypoint;
import app.ui.window.DrawUtils;
import app.ui.window.ListWidget;
import unnamed.TextUtil;
import unnamed.FontRenderer;

public class WaypointListWidget extends ListWidget {
	
	  public WaypointListWidget(ArrayList entries, float x, float y, float width, float height, int visibleRows, int rowHeight, WaypointScreen owner)
	  {
	    super(entries, x, y, width, height, visibleRows, rowHeight);
	    this.owner = owner;
	  }
	  
	  @Override
	  public void drawEntry(Object entry, int index, float left, float top, float right, float bottom, int mouseX, int mouseY)
	  {
	    DrawUtils.drawFlatButton(left, top, right, bottom, owner.selectedIndex == index, mouseX, mouseY);
	    
	    // The fill takes its colour from the red, green and blue fields of the waypoint.
	    DrawUtils.drawGradientRect(left + 1.0F, top + 1.0F, right - 1.0F, bottom - 1.0F, ((Waypoint)entry).red, ((Waypoint)entry).green, ((Waypoint)entry).blue, 1.0F);
	    String name = TextUtil.stripFormatting(((Waypoint)entry).name);
	    // Name is centred horizontally in the row
	    minecraft.fontRenderer.drawShadowString(name, (int)(left + (right - left) / 2.0F - 
	      FontRenderer.getStringWidthStatic(name) / 2), (int)(top + 2.0F), owner.selectedIndex == index ? 3381504 : 16777215);
	  }
	  
	  @Override
	  public void onEntryClicked(int button, Object entry, int index)
	  {
	    TextUtil.stripFormatting(((Waypoint)entry).name);
	    
	    // The index goes straight to the owner, so the screen's Edit and Remove buttons act on the
	    // row clicked last.
	    owner.selectedIndex = index;
	  }
	  
	  public WaypointScreen owner;
	}
