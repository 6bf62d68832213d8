/*
 * Lets the player type into a sign block entity's four text lines while drawing a large live
 * preview of the sign. initGui locks the sign against editing and adds a Done button. Keys move
 * the cursor line or change its text. Closing sends a sign update packet with the sign's
 * coordinates and lines, if a net handler exists, and then unlocks the sign. updateCounter counts
 * screen updates and makes the selected-line marker blink.
 */
package unnamed;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * GuiScreen that edits the four text lines of a sign, one line at a time.
 */
public class SignEditGui extends GuiScreen {
   private static final String allowedCharacters = CharUtil.allowedCharacters;
   protected String title = "Edit sign message:";
   private SignBlockEntity sign;
   private int updateCounter;
   private int editLine = 0;

   public SignEditGui(SignBlockEntity sign) {
      this.sign = sign;
   }

   @Override
   public void initGui() {
      this.buttonList.clear();
      Keyboard.enableRepeatEvents(true);
      this.buttonList.add(new ButtonWidget(0, this.width / 2 - 100, this.height / 4 + 120, "Done"));
      // Restored to editable in onGuiClosed.
      this.sign.setEditable(false);
   }

   @Override
   public void onGuiClosed() {
      Keyboard.enableRepeatEvents(false);
      NetClientHandler netHandler = this.mc.getNetHandler();
      if(netHandler != null) {
         netHandler.sendPacket(new SignUpdatePacket(this.sign.xCoord, this.sign.yCoord, this.sign.zCoord, this.sign.texts));
      }

      this.sign.setEditable(true);
   }

   @Override
   public void updateScreen() {
      ++this.updateCounter;
   }

   @Override
   protected void actionPerformed(ButtonWidget button) {
      if(!button.enabled) {
         return;
      } else {
         if(button.buttonId == 0) {
            // Done (id 0) marks the sign changed and closes the screen; disabled buttons are
            // ignored.
            this.sign.markDirty();
            this.mc.displayGuiScreen(null);
         }

      }
   }

   @Override
   protected void keyTyped(char character, int keyCode) {
      // & 3 wraps the line index into 0..3, so Up from line 0 gives -1 & 3 = 3.
      if(keyCode == Keyboard.KEY_UP) {
         this.editLine = this.editLine - 1 & 3;
      }

      if(keyCode == Keyboard.KEY_DOWN || keyCode == Keyboard.KEY_RETURN) {
         this.editLine = this.editLine + 1 & 3;
      }

      // Backspace only trims when the line is non-empty. A typed character is kept only if it is
      // in the allowed set and the line holds fewer than 15, so a line tops out at 15 characters.
      if(keyCode == Keyboard.KEY_BACK && this.sign.texts[this.editLine].length() > 0) {
         this.sign.texts[this.editLine] = this.sign.texts[this.editLine].substring(0, this.sign.texts[this.editLine].length() - 1);
      }

      if(allowedCharacters.indexOf(character) >= 0 && this.sign.texts[this.editLine].length() < 15) {
         this.sign.texts[this.editLine] = this.sign.texts[this.editLine] + character;
      }

   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 40, 16777215);
      GL11.glPushMatrix();
      GL11.glTranslatef((float)(this.width / 2), 0.0F, 50.0F);
      float scale = 93.75F;
      GL11.glScalef(-scale, -scale, -scale);
      GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
      if(this.sign.getBlockType() == Block.signStandingBlock) {
         // Standing signs turn in 16 steps of 22.5°, so metadata 4 gives 90°. Wall signs map
         // metadata 2, 4 and 5 to 180°, 90° and −90°, and any other value stays at 0°.
         GL11.glRotatef((float)(this.sign.getBlockMetadata() * 360) / 16.0F, 0.0F, 1.0F, 0.0F);
         GL11.glTranslatef(0.0F, -1.0625F, 0.0F);
      } else {
         int metadata = this.sign.getBlockMetadata();
         float rotation = 0.0F;
         if(metadata == 2) {
            rotation = 180.0F;
         }

         if(metadata == 4) {
            rotation = 90.0F;
         }

         if(metadata == 5) {
            rotation = -90.0F;
         }

         GL11.glRotatef(rotation, 0.0F, 1.0F, 0.0F);
         GL11.glTranslatef(0.0F, -1.0625F, 0.0F);
      }

      // The marker shows for 6 updates and hides for the next 6, because updateCounter / 6
      // alternates between even and odd.
      if(this.updateCounter / 6 % 2 == 0) {
         this.sign.selectedLine = this.editLine;
      }

      TileEntityRenderRegistry.instance.renderEntityAt(this.sign, -0.5D, -0.75D, -0.5D, 0.0F);
      // Reset to −1 so the highlight exists only during this render call.
      this.sign.selectedLine = -1;
      GL11.glPopMatrix();
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
