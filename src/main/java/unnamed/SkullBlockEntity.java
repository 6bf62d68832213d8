/*
 * Stores a skull's type, rotation and owner name, persisting them as tags and sending the full tag
 * set to clients.
 */
package unnamed;

public class SkullBlockEntity extends TileEntity
{
	/** Determines what type of skull this is */
	private int skullType;
	private int rotation;
	private String ownerName;
	
	public SkullBlockEntity()
	{
		this.ownerName = "";
	}
	
	@Override
	public void writeToNBT(NbtCompound tag)
	{
		super.writeToNBT(tag);
		// Only the low 8 bits are kept; since getByte reads a signed byte, a rotation of 200 loads
		// back as -56.
		tag.putByte("SkullType", (byte)(this.skullType & 255));
		tag.putByte("Rot", (byte)(this.rotation & 255));
		tag.putString("ExtraType", this.ownerName);
	}

	@Override
	public void readFromNBT(NbtCompound tag)
	{
		super.readFromNBT(tag);
		this.skullType = tag.getByte("SkullType");
		this.rotation = tag.getByte("Rot");

		// Without an ExtraType tag the current owner name, initially empty, is kept.
		if (tag.hasKey("ExtraType"))
		{
			this.ownerName = tag.getString("ExtraType");
		}
	}

	@Override
	public Packet getDescriptionPacket()
	{
		NbtCompound tag = new NbtCompound();
		this.writeToNBT(tag);
		// The packet carries the same tags that are written to saved data.
		return new WindowClickPacket(this.xCoord, this.yCoord, this.zCoord, 4, tag);
	}

	/**
	 * Sets the type of skull.
	 */
	public void setSkull(int skullType, String ownerName)
	{
		this.skullType = skullType;
		this.ownerName = ownerName;
	}

	public int getSkullType()
	{
		return this.skullType;
	}

	public int getRotation()
	{
		return this.rotation;
	}

	public void setRotation(int rotation)
	{
		this.rotation = rotation;
	}

	public String getOwnerName()
	{
		return this.ownerName;
	}
}
