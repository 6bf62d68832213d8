/*
 * Name input for the waypoint editor; submitting saves through the editor, then clears the name
 * and sets all three colour values to 0, even when the save was refused.
 */
package app.gui.map;

import app.ui.window.TextInputField;

public class WaypointNameField extends TextInputField {

	public WaypointEditor owner;

    public WaypointNameField(String def, int x, int y, int width, int height,
            WaypointEditor owner) {
        super(def, x, y, width, height);
        this.owner = owner;
    }

    @Override
    public void submit(String input) {
        owner.save(owner.waypoint);
        owner.nameField.text = "";
        owner.redValue.setValue(0);
        owner.greenValue.setValue(0);
        owner.blueValue.setValue(0);
    }
}
