package app.ui.window;

import app.hack.Client;

public class XraySettingsScreen extends DraggableWindow
{
    public XraySettingsScreen(String name, int x, int y, int width, int height)
    {
        super(name, x, y, width, height);
        active = false;
    }

    @Override
    public void initialize()
    {
        addChild(new ValueSlider(Client.brightnessValue, 2, 16, 120, 11, 10.0F, "#.#", this));
        addChild(new ValueSlider(Client.flightSpeed, 2, 30, 120, 11, 10.0F, "#.#", this));
        addChild(new ValueSlider(Client.runSpeed, 2, 44, 120, 11, 10.0F, "#.#", this));
        addChild(new ValueSlider(Client.jumpHeight, 2, 58, 120, 11, 10.0F, "#.#", this));
        addChild(new ValueSlider(Client.stepHeight, 2, 72, 120, 11, 10.0F, "#.#", 0.5F, this));
        addChild(new ValueSlider(Client.mineSpeed, 2, 86, 120, 11, 1.0F, "#.##", this));

        active = false;
    }

    @Override
    public void drawContent(int originX, int originY) {}
}
