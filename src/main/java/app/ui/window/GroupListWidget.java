/*
 * Adds one ActionButton for each registered window, stacked 14 pixels apart starting at y 16. It
 * skips every window whose title begins with this window's title, and that includes the window
 * itself.
 */
package app.ui.window;

import java.util.ArrayList;

public class GroupListWidget extends DraggableWindow {
	
	  public GroupListWidget(String title, int x, int y, int width, int height) {
	    super(title, x, y, width, height);
	  }
	  
	  @Override
	  public void initialize()
	  {
	    visible = true;
	    int i = 0;
	    for (DraggableWindow w : (ArrayList<DraggableWindow>) windows) {
	      if (w.title.startsWith(title)) {
	    	  continue;
	      }
	      addChild(new ActionButton(w, 2, 16 + i * 14, 40, 12, this));
	      i++;
	    }
	  }
	  
	  @Override
	  public void drawContent(int mouseX, int mouseY) {}
}
