/*
 * Draws a fixed 128-pixel square radar in a draggable window. A crosshair and a triangle mark the
 * local player at the centre, and every other living entity in the loaded world is plotted at its
 * horizontal offset from the player, turned with the player's yaw. Hostile mobs, breedable animals
 * and players each get a one-unit square in their own colour, and players also get their name
 * drawn. Friends get a different colour from other players. Scissoring keeps the markers inside
 * the window body below the title bar.
 */
package app.gui.map;

import org.lwjgl.opengl.GL11;

import app.hack.Friends;
import app.ui.window.DraggableWindow;
import app.ui.window.DrawUtils;
import unnamed.EntityPlayer;
import unnamed.HostileMob;
import unnamed.BreedableAnimal;
import unnamed.Entity;
import unnamed.EntityLivingBase;

public class RadarPanel extends DraggableWindow{
	
	  public RadarPanel(String title, int initialX, int initialY, int initialWidth, int initialHeight)
	  {
	    super(title, initialX, initialY, initialWidth, initialHeight);
	  }
	  
	  @Override
	  public void drawContent(int mouseX, int mouseY)
	  {
	    // The size is set again on every frame, so any other width or height given to this window
	    // is overwritten before drawing.
	    width = 128;
	    height = 128;
	    GL11.glPushMatrix();
	    DrawUtils.setScissor(x + 1, y + 14, x + width - 1, y + height - 1);
	    DrawUtils.drawLine(x + width / 2, y, x + width / 2, y + height, 1.0F, -11119018);
	    DrawUtils.drawLine(x, y + height / 2, x + width, y + height / 2, 1.0F, -11119018);
	    GL11.glEnable(GL11.GL_SCISSOR_TEST);
	    // With the origin at the centre, each entity needs only one translation by its offset from
	    // the player.
	    GL11.glTranslated(x + width / 2, y + height / 2, 0.0D);
		DrawUtils.drawTriangle(0, 0, 4.5D, 2.0D, -6711040);
	    
	    // Rotate so the radar follows the player's view direction
	    GL11.glRotatef(-minecraft.thePlayer.rotationYaw, 0.0F, 0.0F, 1.0F);
	    
	    for(Object o : minecraft.theWorld.loadedEntityList) {
	    	Entity entity = (Entity) o;
	        
	        // The local player is skipped because the centre triangle already stands for them.
	        if ((entity instanceof EntityLivingBase) && (entity != minecraft.thePlayer))
	        {
	          EntityLivingBase en = (EntityLivingBase)entity;
	          GL11.glPushMatrix();
	          
	          // World X and Z become screen X and Y, one block per unit. Example: an entity 10
	          // blocks further along Z than the player gives player.posZ - en.posZ = -10, so it
	          // sits 10 units above centre before rotation.
	          GL11.glTranslated((float)(minecraft.thePlayer.posX - en.posX), (float)(minecraft.thePlayer.posZ - en.posZ), 0.0D);
	          
	          if ((en instanceof EntityPlayer))
	          {
	            GL11.glPushMatrix();
	            GL11.glScalef(0.75F, 0.75F, 0.75F);
	            // Undoing the map rotation here keeps the name text upright while its position
	            // still follows the rotated map.
	            GL11.glRotatef(minecraft.thePlayer.rotationYaw, 0.0F, 0.0F, 1.0F);
	            minecraft.fontRenderer.drawStringDefault(en.getEntityName(), 0.0F, 0.0F, 16777215);
	            GL11.glPopMatrix();
	          }
	          
	          if ((en instanceof HostileMob)) {
		          DrawUtils.drawBorderedRect(0.0F, 0.0F, 1.0F, 1.0F, 1.0F, -6750208, -6750208);
	          } else if ((en instanceof BreedableAnimal)) {
		          DrawUtils.drawBorderedRect(0.0F, 0.0F, 1.0F, 1.0F, 1.0F, -13395712, -13395712);
	          } else if ((en instanceof EntityPlayer)) {
		          // The friend lookup picks the square colour, so friends and other players are
		          // told apart on the radar.
		          DrawUtils.drawBorderedRect(0.0F, 0.0F, 1.0F, 1.0F, 1.0F, Friends.isFriend(en.getEntityName()) ? -13395457 : -1, Friends.isFriend(en.getEntityName()) ? -13395457 : -1);
	          }
	          GL11.glPopMatrix();
		  }
	    }
	    // Scissoring is switched off before the matrix is popped, so later drawing is not clipped.
	    GL11.glDisable(GL11.GL_SCISSOR_TEST);
	    GL11.glPopMatrix();
	  }
}
