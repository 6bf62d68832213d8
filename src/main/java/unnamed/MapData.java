/*
 * Holds one 128x128 map: its centre, scale, dimension, a colour byte per pixel, a MapUpdateSender
 * per player and the markers drawn on top. onStart writes these fields into an NbtCompound, and
 * onStop reads them back and recentres images of other sizes. updateTrackers and
 * getOrCreateTracker register each player in both trackerMap and the trackers list, which must
 * stay in step. markDirtyArea widens every tracker's per-column dirty ranges, getUpdateColors asks
 * a player's tracker for its next packet, and handleUpdate applies received byte arrays to
 * colours, markers or scale.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapData extends MapSavedDataBase
{
    /** the dimension this data is stored for */
    public byte dimension;
    public int xCenter;
    public int zCenter;
    public byte scale;
    /**
     * One byte per pixel of a 128x128 image, indexed x + row * 128 as in onStop and handleUpdate.
     */
    public byte colors[] = new byte[16384];
    /** Trackers of the players holding this map */
    public List trackers;	
    private Map trackerMap;
    /** Scaled-down players and item frames rendered on the map, by key */
    public Map decorations;

    public MapData(String s)
    {
    	super(s);
    	trackers = new ArrayList();
    	trackerMap = new HashMap();
    	decorations = new LinkedHashMap();
     
    }

    @Override
    public void onStop(NbtCompound nbttagcompound)
    {
        dimension = nbttagcompound.getByte("dimension");
        xCenter = nbttagcompound.getInt("xCenter");
        zCenter = nbttagcompound.getInt("zCenter");
        scale = nbttagcompound.getByte("scale");
        
        // Scale is clamped to 0..4, so the blocks per pixel in addDecoration, 1 << scale, stays
        // between 1 and 16.
        if(scale < 0)
        	scale = 0;
        if(scale > 4)
        	scale = 4;
        
        short width = nbttagcompound.getShort("width");
        short height = nbttagcompound.getShort("height");
        
        // A 128x128 record is taken as stored; any other size is copied centred into a fresh
        // 16384-byte array, and whatever falls outside is cropped.
        if(width == 128 && height == 128)
        	colors = nbttagcompound.getByteArray("colors");
        else
        {
        	byte[] _colors = nbttagcompound.getByteArray("colors");
        	colors = new byte[16384];
        	// The offsets centre the source: width 64 gives 32, so source x 0 lands at 32; width
        	// 256 gives -64, so source x 0..63 are skipped.
        	int xOffset = (128 - width) / 2;
            int yOffset = (128 - height) / 2;
        	
        	for(int y = 0; y < height; y++)
        	{
        		int yn = y + yOffset;
        		
        		 if(yn < 0)
                	 continue;
        		 
        		 if(yn >= 128)
        			 continue;
        		 
        		 for(int x = 0; x < width; x++)
        		 {
        			 int xn = x + xOffset;
        			 
        			 if(xn < 0)
                     	 continue;
        			 
        			 if(xn >= 128)
        				 continue;

        			 colors[xn + yn * 128] = _colors[x + y * width];
        		 }
        	}
        }
    }

    @Override
    public void onStart(NbtCompound nbttagcompound)
    {
        nbttagcompound.putByte("dimension", dimension);
        nbttagcompound.putInt("xCenter", xCenter);
        nbttagcompound.putInt("zCenter", zCenter);
        nbttagcompound.putByte("scale", scale);
        // Width and height are always written as 128, so reading this record back takes the direct
        // branch in onStop.
        nbttagcompound.putShort("width", (short)128);
        nbttagcompound.putShort("height", (short)128);
        nbttagcompound.putByteArray("colors", colors);      
    }

    /**
     * Updates the trackers and decorations for a player holding the given map item
     */
    public void updateTrackers(EntityPlayer entityplayer, ItemStack itemstack)
    {
        // The tracker goes into both collections: the loop below walks the list, while the lookups
        // use the map.
        if (!trackerMap.containsKey(entityplayer))
        {
        	MapUpdateSender maptracker = new MapUpdateSender(this, entityplayer);
            trackerMap.put(entityplayer, maptracker);
            trackers.add(maptracker);
        }
        
        if (!entityplayer.inventory.hasItemStack(itemstack))
            decorations.remove(entityplayer.getEntityName());

        for (int i = 0; i < trackers.size(); i++)
        {
            MapUpdateSender maptracker1 = (MapUpdateSender)trackers.get(i);

            // && binds tighter than ||, so a tracker is dropped when its player is dead, or when
            // the player no longer holds the stack and the stack is not on an item frame.
            if (maptracker1.player.isDead || !maptracker1.player.inventory.hasItemStack(itemstack) && !itemstack.isOnItemFrame())
            {
                 trackerMap.remove(maptracker1.player);
                 trackers.remove(maptracker1);
            } 
            else if (!itemstack.isOnItemFrame() && maptracker1.player.dimension == dimension)
                addDecoration(0, maptracker1.player.worldObj, maptracker1.player.getEntityName(), maptracker1.player.posX, maptracker1.player.posZ, (double)maptracker1.player.rotationYaw);
        }

        // A framed stack gets one type 1 marker keyed by the frame's entity id, placed at the
        // frame's block x and z and facing direction * 90 degrees.
        if (itemstack.isOnItemFrame())
        {
            addDecoration(1, entityplayer.worldObj, "frame-" + itemstack.getItemFrame().entityId, (double)itemstack.getItemFrame().tileX, (double)itemstack.getItemFrame().tileZ, (double)(itemstack.getItemFrame().direction * 90));
        }
    }

    private void addDecoration(int type, World world, String s, double xIn, double zIn, double facing)
    {
        // Block offsets are divided by blocks per pixel and doubled into marker units: at scale 2,
        // a point 40 blocks past xCenter gives xMap 10 and xCoord (int)(20.5) = 20.
        int blocksPerPixel = 1 << scale;
        float xMap = (float)(xIn - (double)xCenter) / (float)blocksPerPixel;
        float zMap = (float)(zIn - (double)zCenter) / (float)blocksPerPixel;
        byte xCoord = (byte)((int)(xMap * 2.0F + 0.5D));
        byte yCoord = (byte)((int)(zMap * 2.0F + 0.5D));
        int mapLimit = 63;
        
        byte rot;
        if (xMap >= (-mapLimit) && zMap >= (-mapLimit) && xMap <= mapLimit && zMap <= mapLimit)
        {
            // Facing becomes one of 16 steps after an 8-degree nudge away from zero: 90 gives
            // (int)(98 * 16 / 360) = 4, and -90 gives -4.
            rot = (byte)((int)((facing + (facing < 0.0D ? -8.0D : 8.0D)) * 16.0D / 360.0D));

            if (dimension < 0)
            {
                // In negative dimensions the rotation is replaced by a hash of world time / 10,
                // masked to 0..15, so it changes every 10 units of world time.
                int w = (int)(world.getWorldInfo().getWorldTime() / 10L);
                rot = (byte)(w * w * 34187121 + w * 121 >> 15 & 15);
            }
        } 
        else
        {               
            // Positions past 63 pixels but within 320 become a type 6 marker pinned to the edge:
            // the low side is set to (byte)128 = -128 and the high side to 127, each axis
            // separately.
            if (Math.abs(xMap) < 320.0F && Math.abs(zMap) < 320.0F)
            {
                type = 6;
                rot = 0;
        	
                if (xMap <= (-mapLimit))
                    xCoord = (byte)((int)(mapLimit*2 + 2.5D));

                if (zMap <= (-mapLimit))
                    yCoord = (byte)((int)(mapLimit*2 + 2.5D));

                if (xMap >= mapLimit)
                    xCoord = (byte)(mapLimit*2 + 1);

                if (zMap >= mapLimit)
                    yCoord = (byte)(mapLimit*2 + 1);
            } 
            else
            {
            	decorations.remove(s);
            	return;
            }
        }	
    
        // A put under an existing key replaces that marker, so each player or frame keeps one
        // entry.
        decorations.put(s, new BlockOffsets(this, (byte)type, xCoord, yCoord, rot));
    }

    /**
     * Get byte array of packet data to send to player after receiving a GUI packet for this map
     */
    public byte[] getUpdateColors(ItemStack itemstack, World world, EntityPlayer entityplayer)
    {
        MapUpdateSender maptracker =  (MapUpdateSender)trackerMap.get(entityplayer);

        return maptracker == null ? null : maptracker.nextPacket(itemstack);
    }

    /**
     * Marks a vertical line of pixels as being modified
     */
    public void markDirtyArea(int x, int minZ, int maxZ)
    {
        super.enable();

        for (int k = 0; k < trackers.size(); k++)
        {
            MapUpdateSender maptracker = (MapUpdateSender)trackers.get(k);

            // Column x's pending range widens to cover minZ..maxZ, and a negative index means
            // nothing is pending. With start 10 and end 20, marking 5..12 leaves 5..20.
            if (maptracker.startIndex[x] < 0 || maptracker.startIndex[x] > minZ)
                maptracker.startIndex[x] = minZ;

            if (maptracker.endIndex[x] < 0 || maptracker.endIndex[x] < maxZ)
                maptracker.endIndex[x] = maxZ;
        }
    }

    public void handleUpdate(byte[] updates)
    {
        if (updates.length == 0)
            return;

        // Type 0 is laid out as [0, column, first row, colours...], written down one column.
        if (updates[0] == 0)
        {
            if (updates.length < 3)
                return;

            int u = updates[1] & 0xFF;
            int v = updates[2] & 0xFF;

            for (int s = 0; s < updates.length - 3; s++)
            {
                // With column 3 and first row 10, the colour bytes go to 1283, 1411, 1539 and so
                // on, stopping at the end of colors.
                int index = (s + v) * 128 + u;

                if (index < 0 || index >= colors.length)
                    break;

                colors[index] = updates[s + 3];
            }
            
             enable();
        } 
        else if (updates[0] == 1)
        {
            decorations.clear();

            // Type 1 replaces every marker with one per full 3-byte group after the type byte,
            // keyed icon-0, icon-1 and so on, and leftover bytes are ignored. A group's first byte
            // gives the type when shifted right by four and the rotation from its low four bits.
            for (int v = 0; v < (updates.length - 1) / 3; v++)
            {
                byte d0 = (byte)(updates[v * 3 + 1] >> 4);
                byte x = updates[v * 3 + 2];
                byte z = updates[v * 3 + 3];
                byte rot = (byte)(updates[v * 3 + 1] & 15);
                decorations.put("icon-" + v, new BlockOffsets(this, d0, x, z, rot));
            }
        } 
        else if (updates[0] == 2 && updates.length > 1)
            scale = updates[1];
    }
    

    public MapUpdateSender getOrCreateTracker(EntityPlayer entityPlayer)
    {
    	MapUpdateSender tracker = (MapUpdateSender)trackerMap.get(entityPlayer);
    	
    	if(tracker == null)
    	{
    		tracker = new MapUpdateSender(this, entityPlayer);
    		trackerMap.put(entityPlayer, tracker);
    		trackers.add(tracker);
    	}

    	return tracker;
    }
}
