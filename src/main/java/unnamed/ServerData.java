/*
 * Saved entry for one multiplayer server. Only name, ip, hideAddress and acceptTextures pass
 * through NBT; the other fields keep their defaults after fromNbt. acceptTextures is effectively
 * three-state (unset, true, false), and its unset state survives a round trip because the key is
 * written only once it has been set.
 */
package unnamed;

public class ServerData
{
    public String name;
    public String ip;
    public String icon;
    public String resourcePack;
    public long lastPlayed;
    public int protocolVersion = 51;
    public String gameVersion = "1.4.6";
    public boolean fullServer = false;

    /**
     * Cleared only by setAcceptTextures; nothing in this class sets it back to true.
     */
    private boolean acceptTexturesUnset = true;
    private boolean acceptTextures = false;
    private boolean hideAddress = false;

    public ServerData(String name, String ip)
    {
        this.name = name;
        this.ip = ip;
    }

    public NbtCompound toNbt()
    {
        NbtCompound tag = new NbtCompound();
        tag.putString("name", this.name);
        tag.putString("ip", this.ip);
        tag.putBoolean("hideAddress", this.hideAddress);
        // The key is omitted while unset, so the unset state is not written out as false.
        if (!this.acceptTexturesUnset) {
            tag.putBoolean("acceptTextures", this.acceptTextures);
        }
        return tag;
    }

    public boolean isAcceptTextures() {
        return this.acceptTextures;
    }

    public boolean isAcceptTexturesUnset() {
        return acceptTexturesUnset;
    }

    public void setAcceptTextures(boolean acceptTextures) {
        this.acceptTextures = acceptTextures;
        this.acceptTexturesUnset = false;
    }

    public boolean isHideAddress() {
        return hideAddress;
    }

    public void setHideAddress(boolean hideAddress) {
        this.hideAddress = hideAddress;
    }

    public static ServerData fromNbt(NbtCompound tag)
    {
        ServerData server = new ServerData(tag.getString("name"), tag.getString("ip"));
        server.hideAddress = tag.getBoolean("hideAddress");
        // The setter is called only when the key is present; this also clears the unset flag,
        // which mirrors toNbt.
        if (tag.hasKey("acceptTextures"))
        {
            server.setAcceptTextures(tag.getBoolean("acceptTextures"));
        }
        return server;
    }
}
