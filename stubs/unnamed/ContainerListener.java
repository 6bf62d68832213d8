// Stand-in for the host game's class ContainerListener: only the members this project calls.
package unnamed;

import java.util.List;

public interface ContainerListener {
    void sendAllContents(Container container, List stacks);

    void sendSlotContents(Container container, int slot, ItemStack stack);

    void sendProgressBarUpdate(Container container, int bar, int value);
}
