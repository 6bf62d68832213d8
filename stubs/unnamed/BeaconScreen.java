// Stand-in for the host game's class BeaconScreen: only the members this project calls.
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The beacon opened by the player: its payment slot over the player's inventory, a row of effect
 * buttons for each of the first three tiers, the fourth tier's (regeneration, and the primary
 * effect again for its level II) beside them, and Done and Cancel. The effects chosen are kept on
 * the beacon the server's levels and effects were read into; Done sends them with the payment.
 */
public class BeaconScreen extends ContainerScreen {
    public static final String EFFECTS_CHANNEL = "Beacon";
    private final Beacon beacon;
    /** The primary effect the buttons were made for. */
    private int buttonsPrimary;

    public BeaconScreen(InventoryPlayer inventory, Beacon beacon) {
        super(new BeaconContainer(inventory, beacon));
        this.beacon = beacon;
        this.backgroundWidth = 230;
        this.backgroundHeight = 219;
    }

    /**
     * An effect button's id is its tier times 256 plus its effect.
     */
    @Override
    public void initGui() {
        super.initGui();
        this.buttonsPrimary = this.beacon.getPrimaryEffect();

        for (int tier = 0; tier < 4; ++tier) {
            Potion[] effects = Beacon.beaconEffects[tier];
            int left = tier < 3 ? this.guiLeft + 24 : this.guiLeft + 140;
            int top = tier < 3 ? this.guiTop + 22 + tier * 25 : this.guiTop + 47;

            for (int i = 0; i < effects.length; ++i) {
                this.buttonList.add(new BeaconEffectButton(this, tier << 8 | effects[i].id, left + i * 24, top, effects[i].id, tier));
            }

            if (tier == 3 && this.buttonsPrimary > 0) {
                this.buttonList.add(new BeaconEffectButton(this, tier << 8 | this.buttonsPrimary, left + effects.length * 24, top, this.buttonsPrimary, tier));
            }
        }

        this.buttonList.add(new DoneButton(this, -1, this.guiLeft + 164, this.guiTop + 107));
        this.buttonList.add(new CancelButton(this, -2, this.guiLeft + 190, this.guiTop + 107));
    }

    /**
     * A tier's buttons work once the beacon has its levels; the chosen effects show selected, and
     * Done works with a primary effect and a payment.
     */
    @Override
    public void updateScreen() {
        if (this.buttonsPrimary != this.beacon.getPrimaryEffect()) {
            this.buttonList.clear();
            this.initGui();
        }

        for (int i = 0; i < this.buttonList.size(); ++i) {
            BeaconButton button = (BeaconButton) this.buttonList.get(i);
            int tier = button.buttonId >> 8;
            int effect = button.buttonId & 255;

            if (button instanceof DoneButton) {
                button.enabled = this.beacon.getPrimaryEffect() > 0 && this.container.getSlot(0).getHasStack();
            } else if (button instanceof BeaconEffectButton) {
                button.enabled = this.beacon.getLevels() > tier;
                button.setSelected(effect == (tier < 3 ? this.beacon.getPrimaryEffect() : this.beacon.getSecondaryEffect()));
            }
        }
    }

    @Override
    protected void actionPerformed(ButtonWidget button) {
        if (button instanceof DoneButton) {
            String effects = this.beacon.getPrimaryEffect() + " " + this.beacon.getSecondaryEffect();
            this.mc.getNetHandler().sendPacket(new PacketCustomPayload(this.container.windowId, EFFECTS_CHANNEL, effects, effects.length()));
            this.keyTyped('\0', 1);
        } else if (button instanceof CancelButton) {
            this.keyTyped('\0', 1);
        } else if (button.buttonId >> 8 < 3) {
            if (this.beacon.getSecondaryEffect() == this.beacon.getPrimaryEffect()) {
                this.beacon.setSecondaryEffect(0);
            }

            this.beacon.setPrimaryEffect(button.buttonId & 255);
        } else {
            this.beacon.setSecondaryEffect(button.buttonId & 255);
        }
    }

    /**
     * The name of the button under the mouse is drawn over everything.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);

        for (int i = 0; i < this.buttonList.size(); ++i) {
            ButtonWidget button = (ButtonWidget) this.buttonList.get(i);

            if (button.isHovered()) {
                button.mouseReleased(mouseX, mouseY);
            }
        }
    }

    public void drawTooltip(String text, int x, int y) {
        this.drawTextTooltip(text, x, y);
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.textureManager.bindTexture(this.mc.textureManager.getTexture("/gui/beacon.png"));
        this.drawTexturedModalRect(this.guiLeft, this.guiTop, 0, 0, this.backgroundWidth, this.backgroundHeight);
    }
}
