/*
 * Carries a window id, a ChunkProviderSettings name, a GameType that shares one byte with a flag,
 * a slot and three signed bytes. readPacketData decodes the fields in the order writePacketData
 * emits them, so the two must stay in step.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ItemDataPacket extends Packet {

   public int windowId = 0;
   public ChunkProviderSettings type;
   public boolean flagSet;
   public GameType mode;
   public int slot;
   public byte xByte;
   public byte yByte;
   public byte zByte;

   public ItemDataPacket() {}

   public ItemDataPacket(int windowId, ChunkProviderSettings type, GameType mode, boolean flagSet, int slot, int xByte, int yByte, int zByte) {
      this.windowId = windowId;
      this.type = type;
      this.slot = slot;
      // Narrowing to byte keeps the low eight bits, so 200 becomes -56.
      this.xByte = (byte) xByte;
      this.mode = mode;
      this.yByte = (byte) yByte;
      this.zByte = (byte) zByte;
      this.flagSet = flagSet;
   }

   @Override
   public void readPacketData(DataInputStream datainputstream) throws IOException {
         this.windowId = datainputstream.readInt();
         // Names longer than 16 are capped on read. An unknown name falls back to
         // ChunkProviderSettings.DEFAULT.
         this.type = ChunkProviderSettings.fromName(readString(datainputstream, 16));
         if (this.type == null) {
            this.type = ChunkProviderSettings.DEFAULT;
         }

         // bit 8 of the mode byte carries the flag
         byte id = datainputstream.readByte();
         this.flagSet = (id & 8) == 8;
         // Clearing the 8 bit leaves the mode id. For example, byte 9 gives flagSet true and
         // GameType.byId(1).
         id &= -9;
         this.mode = GameType.byId(id);
         // slot is read as a signed byte, so values written above 127 come back negative, for
         // example 200 as -56.
         this.slot = datainputstream.readByte();
         this.xByte = datainputstream.readByte();
         this.yByte = datainputstream.readByte();
         this.zByte = datainputstream.readByte();
   }

   @Override
   public void writePacketData(DataOutputStream dataoutputstream) throws IOException {
      dataoutputstream.writeInt(this.windowId);
      // A null type is written as an empty string.
      writeString(this.type == null ? "" : this.type.getName(), dataoutputstream);
      // mode must be non-null here, or getId throws NullPointerException.
      int i = this.mode.getId();
      if (this.flagSet) {
         i |= 8;
      }

      dataoutputstream.writeByte(i);
      dataoutputstream.writeByte(this.slot);
      dataoutputstream.writeByte(this.xByte);
      dataoutputstream.writeByte(this.yByte);
      dataoutputstream.writeByte(this.zByte);
   }

   @Override
   public void processPacket(PacketHandler handler) {
      handler.handle(this);
   }

   @Override
   public int getPacketSize() {
      int i = 0;
      if (this.type != null) {
         i = this.type.getName().length();
      }

      // The size is 17 plus two per name character, so a seven-character name gives 31.
      return 6 + i * 2 + 4 + 4 + 1 + 1 + 1;
   }
}
