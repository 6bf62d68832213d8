package app.gui;

import app.hack.Client;
import app.hack.Waypoint;

import java.util.Random;

import app.ui.window.DrawUtils;
import unnamed.TextField;
import unnamed.GuiScreen;
import unnamed.ButtonWidget;

public class WaypointScreen extends GuiScreen
{
   private TextField   nameField;
   private TextField   titleField;
   private TextField   spareField;

   public WaypointScreen()
   {
      this.spareField = null;
   }

   public void initGui()
   {
      this.buttonList.add(new ButtonWidget(0, 332, 2, 60, 20, "Add/Remove"));
      (this.nameField = new TextField(this.fontRenderer, 126, 2, 200, 20)).setFocused(true);
      this.titleField = new TextField(this.fontRenderer, 126, 46, 200, 20);
      this.buttonList.add(new ButtonWidget(1, 332, 46, 60, 20, "Set"));
      this.buttonList.add(new ButtonWidget(3, this.width / 2 - 100, this.height - 42, "Done"));
      this.buttonList.add(new SliderWidget(4, 2, 5, Client.red, "Main Red", Client.red.getValue()));
      this.buttonList.add(new SliderWidget(4, 2, 27, Client.green, "Main Green", Client.green.getValue()));
      this.buttonList.add(new SliderWidget(4, 2, 49, Client.blue, "Main Blue", Client.blue.getValue()));
      this.buttonList.add(new SliderWidget(4, 2, 71, Client.buttonRed, "Button Red", Client.buttonRed.getValue()));
      this.buttonList.add(new SliderWidget(4, 2, 93, Client.buttonGreen, "Button Green", Client.buttonGreen.getValue()));
      this.buttonList.add(new SliderWidget(4, 2, 115, Client.buttonBlue, "Button Blue", Client.buttonBlue.getValue()));
      this.buttonList.add(new SliderWidget(4, 2, 137, Client.alpha, "Main Alpha", Client.alpha.getValue()));
   }

   protected void actionPerformed(final ButtonWidget button)
   {
      switch (button.buttonId)
      {
         case 0:
         {
            if (this.nameField.getText().length() > 0)
            {
               this.mc.ingameGUI.getChatGui().addMessage(Waypoint.create(this.nameField.getText(), this.mc.thePlayer.posX, this.mc.thePlayer.posY, this.mc.thePlayer.posZ, new Random().nextInt(255) / 255.0f, new Random().nextInt(255) / 255.0f, new Random().nextInt(255) / 255.0f));
               this.nameField.setText("");
               break;
            }
            break;
         }
         case 1:
         {
            Client.clientName = this.titleField.getText();
            this.titleField.setText("");
            break;
         }
         case 3:
         {
            this.mc.displayGuiScreen(null);
            break;
         }
      }
   }

   public void drawScreen(final int mouseX, final int mouseY, final float partialTicks)
   {
      drawRect(0, 0, this.width, this.height, Integer.MIN_VALUE);
      DrawUtils.drawPanelButton(0.0f, 1.0f, 124.0f, this.height - 1, true, mouseX, mouseY);
      DrawUtils.drawFlatButton(this.width - 124, 1.0f, this.width, this.height - 1, true, mouseX, mouseY);
      super.drawScreen(mouseX, mouseY, partialTicks);
      this.mc.fontRenderer.drawShadowString("Add a waypoint.", 126, 24, 16777215);
      this.mc.fontRenderer.drawShadowString("Enter the name of the waypoint you wish to add/remove.", 126, 34, 10066329);
      this.nameField.drawTextBox();
      this.mc.fontRenderer.drawShadowString("Change the title.", 126, 68, 16777215);
      this.mc.fontRenderer.drawShadowString("This allows you to change the text on the top left to your liking.", 126, 78, 10066329);
      this.titleField.drawTextBox();
   }

   protected void keyTyped(final char typedChar, final int keyCode)
   {
      super.keyTyped(typedChar, keyCode);
      this.nameField.textboxKeyTyped(typedChar, keyCode);
      this.titleField.textboxKeyTyped(typedChar, keyCode);
      if (typedChar == '\r')
      {
         if (this.nameField.focused)
         {
            this.actionPerformed((ButtonWidget)this.buttonList.get(0));
         }
         if (this.titleField.focused)
         {
            this.actionPerformed((ButtonWidget)this.buttonList.get(1));
         }
      }
   }

   protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton)
   {
      super.mouseClicked(mouseX, mouseY, mouseButton);
      this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
      this.titleField.mouseClicked(mouseX, mouseY, mouseButton);
   }

   public void updateScreen()
   {
      this.nameField.updateCursorCounter();
      this.titleField.updateCursorCounter();
   }
}
