// Stand-in for the host game's class CraftingResultSlot: only the members this project calls.
package unnamed;

public class CraftingResultSlot extends Slot2 {
}
