package app.gui;

import app.hack.Account;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;


import org.lwjgl.input.Keyboard;

import unnamed.TextUtil;
import unnamed.TextField;
import unnamed.GuiScreen;
import unnamed.ButtonWidget;
import unnamed.LocalizedName;

public class AccountLoginScreen extends GuiScreen {
    private GuiScreen parentScreen;
    private TextField usernameField;
    private TextField passwordField;
    private String statusMessage;
    boolean addMode = false;
    ButtonWidget loginButton;
    /** The sign-in service; the "client.signInUrl" system property points it elsewhere. */
    public static String signInUrl = System.getProperty("client.signInUrl", "https://login.minecraft.net/");

    public AccountLoginScreen(final GuiScreen parent, final boolean addMode) {
        this.parentScreen = parent;
        this.addMode = addMode;
    }

    public void updateScreen() {
        this.usernameField.updateCursorCounter();
        this.passwordField.updateCursorCounter();
    }

    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
    }

    protected void actionPerformed(final ButtonWidget button) {
        if (!button.enabled) {
            return;
        }
        if (button.buttonId == 1) {
            this.mc.displayGuiScreen(this.parentScreen);
        }
        else if (button.buttonId == 0) {
            if (this.addMode) {
                new Account(this.usernameField.getText(), this.passwordField.getText(), true);
                this.mc.displayGuiScreen(this.parentScreen);
                return;
            }
            if (!this.addMode && this.passwordField.getText().length() <= 0) {
                this.mc.session = new LocalizedName(this.usernameField.getText(), "");
                this.mc.displayGuiScreen(this.parentScreen);
                return;
            }
            this.usernameField.getText();
            this.passwordField.getText();
            try {
                this.statusMessage = "Connecting...";
                new Thread() {
                    public void run() {
                        String params = "";
                        try {
                            params = "user=" + URLEncoder.encode(AccountLoginScreen.this.usernameField.getText(), "UTF-8") + "&password=" + URLEncoder.encode(AccountLoginScreen.this.passwordField.getText(), "UTF-8") + "&version=" + 13;
                        }
                        catch (UnsupportedEncodingException ex) {
                            ex.printStackTrace();
                            return;
                        }
                        final String result = postRequest(signInUrl, params);
                        // A successful reply is a colon-separated list of fields
                        if (result != null && result.contains(":")) {
                            final String[] s = result.split(":");
                            AccountLoginScreen.this.mc.session = new LocalizedName(s[2].trim(), s[3].trim());
                            AccountLoginScreen.this.mc.displayGuiScreen(AccountLoginScreen.this.parentScreen);
                        }
                        else {
                            AccountLoginScreen.this.statusMessage = TextUtil.stripFormatting(result);
                        }
                    }
                }.start();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            this.mc.displayGuiScreen(this.parentScreen);
        }
    }

    protected void keyTyped(final char typedChar, final int keyCode) {
        this.usernameField.textboxKeyTyped(typedChar, keyCode);
        this.passwordField.textboxKeyTyped(typedChar, keyCode);
        if (typedChar == '\t') {
            if (this.usernameField.focused) {
                this.usernameField.focused = false;
                this.passwordField.focused = true;
            }
            else {
                this.usernameField.focused = true;
                this.passwordField.focused = false;
            }
        }
        if (typedChar == '\r') {
            this.actionPerformed(this.loginButton);
        }
    }

    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.usernameField.mouseClicked(mouseX, mouseY, mouseButton);
        this.passwordField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    public static String postRequest(final String urlString, final String urlParameters) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urlString).openConnection();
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
            final BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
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

    public void initGui() {
        Keyboard.enableRepeatEvents(true);
        this.buttonList.clear();
        this.buttonList.add(new ButtonWidget(1, this.width / 2 - 2, this.height / 4 + 96 - 12, 98, 20, "Cancel"));
        (this.usernameField = new TextField(this.fontRenderer, this.width / 2 - 100, 76, 200, 20)).setFocused(true);
        this.passwordField = new TextField(this.fontRenderer, this.width / 2 - 100, 116, 200, 20);
        this.usernameField.setMaxStringLength(44);
        this.loginButton = new ButtonWidget(0, this.width / 2 - 2 - 99, this.height / 4 + 96 - 12, 98, 20, this.addMode ? "Add" : "Login");
        this.loginButton.enabled = (this.usernameField.getText().length() > 0);
        this.buttonList.add(this.loginButton);
    }

    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, this.addMode ? "Add an account" : "'Ol Sparrow's Username Changer", this.width / 2, this.height / 4 - 60 + 20, 16777215);
        this.drawString(this.fontRenderer, "Username (Max 16 characters for offline)", this.width / 2 - 100, 63, 10526880);
        this.drawString(this.fontRenderer, "Password", this.width / 2 - 100, 104, 10526880);
        this.usernameField.drawTextBox();
        this.passwordField.drawTextBox();
        if (this.statusMessage != null) {
            if (statusMessage == "Connecting...") {
                this.drawCenteredString(this.fontRenderer, "" + statusMessage, this.width / 2, this.height / 4 + 72 + 12, 16777215);
            } else {
                statusMessage = statusMessage.replaceAll("\r", "");
                this.drawCenteredString(this.fontRenderer, "§cLogin Failed: " + statusMessage, this.width / 2, this.height / 4 + 72 + 12, 16777215);
            }
        }
        loginButton.enabled = usernameField.getText().length() > 0;
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
