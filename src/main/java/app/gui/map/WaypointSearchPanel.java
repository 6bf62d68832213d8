/*
 * A window that lists the players in the network handler's player info list, leaving out the local
 * session name, and turns friend status on or off when a row is clicked. With an empty search box
 * it shows a page of five rows from the scrollbar offset. With text typed, it shows every name
 * that starts with that text, ignoring case and scrolling. drawContent and handleMouseClick walk
 * the list with the same filters and the same 12-pixel row step, so click boxes line up with drawn
 * rows. Colour codes are stripped from names before they are compared or shown.
 */
package app.gui.map;

import java.util.List;

import org.lwjgl.input.Mouse;

import app.hack.Friends;
import app.ui.window.ClearableField;
import app.ui.window.DraggableWindow;
import app.ui.window.EntryListWidget;
import app.ui.window.Scrollbar;
import unnamed.PlayerListEntry;

public class WaypointSearchPanel extends DraggableWindow {
	
  /**
   * Field initialisers run after the base constructor returns, so these sizes use whatever width
   * and height it left.
   */
  EntryListWidget friendList = new EntryListWidget(Friends.friends, 2.0F, -4.0F, width, height - 30, 6, 12);

  public ClearableField searchBox = new ClearableField("", 2.0F, height, width - 15, 12.0F);
  
  Scrollbar scrollbar = new Scrollbar(width - 14, 15.0F, 13.0F, height - 16);

  public WaypointSearchPanel(String title, int x, int y, int width, int height)
  {
    super(title, x, y, width, height);
  }
  
  @Override
  public void initialize() {}
  
  @Override
  public void drawContent(int mouseX, int mouseY)
  {
    int rowY = 16;
    List playerList = minecraft.getNetHandler().playerInfoList;
    // The number of scroll steps past the first page. Example: 16 players gives 11.
    scrollbar.contentSize = playerList.size() - 5;
    
    if (((mouseX > x + 1) && (mouseX < x + width) && (mouseY > y + 15) && (mouseY < y + height - 1)) || (scrollbar.dragging) || (scrollbar.isHovered(x + scrollbar.x, y + scrollbar.y, x + scrollbar.x + scrollbar.width, y + scrollbar.y + scrollbar.height, mouseX, mouseY))) {
      // Pressing the button over the body or the scrollbar clears the window's own dragging flag,
      // so using the list does not move the window.
      if (Mouse.isButtonDown(0)) dragging = false;
    }
    drawPanelButton(x + 1, y + 15, x + width - 14, y + height - 14, false, mouseX, mouseY);
    
    // Mouse.next() takes one event from the LWJGL queue, and getEventDWheel reads that event, so
    // at most one queued event is used per frame. Scrolling needs at least six players.
    if ((mouseX > x + 1) && 
      (mouseX < x + width - 15) && 
      (mouseY > y + 15) && 
      (mouseY < y + height - 1) && 
      (!Mouse.isButtonDown(0)) && 
      (playerList.size() >= 6) && 
      (Mouse.hasWheel()) && 
      (Mouse.next()))
    {
      int wheel = Mouse.getEventDWheel();
      
      if (wheel != 0)
      {
        // Any wheel amount is cut to a single step. Wheel up moves towards the start of the list.
        if (wheel > 0) {
          wheel = -1;
        } else if (wheel < 0) {
          wheel = 1;
        }
        // One step moves the thumb by 1/contentSize. Example: with contentSize 11 it moves by
        // 1/11, which is one row.
        scrollbar.scrollBy(wheel);
      }
    }
    
    for (int index = 0; index < playerList.size(); index++)
    {
		  // Example: with scroll offset 3, indices 3 to 7 are in range, so five rows show.
		  boolean inBounds = (index >= (int)scrollbar.getScrollOffset()) && (index < (int)scrollbar.getScrollOffset() + 5);
		  
      String username = stripColorCodes(((PlayerListEntry)playerList.get(index)).name);
      boolean isFriend = Friends.isFriend(username);
      // This branch is the browsing mode: only rows inside the five-row page are drawn.
      if ((inBounds) && (!username.equals(minecraft.session.name)) && ((searchBox.text.equals("")) || (searchBox.text.equals(null))))
      {
        // Rows that would begin below the window's bottom edge are not drawn.
        if (y + rowY < y + height)
        {
          drawPanelButton(x + 2, y + rowY, x + width - 15, y + rowY + 11, true, mouseX, mouseY);
          
          // Friends get a formatting-code prefix on the name, so they show in a different colour.
          minecraft.fontRenderer.drawStringDefault(isFriend ? "§b" + username : username, x + 2, y + rowY + 2, 16777215);
          
          rowY += 12;
        }
      }
      else if ((username.toLowerCase().startsWith(searchBox.text.toLowerCase())) && (!searchBox.text.equals("")) && (!searchBox.text.equals(null)) && (!username.equals(minecraft.session.name)))
      {

        // In search mode the scroll page is ignored, and each matching name is drawn one after
        // another.
        drawPanelButton(x + 2, y + rowY, x + width - 15, y + rowY + 11, true, mouseX, mouseY);
        
        minecraft.fontRenderer.drawStringDefault(isFriend ? "§b" + username : username, x + 2, y + rowY + 2, 16777215);
        
        rowY += 12;
      }
    }
    
    scrollbar.draw(x, y, mouseX, mouseY);
    
    // The search box is placed again each frame from the window origin, so it moves with the
    // window.
    searchBox.x = (x + 2.0F);
    searchBox.y = (y + height - 20.0F);
    searchBox.draw(mouseX, mouseY);
  }
  
