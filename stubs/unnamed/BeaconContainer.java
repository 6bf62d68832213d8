// Stand-in for the host game's beacon container: only the members this project calls.
package unnamed;

// Slot 0 is the beacon's payment, 1-27 the main inventory and 28-36 the hotbar. The beacon's
// levels and effects go to the client as progress bars 0, 1 and 2.
public class BeaconContainer extends Container {
    private final Beacon beacon;
    private final World world;
    /** The levels and effects as last sent. */
    private final int[] sentProperties = new int[3];

    public BeaconContainer(InventoryPlayer playerInventory, Beacon beacon) {
        this.beacon = beacon;
        this.world = playerInventory.player.worldObj;
        addSlot(new Slot2(beacon, 0, 136, 110));
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                addSlot(new Slot2(playerInventory, col + row * 9 + 9, 36 + col * 18, 137 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            addSlot(new Slot2(playerInventory, col, 36 + col * 18, 195));
        }
    }

    public void addListener(ContainerListener listener) {
        super.addListener(listener);
        listener.sendProgressBarUpdate(this, 0, beacon.getLevels());
        listener.sendProgressBarUpdate(this, 1, beacon.getPrimaryEffect());
        listener.sendProgressBarUpdate(this, 2, beacon.getSecondaryEffect());
    }

    /**
     * The beacon counts its levels a moment after it is built, so they and the effects are sent
     * again when they change.
     */
    public void detectAndSendChanges() {
        super.detectAndSendChanges();
        int[] properties = {beacon.getLevels(), beacon.getPrimaryEffect(), beacon.getSecondaryEffect()};
        for (int bar = 0; bar < properties.length; ++bar) {
            if (properties[bar] != sentProperties[bar]) {
                sentProperties[bar] = properties[bar];
                for (int i = 0; i < listeners.size(); ++i) {
                    ((ContainerListener) listeners.get(i)).sendProgressBarUpdate(this, bar, properties[bar]);
                }
            }
        }
    }

    public void updateProgressBar(int id, int value) {
        if (id == 0) {
            beacon.setLevels(value);
        } else if (id == 1) {
            beacon.setPrimaryEffect(value);
        } else if (id == 2) {
            beacon.setSecondaryEffect(value);
        }
    }

    // The payment buys the chosen effects and is used up.
    public void setEffects(int primary, int secondary) {
        if (beacon.decrStackSize(0, 1) != null) {
            beacon.setPrimaryEffect(primary);
            beacon.setSecondaryEffect(secondary);
        }
    }

    public boolean canInteractWith(EntityPlayer player) {
        return beacon.isUsableByPlayer(player);
    }

    // Shift-click takes the payment back into the player's slots.
    public ItemStack getStackInSlot(EntityPlayer player, int index) {
        ItemStack payment = beacon.getStackInSlot(0);
        if (index != 0 || payment == null) {
            return null;
        }
        ItemStack copied = payment.copy();
        if (!mergeItemStack(payment, 1, slots.size(), true)) {
            return null;
        }
        beacon.removeStackFromSlot(0);
        return copied;
    }

    // A payment left unused goes back to the player.
    public void returnCarriedItem(EntityPlayer player) {
        super.returnCarriedItem(player);
        ItemStack payment = beacon.removeStackFromSlot(0);
        if (payment != null && !world.isRemote) {
            player.dropPlayerItem(payment);
        }
    }
}
