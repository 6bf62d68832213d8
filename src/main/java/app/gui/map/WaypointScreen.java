/*
 * A window that lists the shared Waypoint.waypoints with Edit, Add and Remove buttons.
 * selectedIndex is shared with the list widget, and getWaypoint turns it into a waypoint, or into
 * null when nothing is selected. Edit and Add open a WaypointEditor. Remove opens a confirm
 * dialog, and onResult deletes and saves the waypoint only when that dialog returns true.
 */
package app.gui.map;

import app.hack.Waypoint;
import app.ui.window.DraggableWindow;
import app.ui.window.DrawUtils;

public class WaypointScreen extends DraggableWindow {
	
	  public WaypointListWidget waypointList;
	  public int selectedIndex;
	  public WaypointEditor editor = null;
	  
	  public WaypointScreen(String title, int x, int y, int width, int height)
	  {
	    super(title, x, y, width, height);
	  }
	  
	  @Override
	  public void initialize()
	  {
	    // initialize must run before drawContent or handleMouseClick, since both use waypointList
	    // without a null check.
	    waypointList = new WaypointListWidget(Waypoint.waypoints, 2.0F, -4.0F, width, height - 30, 3, 7, this);
	  }
	  
	  @Override
	  public void drawContent(int mouseX, int mouseY)
	  {
		  width = 118;
		  height = 80;
	    // The list is handed over again on each frame, so the widget follows the current static
	    // list even if the field now points to a new one.
	    waypointList.entries = Waypoint.waypoints;
	    waypointList.draw(x, y + 2, width, height - 12, mouseX, mouseY);
	    DrawUtils.drawFlatButton(x + 2, y + height - 12, x + 38, y + height - 2, true, mouseX, mouseY);
	    minecraft.fontRenderer.drawString("Edit", x + 12, y + height - 10, 16777215);
	    DrawUtils.drawFlatButton(x + 42, y + height - 12, x + 78, y + height - 2, true, mouseX, mouseY);
	    minecraft.fontRenderer.drawString("Add", x + 52, y + height - 10, 16777215);
	    DrawUtils.drawFlatButton(x + 82, y + height - 12, x + 116, y + height - 2, true, mouseX, mouseY);
	    minecraft.fontRenderer.drawString("Remove", x + 84, y + height - 10, 16777215);
	  }
	  
	  @Override
	  public void onResult(boolean result)
	  {
	    if (result) {
	      Waypoint.waypoints.remove(getWaypoint(selectedIndex));
	      Waypoint.saveWaypoints();
	      // After a delete the selection moves to the last remaining waypoint. Example: removing
	      // one of 3 leaves 2, so the index becomes 1. An empty list gives -1, which getWaypoint
	      // treats as no selection.
	      selectedIndex = (Waypoint.getCount() - 1);
	    }
	  }
	  
	  @Override
	  public void handleMouseClick(int mouseX, int mouseY)
	  {
	    // The dialog state is read before the base class handles the click, so the check below
	    // uses whether a dialog was open when the click came in.
	    boolean asking = dialogTitle != null;
	    super.handleMouseClick(mouseX, mouseY);
	    
	    // While collapsed or asking, the list and buttons ignore clicks.
	    if (!expanded || asking) return;
	    waypointList.handleClick(x + 2, y, width - 2.0F, height - 2.0F, mouseX, mouseY);
		  
	    // These hit boxes repeat the button rectangles drawn in drawContent, so a change to one
	    // must be made to the other as well.
	    boolean editHovered = (mouseX > x + 2) && (mouseX < x + 38) && (mouseY > y + height - 12) && 
	      (mouseY < y + height - 2);
	    boolean addHovered = (mouseX > x + 42) && (mouseX < x + 78) && (mouseY > y + height - 12) && 
	      (mouseY < y + height - 2);
	    boolean removeHovered = (mouseX > x + 82) && (mouseX < x + 116) && (mouseY > y + height - 12) && 
	      (mouseY < y + height - 2);
	    
	    if ((editHovered) && (getWaypoint(selectedIndex) != null))
	    {
	      saveWindows();
	      new WaypointEditor("Edit " + getWaypoint(selectedIndex).name, x + 4, y + 4, 100, 100, getWaypoint(selectedIndex));
	    }
	    
	    if (addHovered)
	    {
	      saveWindows();
	      new WaypointEditor("Add a waypoint!", x + 4, y + 4, 100, 100, null);
	    }
	    
	    if ((removeHovered) && (getWaypoint(selectedIndex) != null)) {
	      openDialog("Delete " + getWaypoint(selectedIndex).name + "?", true, "Are you sure you want to delete " + getWaypoint(selectedIndex).name + "?");
	    }
	  }
	  
	  /**
	   * Any negative or out-of-range index yields null, which is how "no selection" is represented.
	   */
	  public Waypoint getWaypoint(int index)
	  {
	    return index >= 0 && index < Waypoint.waypoints.size() ? Waypoint.waypoints.get(index) : null;
	  }
	}
