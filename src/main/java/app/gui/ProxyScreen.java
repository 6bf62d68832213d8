package app.gui;

import java.util.Random;

import org.lwjgl.input.Keyboard;

import app.hack.Client;
import unnamed.h0;
import unnamed.hd;
import unnamed.ic;

public class ProxyScreen extends hd {
    private hd parentScreen;
    private h0 proxyField;
    ic setButton;

    public ProxyScreen(final hd parent) {
        this.setButton = new ic(0, this.aq / 2 - 2 - 99, this.ap / 4 + 96 - 12, 98, 20, "Set");
        this.parentScreen = parent;
    }

    public void y() {
        this.proxyField.c();
    }

    public void x() {
        Keyboard.enableRepeatEvents(false);
    }

    protected void a(final ic button) {
        if (!button.K) {
            return;
        }
        if (button.L == 1) {
           this.ar.a(this.parentScreen);
        } else if (button.L == 0) {
            if (this.proxyField.void_().length() > 0 && this.proxyField.void_().contains(":")) {
                final String[] s = this.proxyField.void_().split(":");
                System.setProperty("socksProxyHost", s[0]);
                System.setProperty("socksProxyPort", s[1]);
                Client.statusText = proxyField.void_();
            }else
            {
                System
                        .setProperty("socksProxyHost", "");
                Client.statusText = "None";
            }
        } else {
            this.ar.a(this.parentScreen);
        }
    }
    public String randomIp()
    {
       return new Random().nextInt(100)+"."+new Random().nextInt(1000)+"."+new Random().nextInt(1000)+"."+new Random().nextInt(100);
    }

    protected void if__6(final char c, final int i) {
        this.proxyField.a(c, i);
        if (c == '\r') {
            this.a((ic)this.ao.get(0));
        }
    }

    protected void if__5(final int i, final int j, final int k) {
        super.if__5(i, j, k);
        this.proxyField.a(i, j, k);
    }

    public void s() {
        Keyboard.enableRepeatEvents(true);
        this.ao.clear();
        this.ao.add(new ic(1, this.aq / 2 - 2, this.ap / 4 + 96 - 12, 98, 20, "Done"));
        this.proxyField = new h0(this.am, this.aq / 2 - 102, this.ap / 4 + 54, 200, 20);
        this.proxyField.int_(44);
        this.setButton = new ic(0, this.aq / 2 - 2 - 99, this.ap / 4 + 96 - 12, 98, 20, "Set");
        this.setButton.K = (this.proxyField.void_().length() > 0);
        this.ao.add(this.setButton);
    }

    public void a(final int i, final int j, final float f) {
        this.setButton.K = (this.proxyField.void_().length() > 0);
        this.p();
        this.a(this.am, "Type proxy here. EX: 203.0.113.70:1877", this.aq / 2 - 102, this.ap / 4 + 34, 16777215);
        this.a(this.am, "Leave blank for none.", this.aq / 2 - 102, this.ap / 4 + 44, 10526880);
        this.proxyField.long_();
        super.a(i, j, f);
        this.ar.hl.int_("§4Proxy: §f" + Client.statusText, 2, 22, 16777215);
    }
}
