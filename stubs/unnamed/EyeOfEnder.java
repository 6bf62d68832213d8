// Stand-in for the host game's class EyeOfEnder: only the members this project calls.
package unnamed;

public class EyeOfEnder extends ItemStack {
}
