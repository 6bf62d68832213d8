package app.gui;

import app.hack.Client;
import app.hack.Waypoint;

import java.util.Random;

import app.ui.window.DrawUtils;
import unnamed.h0;
import unnamed.hd;
import unnamed.ic;

public class WaypointScreen extends hd
{
   private h0   nameField;
   private h0   titleField;
   private h0   spareField;

   public WaypointScreen()
   {
      this.spareField = null;
   }

   public void s()
   {
      this.ao.add(new ic(0, 332, 2, 60, 20, "Add/Remove"));
      (this.nameField = new h0(this.am, 126, 2, 200, 20)).if__7(true);
      this.titleField = new h0(this.am, 126, 46, 200, 20);
      this.ao.add(new ic(1, 332, 46, 60, 20, "Set"));
      this.ao.add(new ic(3, this.aq / 2 - 100, this.ap - 42, "Done"));
      this.ao.add(new SliderWidget(4, 2, 5, Client.red, "Main Red", Client.red.getValue()));
      this.ao.add(new SliderWidget(4, 2, 27, Client.green, "Main Green", Client.green.getValue()));
      this.ao.add(new SliderWidget(4, 2, 49, Client.blue, "Main Blue", Client.blue.getValue()));
      this.ao.add(new SliderWidget(4, 2, 71, Client.buttonRed, "Button Red", Client.buttonRed.getValue()));
      this.ao.add(new SliderWidget(4, 2, 93, Client.buttonGreen, "Button Green", Client.buttonGreen.getValue()));
      this.ao.add(new SliderWidget(4, 2, 115, Client.buttonBlue, "Button Blue", Client.buttonBlue.getValue()));
      this.ao.add(new SliderWidget(4, 2, 137, Client.alpha, "Main Alpha", Client.alpha.getValue()));
   }

   protected void a(final ic button)
   {
      switch (button.L)
      {
         case 0:
         {
            if (this.nameField.void_().length() > 0)
            {
               final String waypoint = Waypoint.create(this.nameField.void_(), this.ar.hu.cv, this.ar.hu.cu, this.ar.hu.ct, new Random().nextInt(255) / 255.0f, new Random().nextInt(255) / 255.0f, new Random().nextInt(255) / 255.0f);
               this.ar.gE.a(waypoint);
               this.nameField.if__4("");
               break;
            }
            break;
         }
         case 1:
         {
            Client.clientName = this.titleField.void_();
            this.titleField.if__4("");
            break;
         }
         case 3:
         {
            this.ar.a((hd) null);
            break;
         }
      }
   }

   public void a(final int i, final int j, final float f)
   {
      a(0, 0, this.aq, this.ap, Integer.MIN_VALUE);
      DrawUtils.drawPanelButton(0.0f, 1.0f, 124.0f, this.ap - 1, true, i, j);
      DrawUtils.drawFlatButton(this.aq - 124, 1.0f, this.aq, this.ap - 1, true, i, j);
      super.a(i, j, f);
      this.ar.hl.int_("Add a waypoint.", 126, 24, 16777215);
      this.ar.hl.int_("Enter the name of the waypoint you wish to add/remove.", 126, 34, 10066329);
      this.nameField.long_();
      this.ar.hl.int_("Change the title.", 126, 68, 16777215);
      this.ar.hl.int_("This allows you to change the text on the top left to your liking.", 126, 78, 10066329);
      this.titleField.long_();
   }

   protected void if__6(final char c, final int i)
   {
      super.if__6(c, i);
      this.nameField.a(c, i);
      this.titleField.a(c, i);
      if (c == '\r')
      {
         if (this.nameField.s)
         {
            this.a((ic)this.ao.get(0));
         }
         if (this.titleField.s)
         {
            this.a((ic)this.ao.get(1));
         }
      }
   }

   protected void if__5(final int i, final int j, final int k)
   {
      super.if__5(i, j, k);
      this.nameField.a(i, j, k);
      this.titleField.a(i, j, k);
   }

   public void y()
   {
      this.nameField.c();
      this.titleField.c();
   }
}
