package app.gui;

import app.hack.Account;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

import org.lwjgl.input.Keyboard;

import unnamed.ak2;
import unnamed.h0;
import unnamed.hd;
import unnamed.ic;
import unnamed.id;

public class AccountLoginScreen extends hd {
    private hd parentScreen;
    private h0 usernameField;
    private h0 passwordField;
    private String statusMessage;
    boolean addMode = false;
    ic loginButton;

    public AccountLoginScreen(final hd parent, final boolean addMode) {
        this.parentScreen = parent;
        this.addMode = addMode;
    }

    public void y() {
        this.usernameField.c();
        this.passwordField.c();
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
        }
        else if (button.L == 0) {
            if (this.addMode) {
                new Account(this.usernameField.void_(), this.passwordField.void_(), true);
                this.ar.a(this.parentScreen);
                return;
            }
            if (!this.addMode && this.passwordField.void_().length() <= 0) {
                this.ar.hr = new id(this.usernameField.void_(), "");
                this.ar.a(this.parentScreen);
                return;
            }
            this.usernameField.void_();
            this.passwordField.void_();
            try {
                this.statusMessage = "Connecting...";
                new Thread() {
                    public void run() {
                        String params = "";
                        try {
                            params = "user=" + URLEncoder.encode(AccountLoginScreen.this.usernameField.void_(), "UTF-8") + "&password=" + URLEncoder.encode(AccountLoginScreen.this.passwordField.void_(), "UTF-8") + "&version=" + 13;
                        }
                        catch (UnsupportedEncodingException ex) {
                            ex.printStackTrace();
                            return;
                        }
                        final String result = postRequest("https://login.minecraft.net/", params);
                        // A successful reply is a colon-separated list of fields
                        if (result != null && result.contains(":")) {
                            final String[] s = result.split(":");
                            AccountLoginScreen.this.ar.hr = new id(s[2].trim(), s[3].trim());
                            AccountLoginScreen.this.ar.a(AccountLoginScreen.this.parentScreen);
                        }
                        else {
                            AccountLoginScreen.this.statusMessage = ak2.a(result);
                        }
                    }
                }.start();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            this.ar.a(this.parentScreen);
        }
    }

    protected void if__6(final char c, final int i) {
        this.usernameField.a(c, i);
        this.passwordField.a(c, i);
        if (c == '\t') {
            if (this.usernameField.s) {
                this.usernameField.s = false;
                this.passwordField.s = true;
            }
            else {
                this.usernameField.s = true;
                this.passwordField.s = false;
            }
        }
        if (c == '\r') {
            this.a((ic) this.ao.get(0));
        }
    }

    protected void if__5(final int i, final int j, final int k) {
        super.if__5(i, j, k);
        this.usernameField.a(i, j, k);
        this.passwordField.a(i, j, k);
    }

    public static String postRequest(final String urlString, final String urlParameters) {
        HttpsURLConnection connection = null;
        try {
            final URL url = new URL(urlString);
            connection = (HttpsURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Content-Length", Integer.toString(urlParameters.getBytes().length));
            connection.setRequestProperty("Content-Launguage", "en-US");
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.connect();
            final DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(urlParameters);
            wr.flush();
            wr.close();
            final InputStream is = connection.getInputStream();
            final BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            final StringBuffer response = new StringBuffer();
            String line;
            while ((line = rd.readLine()) != null) {
                response.append(line);
                response.append('\r');
            }
            rd.close();
            return response.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void s() {
        Keyboard.enableRepeatEvents(true);
        this.ao.clear();
        this.ao.add(new ic(1, this.aq / 2 - 2, this.ap / 4 + 96 - 12, 98, 20, "Cancel"));
        (this.usernameField = new h0(this.am, this.aq / 2 - 100, 76, 200, 20)).if__7(true);
        this.passwordField = new h0(this.am, this.aq / 2 - 100, 116, 200, 20);
        this.usernameField.int_(44);
        this.loginButton = new ic(0, this.aq / 2 - 2 - 99, this.ap / 4 + 96 - 12, 98, 20, this.addMode ? "Add" : "Login");
        this.loginButton.K = (this.usernameField.void_().length() > 0);
        this.ao.add(this.loginButton);
    }

    public void a(final int i, final int j, final float f) {
        this.p();
        this.if__2(this.am, this.addMode ? "Add an account" : "'Ol Sparrow's Username Changer", this.aq / 2, this.ap / 4 - 60 + 20, 16777215);
        this.a(this.am, "Username (Max 16 characters for offline)", this.aq / 2 - 100, 63, 10526880);
        this.a(this.am, "Password", this.aq / 2 - 100, 104, 10526880);
        this.usernameField.long_();
        this.passwordField.long_();
        if (this.statusMessage != null) {
            if (statusMessage == "Connecting...") {
                this.if__2(this.am, "" + statusMessage, this.aq / 2, this.ap / 4 + 72 + 12, 16777215);
            } else {
                statusMessage = statusMessage.replaceAll("\r", "");
                this.if__2(this.am, "§cLogin Failed: " + statusMessage, this.aq / 2, this.ap / 4 + 72 + 12, 16777215);
            }
        }
        loginButton.K = usernameField.void_().length() > 0;
        super.a(i, j, f);
    }
}
