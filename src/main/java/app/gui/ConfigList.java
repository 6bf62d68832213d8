package app.gui;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.minecraft.client.Minecraft;

import app.hack.Account;

import unnamed.ScrollList;
import unnamed.LocalizedName;
import unnamed.Tessellator;

/**
 * The saved accounts of AccountManagerScreen. A click selects one; a double click signs in with
 * it: offline when it has no password, else through AccountLoginScreen's sign-in.
 */
public class ConfigList extends ScrollList {
    final AccountManagerScreen parent;
    public int selected = -1;

    public ConfigList(AccountManagerScreen parent) {
        super(parent.mc, parent.width, parent.height, 32, parent.height - 58, 12);
        this.parent = parent;
    }

    @Override
    protected int getItemCount() {
        return Account.accounts.size();
    }

    @Override
    public void elementClicked(int index, boolean doubleClick) {
        this.selected = index;
        if (doubleClick && index >= 0 && index < Account.accounts.size()) {
            Account account = Account.accounts.get(index);
            if (account.password.length() == 0) {
                this.parent.mc.session = new LocalizedName(account.username, "");
            } else {
                final Minecraft minecraft = this.parent.mc;
                final String params;
                try {
                    params = "user=" + URLEncoder.encode(account.username, "UTF-8") + "&password=" + URLEncoder.encode(account.password, "UTF-8") + "&version=" + 13;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return;
                }
                new Thread() {
                    public void run() {
                        String result = AccountLoginScreen.postRequest(AccountLoginScreen.signInUrl, params);
                        if (result != null && result.contains(":")) {
                            String[] s = result.split(":");
                            minecraft.session = new LocalizedName(s[2].trim(), s[3].trim());
                        }
                    }
                }.start();
            }
        }
    }

    @Override
    protected boolean isSelected(int index) {
        return index == this.selected;
    }

    @Override
    protected void refreshElements() {
    }

    @Override
    protected void drawSlot(int index, int x, int y, int slotHeight, Tessellator tessellator) {
        Account account = Account.accounts.get(index);
        this.parent.drawCenteredString(this.parent.fontRenderer, account.username + (account.password.length() == 0 ? " (offline)" : ""), this.parent.width / 2, y + 1, 0xffffff);
    }

    public void removeSelected() {
        if (this.selected >= 0 && this.selected < Account.accounts.size()) {
            Account.accounts.remove(this.selected);
            this.selected = -1;
        }
    }
}
