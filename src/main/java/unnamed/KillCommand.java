/*
 * The "kill" command is usable at permission level 0; it deals 1000 out-of-world damage to the
 * sender's player and then sends a message.
 */
package unnamed;

public class KillCommand extends CommandBase {

    public String getName() {
        return "kill";
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 0;
    }

    public void execute(CommandSource sender, String[] args) {
        getPlayer(sender).attackEntityFrom(DamageSource.OUT_OF_WORLD, 1000);
        sender.sendMessage("Ouch. That looks like it hurt.");
    }
}
