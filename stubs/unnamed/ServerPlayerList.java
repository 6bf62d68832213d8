// Stand-in for the host game's class ServerPlayerList: only the members this project calls.
package unnamed;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/**
 * The players on a server, and sending to them.
 */
public class ServerPlayerList {

    private final MinecraftServer server;
    public final List players = new ArrayList();
    protected int maxPlayers = 8;
    /**
     * How far, in blocks, players are sent what happens around them (ten chunks).
     */
    private int viewDistance = 160;

    public ServerPlayerList(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServerHandle() {
        return this.server;
    }

    /**
     * Makes the named player at the overworld's spawn, puts it into that world and connects it
     * (see connectPlayer).
     */
    public EntityPlayerMP joinPlayer(NetworkConnection connection, String name) {
        ServerWorld world = this.server.worlds[0];
        EntityPlayerMP player = new EntityPlayerMP(world);
        player.username = name;
        BlockPos2 spawn = world.getSpawnPoint();
        player.setLocationAndAngles(spawn.x + 0.5D, spawn.y, spawn.z + 0.5D, 0.0F, 0.0F);

        // A player who played here before comes back as it left.
        if (world.getSaveHandler().getPlayerFileData() != null) {
            world.getSaveHandler().getPlayerFileData().readPlayerData(player);
        }

        world.spawnEntityInWorld(player);
        connectPlayer(connection, player);
        return player;
    }

    /**
     * Gives the player a server handler on the connection, adding the player to the list if not
     * already on it. Over a connection the player then joins its client: see sendJoinData.
     */
    public void connectPlayer(NetworkConnection connection, EntityPlayerMP player) {
        player.connection = new NetClientHandler(this.server, connection, player);

        if (!this.players.contains(player)) {
            onPlayerJoin(player);
        }

        if (connection != null) {
            sendJoinData(player);
        }
    }

    /**
     * The player takes the world's game mode (unless it has one), which sends its abilities, and
     * its client is sent the join data with that mode, its held slot, position, the time, the
     * weather, the player list (where every player is told of it) and its slots; then it watches
     * the chunks around it.
     */
    protected void sendJoinData(EntityPlayerMP player) {
        ServerWorld world = (ServerWorld) player.worldObj;
        WorldInfo info = world.getWorldInfo();
        player.interactionController.initGameType(info.getGameType());
        NetClientHandler connection = player.connection;
        connection.sendPacket(new ItemDataPacket(player.entityId, info.getWorldType(), player.interactionController.getGameType(), info.isHardcore(), world.provider.dimensionId, world.difficulty, world.getHeight(), this.maxPlayers));
        connection.sendPacket(new HeldItemChangePacket(player.inventory.currentItem));
        connection.sendPacket(new PositionRotationPacket(player.posX, player.posY, player.posY + 1.62D, player.posZ, player.rotationYaw, player.rotationPitch, false));
        connection.sendPacket(new UuidPacket(world.getWorldTime(), info.dayTime));

        if (world.isRaining()) {
            connection.sendPacket(new PacketCoords(1, 0));
        }

        sendToAll(new PlayerListPacket(player.getUsername(), true, 0));

        for (int i = 0; i < this.players.size(); ++i) {
            EntityPlayerMP other = (EntityPlayerMP) this.players.get(i);

            if (other != player) {
                connection.sendPacket(new PlayerListPacket(other.getUsername(), true, 0));
            }
        }

        player.sendContainerToPlayer(player.inventoryContainer);
        world.getPlayerChunkManager().addPlayer(player);
    }

    /**
     * Moves the player from its world to the dimension's, at its place scaled by eight into the
     * Nether and out of it, where that world's PortalPlacer puts it by a portal (building one when
     * none is near); its client is then sent the join data of the new world.
     */
    public void transferPlayerToDimension(EntityPlayerMP player, int dimension) {
        double scale = dimension == -1 ? 0.125D : player.worldObj.provider.dimensionId == -1 ? 8.0D : 1.0D;
        ServerWorld to = leaveWorld(player, dimension);
        player.setLocationAndAngles(player.posX * scale, player.posY, player.posZ * scale, player.rotationYaw, player.rotationPitch);
        to.getPortalPlacer().teleportEntity(player, player.posX, player.posY, player.posZ, player.rotationYaw);
        to.spawnEntityInWorld(player);
        sendJoinData(player);
    }

    /**
     * Takes the player, alive, out of its world and the chunks it watched there, and gives it the
     * world of the dimension, which it returns.
     */
    private ServerWorld leaveWorld(EntityPlayerMP player, int dimension) {
        ServerWorld from = (ServerWorld) player.worldObj;
        ServerWorld to = this.server.getWorld(dimension);
        from.getPlayerChunkManager().removePlayer(player);
        from.removeEntity(player);
        player.isDead = false;
        player.worldObj = to;
        player.dimension = dimension;
        player.interactionController.world = to;
        return to;
    }

    protected void onPlayerJoin(EntityPlayerMP player) {
        this.players.add(player);
    }

    /**
     * A dead player comes back at the overworld's spawn, alive; its client is told, then placed,
     * or, when the player died in another world, moved to the overworld as
     * transferPlayerToDimension moves it (no portal is looked for).
     */
    public void respawnPlayer(EntityPlayerMP player) {
        boolean home = player.worldObj == this.server.worlds[0];
        ServerWorld world = home ? this.server.worlds[0] : leaveWorld(player, 0);
        BlockPos2 spawn = world.getSpawnPoint();
        player.respawn();
        player.setLocationAndAngles(spawn.x + 0.5D, spawn.y, spawn.z + 0.5D, 0.0F, 0.0F);

        if (!world.loadedEntityList.contains(player)) {
            world.spawnEntityInWorld(player);
            // The entries let the player go and take it back on the next tick, once the removals
            // queued at its death have been sent.
            world.getEntityTracker().updateEntitiesForPlayer(player);
        }

        player.connection.sendPacket(new MapInfoPacket(world.provider.dimensionId, (byte) world.difficulty, world.getWorldInfo().getWorldType(), world.getHeight(), player.interactionController.getGameType()));

        if (home) {
            player.connection.sendPacket(new PositionRotationPacket(player.posX, player.posY, player.posY + 1.62D, player.posZ, player.rotationYaw, player.rotationPitch, false));
            world.getPlayerChunkManager().updatePlayerPertinentChunks(player);
        } else {
            sendJoinData(player);
        }
    }

    /**
     * The player is saved and leaves the list, its world and the chunks it watched; every player
     * is told.
     */
    public void removePlayer(EntityPlayerMP player) {
        ServerWorld world = (ServerWorld) player.worldObj;

        if (world.getSaveHandler().getPlayerFileData() != null) {
            world.getSaveHandler().getPlayerFileData().writePlayerData(player);
        }

        this.players.remove(player);
        world.getPlayerChunkManager().removePlayer(player);
        world.removeEntity(player);
        sendToAll(new PlayerListPacket(player.getUsername(), false, 0));
    }

    /**
     * Why the name may not join, or null when it may.
     */
    public String checkName(SocketAddress address, String name) {
        if (this.players.size() >= this.maxPlayers) {
            return "The server is full";
        } else if (getPlayer(name) != null) {
            return "A player named " + name + " is already here";
        } else {
            return null;
        }
    }

    /**
     * Saved data of a player who is not on the list; none is kept here.
     */
    public NbtCompound getPlayerInfo() {
        return null;
    }

    /**
     * The player of that name, ignoring case, or null.
     */
    public EntityPlayerMP getPlayer(String name) {
        for (int i = 0; i < this.players.size(); ++i) {
            EntityPlayerMP player = (EntityPlayerMP) this.players.get(i);

            if (player.getUsername().equalsIgnoreCase(name)) {
                return player;
            }
        }

        return null;
    }

    public int getPlayerCount() {
        return this.players.size();
    }

    public int getMaxPlayers() {
        return this.maxPlayers;
    }

    public int getViewDistance() {
        return this.viewDistance;
    }

    public String[] getAllUsernames() {
        String[] names = new String[this.players.size()];

        for (int i = 0; i < names.length; ++i) {
            names[i] = ((EntityPlayerMP) this.players.get(i)).getUsername();
        }

        return names;
    }

    public String getPlayerListText() {
        return StringHelper.joinNames(getAllUsernames());
    }

    public void sendToAll(Packet packet) {
        for (int i = 0; i < this.players.size(); ++i) {
            ((EntityPlayerMP) this.players.get(i)).connection.sendPacket(packet);
        }
    }

    public void sendToAllNear(double x, double y, double z, double range, int dimension, Packet packet) {
        sendToAllNearExcept(null, x, y, z, range, dimension, packet);
    }

    /**
     * Sends to the players in the dimension within range of x, y, z, leaving out the given one.
     */
    public void sendToAllNearExcept(EntityPlayer except, double x, double y, double z, double range, int dimension, Packet packet) {
        for (int i = 0; i < this.players.size(); ++i) {
            EntityPlayerMP player = (EntityPlayerMP) this.players.get(i);

            if (player != except && player.worldObj.provider.dimensionId == dimension) {
                double dx = x - player.posX;
                double dy = y - player.posY;
                double dz = z - player.posZ;

                if (dx * dx + dy * dy + dz * dz < range * range) {
                    player.connection.sendPacket(packet);
                }
            }
        }
    }

    /**
     * Sends a chat line to every player and writes it to the server log.
     */
    public void broadcastMessage(String message) {
        MinecraftServer.logger.info(message);
        sendToAll(new ChatPacket(message));
    }

    /**
     * The players within minRadius..maxRadius of the position (0 for no bound) whose experience
     * level lies in minLevel..maxLevel and, unless gameType is NOT_SET's id, whose game mode has
     * that id; nearest first, and maxResults above 0 keeps that many.
     */
    public List findPlayers(final BlockPos2 position, int minRadius, int maxRadius, int maxResults, int gameType, int minLevel, int maxLevel) {
        List matches = new ArrayList();

        for (int i = 0; i < this.players.size(); ++i) {
            EntityPlayerMP player = (EntityPlayerMP) this.players.get(i);
            double distanceSq = distanceSq(player, position);

            if (minRadius > 0 && distanceSq < (double) minRadius * minRadius) {
                continue;
            }

            if (maxRadius > 0 && distanceSq > (double) maxRadius * maxRadius) {
                continue;
            }

            if (player.experienceLevel < minLevel || player.experienceLevel > maxLevel) {
                continue;
            }

            if (gameType != GameType.NOT_SET.getId() && gameType != player.interactionController.getGameType().getId()) {
                continue;
            }

            matches.add(player);
        }

        if (maxResults > 0) {
            Collections.sort(matches, new Comparator() {
                public int compare(Object a, Object b) {
                    return Double.compare(distanceSq((EntityPlayerMP) a, position), distanceSq((EntityPlayerMP) b, position));
                }
            });

            if (matches.size() > maxResults) {
                matches = new ArrayList(matches.subList(0, maxResults));
            }
        }

        return matches;
    }

    private static double distanceSq(EntityPlayerMP player, BlockPos2 position) {
        if (position == null) {
            return 0.0D;
        }

        double dx = player.posX - position.x;
        double dy = player.posY - position.y;
        double dz = player.posZ - position.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
