/*
 * The "seed" command reports the world seed and needs level 2 unless the server is single-player.
 */
package unnamed;

public class SeedCommand extends CommandBase {

    @Override
    public boolean canUse(CommandSource sender) {
        return net.minecraft.server.MinecraftServer.getServer().isSinglePlayer() || super.canUse(sender);
    }

    public String getName() {
        return "seed";
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }

    public void execute(CommandSource sender, String[] args) {
        // A player sees their own world's seed; any other sender gets the seed of world 0.
        World world = sender instanceof EntityPlayer?((EntityPlayer)sender).worldObj:net.minecraft.server.MinecraftServer.getServer().getWorld(0);
        sender.sendMessage("Seed: " + world.getSeed());
    }
}
