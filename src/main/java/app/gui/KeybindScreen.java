package app.gui;

import app.hack.Hack;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

import unnamed.hd;
import unnamed.hx;
import unnamed.ic;

public class KeybindScreen extends hd {

    int selectedIndex;

    public KeybindScreen() {
        this.selectedIndex = -1;
    }

    public void s() {
        final int beginX = aq / 2 - 155;
        for (int i = 0; i < Hack.hacks.size(); ++i) {
            final Hack cheatModule = Hack.hacks.get(i);
            if (cheatModule.getKeyName().equals("") || cheatModule.name == null || cheatModule.name == "") {
                continue;
            }
            this.ao.add(new KeybindButton(i, beginX + i % 4 * 80, this.ap / 6 + 24 * (i >> 2) - 1, 70, 20, cheatModule));
        }
        this.ao.add(new ic(99, this.aq / 2 - 50, this.ap - 30, 100, 20, "Done"));
    }

    protected void a(final ic button) {
        switch (button.L) {
            case 99: {
                this.ar.a((hd) null);
                break;
            }
            // Sent by a mouse click while waiting for a key: clears the binding
            case -999: {
                Hack.hacks.get(selectedIndex).keyCode = 0;
                for (int i = 0; i < this.ao.size(); ++i) {
                    if (this.ao.get(i) instanceof KeybindButton) {
                        final KeybindButton keybindButton = (KeybindButton) this.ao.get(i);
                        if (keybindButton.module == Hack.hacks.get(selectedIndex)) {
                            keybindButton.M = Hack.hacks.get(selectedIndex).getKeyName();
                        }
                    }
                }
                this.selectedIndex = -1;
                break;
            }
            default: {
                this.selectedIndex = button.L;
                button.M = "???";
                break;
            }
        }
    }

    protected void if__6(final char c, final int i) {
        super.if__6(c, i);
        if (this.selectedIndex != -1) {
            Hack.hacks.get(selectedIndex).keyCode = i;
            for (int j = 0; j < this.ao.size(); ++j) {
                if (this.ao.get(j) instanceof KeybindButton) {
                    final KeybindButton keybindButton = (KeybindButton) this.ao.get(j);
                    if (keybindButton.module == Hack.hacks.get(selectedIndex)) {
                        keybindButton.M = Hack.hacks.get(selectedIndex).getKeyName();
                    }
                }
                Hack.saveHacks();
            }
            this.selectedIndex = -1;
        }
    }

    protected void if__5(final int i, final int j, final int k) {
        if (this.selectedIndex != -1) {
            this.a(new ic(-999, 0, 0, ""));
            Hack.saveHacks();
        } else {
            super.if__5(i, j, k);
        }
    }

    public void a(final int i, final int j, final float f) {
        this.p();
        this.if__2(this.am, "Keybinds", this.aq / 2, 12, 16777215);
        super.a(i, j, f);
    }

    public static void drawBorder(final int j, final int k, final int l, final int i1, final int j1, final int k1) {
        a(j + 1, k + 1, l - 1, i1 - 1, j1);
        a(j, k, l, k + 1, k1);
        a(j, i1 - 1, l, i1, k1);
        a(j, k + 1, j + 1, i1 - 1, k1);
        a(l - 1, k + 1, l, i1 - 1, k1);
    }

    public static void drawHoverBorder(final int j, final int k, final int l, final int i1, final int j1, final int k1, final int l1, final int i2, final int j2, final int k2) {
        final boolean hover = j2 > j && j2 < l && k2 > k && k2 < i1;
        if (!hover) {
            drawBorder(j, k, l, i1, j1, k1);
        } else {
            drawBorder(j, k, l, i1, l1, i2);
        }
    }

    public class KeybindButton extends ic {
        Hack module;

        public KeybindButton(final int id, final int x, final int y, final int widthIn, final int heightIn, final Hack m) {
            super(id, x, y, widthIn, heightIn, m.getKeyName());
            this.module = m;
        }

        public void if__4(final Minecraft mc, final int mouseX, final int mouseY) {
            if (this.J) {
                final hx fontrenderer = mc.hl;
                GL11.glBindTexture(3553, mc.hm.for_("/gui/gui.png"));
                GL11.glColor3f(1.0f, 1.0f, 1.0f);
                final boolean flag = mouseX >= this.O && mouseY >= this.N && mouseX < this.O + this.Q && mouseY < this.N + this.P;
                this.new_(flag);
                if (this.K) {
                    KeybindScreen.drawHoverBorder(this.O, this.N, this.O + this.Q, this.N + this.P, Integer.MIN_VALUE, -16777216, Integer.MIN_VALUE, -13395457, mouseX, mouseY);
                } else {
                    KeybindScreen.drawBorder(this.O, this.N, this.O + this.Q, this.N + this.P, -2144128205, -16777216);
                }
                this.a(mc, mouseX, mouseY);
                int j = 14737632;
                if (!this.K) {
                    j = -6250336;
                } else if (flag) {
                    j = -256;
                }
                this.if__2(fontrenderer, this.module.name, this.O + this.Q / 2, this.N + (this.P - 8) / 2 - 5, j);
                if (this.module.keyCode != -1) {
                    this.if__2(fontrenderer, this.M, this.O + this.Q / 2, this.N + (this.P - 8) / 2 + 5, 16777011);
                }
            }
        }
    }
}
