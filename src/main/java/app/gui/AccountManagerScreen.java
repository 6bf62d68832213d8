package app.gui;

import app.hack.Account;

import unnamed.amp;
import unnamed.g6;
import unnamed.hd;
import unnamed.ic;
import unnamed.il;

public class AccountManagerScreen extends hd
{
    protected hd parentScreen;
    public static String pendingText;
    private int   animTicks;
    private ConfigList accountList;
    private final il saver;
    private g6          doneButton;
    ic                  loginButton;
    ic                  removeButton;

    public AccountManagerScreen(final hd parent, final il saver) {
        Account.loadAccounts();
        this.animTicks = -1;
        this.parentScreen = parent;
        this.saver = saver;
    }

    public void s() {
        final amp stringtranslate = amp.int_();
        this.ao.add(this.doneButton = new g6(6, this.aq / 2 - 75, this.ap - 22, stringtranslate.a("gui.done")));

        this.accountList = new ConfigList(this);
        this.accountList.registerScrollButtons(this.ao, 7, 8);
        this.ao.add(new g6(12, this.aq / 2 - 38, this.ap - 44, 75, 20, "Add"));
        this.ao.add(this.loginButton = new g6(14, this.aq / 2 - 75 - 39, this.ap - 44, 75, 20, "Login"));
        this.loginButton.K = (this.accountList.selected >= 0);
        this.ao.add(this.removeButton = new g6(13, this.aq / 2 + 38, this.ap - 44, 75, 20, "Remove"));
        this.removeButton.K = (this.accountList.selected >= 0);
    }

    protected void a(final ic button) {
        if (!button.K) {
            return;
        }
        if (button.L == 5) { } else if (button.L == 6) {
            this.saver.new__2();
            this.ar.a(this.parentScreen);
        } else if (button.L == 12) {
            this.ar.a(new AccountLoginScreen(this, true));
        } else if (button.L == 13) {
            this.accountList.removeSelected();
        } else if (button.L == 14) {
            if (this.accountList.selected >= 0) {
                this.accountList.elementClicked(this.accountList.selected, true);
            }
        } else {
            this.accountList.actionPerformed(button);
        }
    }

    protected void if__5(final int i, final int j, final int k) {
        super.if__5(i, j, k);
    }

    protected void do_(final int i, final int j, final int i2) {
        super.do_(i, j, i2);
    }

    public void a(final int i, final int j, final float f) {
        this.accountList.drawScreen(i, j, f);
        amp.int_();
        this.if__2(this.am, "Change account.", this.aq / 2, 16, 16777215);
        this.if__2(this.am, "Warning: Potatoes can be very EXPLOSIVE.", this.aq / 2, this.ap - 56, 10027008);
        super.a(i, j, f);
        this.loginButton.K = (this.accountList.selected >= 0);
        this.removeButton.K = (this.accountList.selected >= 0);
    }

    public void y() {
        super.y();
        --this.animTicks;
    }

    public void x() {
        Account.saveAccounts();
    }

    static {
        AccountManagerScreen.pendingText = "";
    }
}