  @Override
  public void handleMouseClick(int mouseX, int mouseY)
  {
    super.handleMouseClick(mouseX, mouseY);
    
    // A press on the scrollbar starts a thumb drag. Later draws follow the pointer while the
    // button stays down.
    scrollbar.onPress(x, y, mouseX, mouseY);
    
    searchBox.mouseClicked(mouseX, mouseY);
    
    // The layout walk repeats the one in drawContent (start at 16, step 12), so each hit box
    // matches a drawn row.
    int rowY = 16;
    List playerList = minecraft.getNetHandler().playerInfoList;
    for (int index = 0; index < playerList.size(); index++)
    {

      boolean inBounds = (index >= (int)scrollbar.getScrollOffset()) && (index < (int)scrollbar.getScrollOffset() + 5);
      
      String username = stripColorCodes(((PlayerListEntry)playerList.get(index)).name);
      
      if ((inBounds) && (!username.equals(minecraft.session.name)) && ((searchBox.text.equals("")) || (searchBox.text.equals(null))))
      {
        // The check on the bottom edge matches the rows that drawContent leaves out, so hidden
        // rows cannot be toggled.
        if ((mouseX > x + 2) && (mouseX < x + width - 15) && (mouseY > y + rowY) && (mouseY < y + rowY + 11) && (inBounds) && (y + rowY < y + height))
        {
          if (Friends.isFriend(username)) {
            Friends.remove(username);
          } else {
            Friends.add(username);
          }
        }
        
        rowY += 12;
      }
      else if ((username.toLowerCase().startsWith(searchBox.text.toLowerCase())) && (!searchBox.text.equals("")) && (!searchBox.text.equals(null)) && (!username.equals(minecraft.session.name)))
      {
        if ((mouseX > x + 2) && (mouseX < x + width - 15) && (mouseY > y + rowY) && (mouseY < y + rowY + 11))
        {
          if (Friends.isFriend(username)) {
            Friends.remove(username);
          } else {
            Friends.add(username);
          }
        }
        
        rowY += 12;
      }
    }
  }
  
  /**
   * Splits the name on § and builds it again. Each part after a § starts with a code letter, which
   * is dropped. Example: "§aBob" splits into "" and "aBob". The empty leading part is skipped, "a"
   * is found in the lookup string, and "Bob" is appended.
   */
  public String stripColorCodes(String name) {
    String strippedName = "";
    if (name.contains("§")) {
      boolean wasStartFix = false;
      int i = 0;
      String[] nameParts = name.split("§");
      // Text before the first § has no code letter, so it is kept unchanged.
      if (!name.startsWith("§")) {
        strippedName = strippedName + nameParts[0];
        wasStartFix = true;
      }
      while (i != nameParts.length) {
        // The leading part was already taken over unchanged
        if ((i != 0) || (!wasStartFix)) {
          if (!nameParts[i].equals("")) {
            char colorNameID = 'z';
            try{
          	  colorNameID = nameParts[i].charAt(0);
            }catch(Exception e){
          	  e.printStackTrace();
            }
            // The code letter is lower-cased before the lookup, so upper-case codes are found too.
            int colorID = "0123456789abcdefklmnor".indexOf((colorNameID + "").toLowerCase());
            // Parts whose code letter is at index 16 or 17 of the lookup, or not in it at all, add
            // nothing to the result. Every other part adds its text after the code letter.
            if (colorID == 16) {
              nameParts[i] = removeCharAt(nameParts[i], 0);
            } else if (colorID == 17) {
              nameParts[i] = removeCharAt(nameParts[i], 0);
            } else if (colorID == -1) {
              nameParts[i] = removeCharAt(nameParts[i], 0);
            } else {
              nameParts[i] = removeCharAt(nameParts[i], 0);
              strippedName = strippedName + nameParts[i];
            }
          }
        }
        i++;
      }
    } else {
      strippedName = name;
    }
    return strippedName;
  }
  
  /**
   * Throws StringIndexOutOfBoundsException when pos is not a valid index. The only callers here
   * pass 0 on non-empty strings.
   */
  public static String removeCharAt(String s, int pos)
  {
    return s.substring(0, pos) + s.substring(pos + 1);
  }
  
  @Override
  public void onKeyTyped(char keyChar, int keyCode)
  {
    searchBox.keyTyped(keyChar, keyCode);
  }
  
  @Override
  public void onTick()
  {
    searchBox.tick();
  }
}
