/*
 * The "toggledownfall" command needs level 2; it flips rain in worlds[0] and then notifies admins.
 */
package unnamed;

public class ToggleDownfallCommand extends CommandBase {

    public String getName() {
        return "toggledownfall";
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }

    public void execute(CommandSource sender, String[] args) {
        this.toggleDownfall();
        notifyAdmins(sender, "commands.downfall.success", new Object[0]);
    }

    protected void toggleDownfall() {
        net.minecraft.server.MinecraftServer.getServer().worlds[0].toggleRain();
        // Thundering is set to true on every use, whether rain was just turned on or off.
        net.minecraft.server.MinecraftServer.getServer().worlds[0].getWorldInfo().setThundering(true);
    }
}
