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
        owner.redSlider.setValue(0);
        owner.greenSlider.setValue(0);
        owner.blueSlider.setValue(0);
    }
}
