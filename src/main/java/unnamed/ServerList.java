/*
 * In-memory list of ServerData backed by servers.dat in the game's data directory, loaded when the
 * list is built. Only swapServers and updateServer write back on their own; add, remove and set
 * change memory only and need a saveServers call to persist.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class ServerList
{
    private final Minecraft minecraft;
    private final List servers = new ArrayList();

    public ServerList(Minecraft minecraft)
    {
        this.minecraft = minecraft;
        this.loadServers();
    }

    public boolean loadServers()
    {
        try
        {
            // The file is read before the list is cleared, so a read or parse failure leaves the
            // current list as it is and returns false.
            NbtCompound root = NbtIo.readFile(new File(this.minecraft.mcDataDir, "servers.dat"));
            ListTag serverTags = root.getList("servers");
            this.servers.clear();

            for (int i = 0; i < serverTags.size(); ++i)
            {
                this.servers.add(ServerData.fromNbt((NbtCompound)serverTags.get(i)));
            }
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    public void saveServers()
    {
        try
        {
            ListTag serverTags = new ListTag();

            for (ServerData server : (List<ServerData>) this.servers)
            {
                serverTags.add(server.toNbt());
            }

            NbtCompound root = new NbtCompound();
            root.putTag("servers", serverTags);
            // Failures during writing are printed and swallowed, so callers get no signal that the
            // save failed.
            NbtIo.writeFileSafe(root, new File(this.minecraft.mcDataDir, "servers.dat"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public ServerData getServer(int index)
    {
        // An out-of-range index throws from the underlying list.
        return (ServerData)this.servers.get(index);
    }

    public void removeServer(int index)
    {
        this.servers.remove(index);
    }

    public void addServer(ServerData server)
    {
        this.servers.add(server);
    }

    public int getServerCount()
    {
        return this.servers.size();
    }

    public void swapServers(int first, int second)
    {
        // The second element is read through getServer before the first slot is overwritten; then
        // the new order is saved at once.
        ServerData firstServer = this.getServer(first);
        this.servers.set(first, this.getServer(second));
        this.servers.set(second, firstServer);
        this.saveServers();
    }

    public void setServer(int index, ServerData server)
    {
        this.servers.set(index, server);
    }

    /**
     * Reads a fresh list from disk and replaces only the first entry that matches both name and
     * ip. If nothing matches, the file is rewritten unchanged, and if it cannot be read, it is
     * left as it is.
     */
    public static void updateServer(ServerData server)
    {
        ServerList serverList = new ServerList(Minecraft.getMinecraft());
        // The constructor's load ignores the result, so this load supplies the success flag;
        // returning on failure stops saveServers from writing over the file with the list as it
        // stood before.
        if (!serverList.loadServers())
        {
            return;
        }

        for (int i = 0; i < serverList.getServerCount(); ++i)
        {
            ServerData existing = serverList.getServer(i);

            if (existing.name.equals(server.name) && existing.ip.equals(server.ip))
            {
                serverList.setServer(i, server);
                break;
            }
        }

        serverList.saveServers();
    }
}
