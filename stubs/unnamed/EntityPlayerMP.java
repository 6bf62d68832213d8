// Stand-in for the host game's class EntityPlayerMP: only the members this project calls.
package unnamed;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class EntityPlayerMP extends EntityPlayer {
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
}
