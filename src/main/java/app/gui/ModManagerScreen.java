package app.gui;

import app.hack.Hack;

import java.util.ArrayList;

import unnamed.amp;
import unnamed.g6;
import unnamed.h0;
import unnamed.hd;
import unnamed.ic;

public class ModManagerScreen extends hd
{
    protected hd parentScreen;
    private int   animTicks;
    private ModuleList keybindList;
    private g6 doneButton;
    public h0      searchField;
    public ic   clearButton;
    public ic   toggleButton;

    public ModManagerScreen(final hd parentScreen) {
        this.animTicks = -1;
        this.parentScreen = parentScreen;
    }

    public void s() {
        final amp stringtranslate = amp.int_();
        this.ao.add(this.doneButton = new g6(6, this.aq / 2 - 75, this.ap - 22, stringtranslate.a("gui.done")));
        this.keybindList = new ModuleList(this);
        this.keybindList.registerScrollButtons(this.ao, 7, 8);
        this.ao.add(this.clearButton = new g6(14, this.aq / 2 - 75, this.ap - 44, 75, 20, "Clear Keybind"));
        this.ao.add(this.toggleButton = new g6(15, this.aq / 2 + 2, this.ap - 44, 75, 20, "Toggle"));
        this.toggleButton.K = (this.keybindList.selected >= 0);
        this.clearButton.K = (this.keybindList.selected >= 0);
        (this.searchField = new h0(this.am, 4, 4, 170, 20)).s = true;
    }

    protected void a(final ic button) {
        if (!button.K) {
            return;
        }
        if (button.L == 5) { } else if (button.L == 6) {
            this.ar.hc.new__2();
            this.ar.a(this.parentScreen);
        } else if (button.L == 14) {
            if (this.keybindList.selected >= 0) {
                this.keybindList.modules.get(this.keybindList.selected).keyCode = 0;
                this.keybindList.selected = -1;
            }
        } else if (button.L == 15) {
            if (this.keybindList.selected >= 0) {
                this.keybindList.modules.get(this.keybindList.selected).toggle();
            }
        } else {
            this.keybindList.actionPerformed(button);
        }
    }

    protected void if__5(final int i, final int j, final int k) {
        super.if__5(i, j, k);
        this.searchField.a(i, j, k);
    }

    protected void if__6(final char c, final int i) {
        // A key press while a module is selected (and the search box is inactive) becomes its keybind
        if (this.keybindList.selected != -1 && !this.searchField.else_()) {
            this.keybindList.modules.get(this.keybindList.selected).keyCode = i;
            Hack.saveHacks();
            this.keybindList.selected = -1;
        }
        this.searchField.a(c, i);
        if (this.searchField.void_().length() > 0) {
            final ArrayList<Hack> hackModules = new ArrayList<Hack>();
            for (final Hack cheatModule : Hack.hacks) {
                if (cheatModule.name.toLowerCase().startsWith(this.searchField.void_().toLowerCase())) {
                    hackModules.add(cheatModule);
                }
            }
            this.keybindList.modules = hackModules;
        } else {
            this.keybindList.modules = Hack.hacks;
        }
    }

    public void a(final int i, final int j, final float f) {
        this.keybindList.drawScreen(i, j, f);
        amp.int_();
        this.if__2(this.am, "Manage mods.", this.aq / 2, 16, 16777215);
        this.if__2(this.am, "Adjust mods current state, or keybind.", this.aq / 2, this.ap - 56, 10027008);
        super.a(i, j, f);
        this.toggleButton.K = (this.keybindList.selected >= 0);
        this.clearButton.K = (this.keybindList.selected >= 0);
        this.searchField.long_();
        this.ar.hl.int_("Ammount of mods: " + Hack.hacks.size(), 2, this.ap - 12, 16777215);
    }

    public void y() {
        super.y();
        --this.animTicks;
        this.searchField.c();
    }

    public void x() {
        Hack.saveHacks();
    }
}
