// Stand-in for the host game's class EntityPlayerMP: only the members this project calls.
package unnamed;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class EntityPlayerMP extends EntityPlayer implements CommandSource {
    public NetClientHandler connection;
    public final List chunksToSend = new LinkedList();
    public final List destroyedEntityIds = new LinkedList();

    public EntityPlayerMP(World world) {
        super(world);
    }

    public MinecraftServer getServer() {
        return MinecraftServer.getServer();
    }

    public void sendContainerToPlayer(Container container) {}

    public String getCommandSenderName() {
        return username;
    }

    public void sendMessage(String message) {
        if (connection != null) {
            connection.sendPacket(new ChatPacket(message));
        }
    }

    /**
     * Level 0 commands are open to every player, the others to the owner of a single player game.
     */
    public boolean canUseCommand(int level, String command) {
        return level <= 0 || username.equals(getServer().getServerOwner());
    }

    public String translate(String key, Object... args) {
        return Translations.translate(key, args);
    }

    public BlockPos2 getSearchBounds() {
        return getPosition();
    }
}
