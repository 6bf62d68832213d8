package unnamed;

import java.net.SocketAddress;

public class UniqueNameLoginHandler extends ServerPlayerList {

	/**
	 * NBT data written from the player who joins with the server owner's name
	 */
	private NbtCompound playerInfo = null;
	
	/**
	 * Create a new handler which rejects logins using the server owner's name
	 * @param server The server
	 */
	public UniqueNameLoginHandler(IntegratedServer server) {
		super(server);
		maxPlayers = 10;
	}
	
	@Override
	protected void onPlayerJoin(EntityPlayerMP who) {
		// Only an exact match snapshots the owner's NBT, and it is written before the superclass
		// join logic runs.
		if (who.getUsername().equals(getServer().getServerOwner())) {
			playerInfo = new NbtCompound();
			who.writeToNBT(playerInfo);
		}
		super.onPlayerJoin(who);
	}
	
	@Override
	public String checkName(SocketAddress address, String name) {
		// Any casing of the owner's name is refused here, before the superclass check runs.
		if (name.equalsIgnoreCase(getServer().getServerOwner())) return "That name is already taken.";
		return super.checkName(address, name);
	}

	public IntegratedServer getServer() {
	    return (IntegratedServer)super.getServerHandle();
    }

	@Override
    public NbtCompound getPlayerInfo() {
        return playerInfo;
    }

	@Override
    public net.minecraft.server.MinecraftServer getServerHandle() {
	    return getServer();
    }
}
