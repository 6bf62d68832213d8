/*
 * Edits an existing waypoint or creates a new one, using a name field, three colour sliders, a
 * colour preview and an Ok button. While editing, values live in the three Value fields. They are
 * copied to the waypoint, or used to create one, only in save, which also collapses the window.
 * onTick then drops a collapsed editor from the windows list.
 */
package app.gui.map;

import app.hack.Value;
import app.hack.Waypoint;
import app.ui.window.DraggableWindow;
import app.ui.window.DrawUtils;
import app.ui.window.ValueSlider;

import java.util.Random;

public class WaypointEditor extends DraggableWindow {
    public Value redValue;
    public Value greenValue;
    public Value blueValue;
    public WaypointNameField nameField;
    public int selected;
    /**
     * Null when creating a waypoint; save treats it as an existing one only when
     * Waypoint.waypoints contains it.
     */
    Waypoint waypoint;
    ValueSlider redSlider = null;
    ValueSlider greenSlider = null;
    ValueSlider blueSlider = null;

    public WaypointEditor(String title, int x, int y, int width, int height,
            Waypoint waypoint) {
        super(title, x, y, width, height);
        // Moves this window to the head of the shared windows list.
        windows.remove(this);
        windows.add(0, this);
        this.waypoint = waypoint;
        // Called here so the name field and the values exist before the first draw, key press or
        // click.
        initialize();
        this.visible = true;
    }

    @Override
    public void initialize() {
        this.visible = true;
        if (waypoint != null) {
            this.nameField =
                new WaypointNameField(waypoint.name, 2, 16, 98, 12, this);
            redValue = new Value("Red", waypoint.red);
            greenValue = new Value("Green", waypoint.green);
            blueValue = new Value("Blue", waypoint.blue);
        } else {
            // A new waypoint starts with random components from 1/255 to 1: nextInt(255) returns 0
            // to 254, and 1 is added.
            redValue =
                new Value("Red", (new Random().nextInt(255) + 1) / 255.0F);
            greenValue =
                new Value("Green", (new Random().nextInt(255) + 1) / 255.0F);
            blueValue =
                new Value("Blue", (new Random().nextInt(255) + 1) / 255.0F);
            this.nameField =
                new WaypointNameField("Waypoint " + Waypoint.generateName(), 2,
                        16, 104, 12, this);
        }
    }

    @Override
    public void drawContent(int mouseX, int mouseY) {
        // Sliders are built on the first draw from the values made in initialize; the null check
        // keeps them from being added again on later frames.
        if (redSlider == null || greenSlider == null || blueSlider == null) {
        redSlider = new ValueSlider(redValue, 2, 28, 20, 11, 1.0F, "#.#", this);
        greenSlider = new ValueSlider(greenValue, 2, 41, 20, 11, 1.0F, "#.#", this);
        blueSlider = new ValueSlider(blueValue, 2, 54, 20, 11, 1.0F, "#.#", this);
        addChild(redSlider);
        addChild(greenSlider);
        addChild(blueSlider);
        }

        this.visible = true;
        nameField.x = x + 2;
        // The name field is moved along with the window on every frame.
        nameField.y = y + 8;
        nameField.draw(mouseX, mouseY);
    	// Ok is active only when the name is non-empty and is either unused or belongs to a
    	// waypoint already in the list. While inactive, it gets -1 as the mouse position so it
    	// never shows as hovered; save checks the same condition.
    	DrawUtils.drawFlatButton(x + width / 2 - 20, y + height - 12, x + width
                / 2 + 20, y + height - 2, nameField.text.length() > 0 && (!Waypoint.nameExists(nameField.text) || Waypoint.waypoints.contains(waypoint)), nameField.text.length() > 0 && (!Waypoint.nameExists(nameField.text) || Waypoint.waypoints.contains(waypoint)) ? mouseX : -1.0F, nameField.text.length() > 0 && (!Waypoint.nameExists(nameField.text) || Waypoint.waypoints.contains(waypoint)) ? mouseY : -1.0F); 
        minecraft.fontRenderer.drawStringDefault("Ok", x + width / 2 - 7,
                y + height - 10, 0xffffff);
        this.drawBorderedBox(x + width - 16, y + 2, x + width - 5, y + 10,
                    1.8F, 0xff333333, 0xff555555);
        minecraft.fontRenderer.drawStringDefault("X", x + width - 13, y + 3, 0x900000);
        // Preview swatch filled with the current slider colour.
        DrawUtils.drawPanelButton(x + width / 2 - 10, y + height - 32, x
                + width / 2 + 10, y + height - 32 + 18, true, mouseX, mouseY);
        DrawUtils.drawGradientRect(x + width / 2 - 10, y + height - 32, x
                + width / 2 + 10, y + height - 32 + 18, redValue.getValue(),
                greenValue.getValue(), blueValue.getValue(), 1);
    }

    @Override
    public void onKeyTyped(char c, int keyCode) {
        this.visible = true;
        nameField.keyTyped(c, keyCode);
    }

    @Override
    public void onTick() {
        this.visible = true;
        nameField.tick();
        // A collapsed editor removes itself, so both the title-bar box and a successful save close
        // it on the next tick.
        if (!expanded)
            windows.remove(this);
    }

    @Override
    public void handleMouseClick(int mouseX, int mouseY) {
        this.visible = true;
        super.handleMouseClick(mouseX, mouseY);

        nameField.mouseClicked(mouseX, mouseY);
        // The hit area matches the drawn Ok button; save itself rejects an invalid name.
        boolean hovered =
            mouseX > x + width / 2 - 20 && mouseX < x + width / 2 + 20
                    && mouseY > y + height - 12 && mouseY < y + height - 2;
        if (hovered) {
            save(waypoint);
        }
    }

    public void save(Waypoint waypointInput) {
        if (nameField.text.length() > 0 && (!Waypoint.nameExists(nameField.text) || Waypoint.waypoints.contains(waypointInput))) {
        // An existing waypoint is updated in place. Otherwise a new one is created at the player's
        // position, and the message Waypoint.create returns is posted to chat.
        if (Waypoint.waypoints.contains(waypointInput)) {
            waypointInput.red = redValue.getValue();
            waypointInput.green = greenValue.getValue();
            waypointInput.blue = blueValue.getValue();
            waypointInput.name = nameField.text;
        } else {
            minecraft.ingameGUI.getChatGui().addMessage(Waypoint.create(nameField.text,
                    minecraft.thePlayer.posX, minecraft.thePlayer.posY, minecraft.thePlayer.posZ,
                    redValue.getValue(), greenValue.getValue(),
                    blueValue.getValue()));
        }
        // Writes all waypoints and collapses the editor; neither happens when the name check
        // fails.
        Waypoint.saveWaypoints();
        this.expanded = false;
        }
    }
}
