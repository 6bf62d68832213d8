/*
 * Serializes a block action as x, y, an unsigned face byte, data, count and a boolean flag, then
 * hands itself to a PacketHandler. The wire order differs from the field declaration order, so
 * readPacketData and writePacketData must always change together.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BlockActionPacket extends Packet {

   public int x;
   public int count;
   public int y;
   public int face;
   public int data;   
   private boolean flag;

   public BlockActionPacket() {}

   public BlockActionPacket(int x, int y, int face, int data, int count, boolean flag) {
      this.x = x;
      this.y = y;
      this.face = face;
      this.data = data;
      this.count = count;
      this.flag = flag;
   }

   @Override
   public void readPacketData(DataInputStream datainputstream) throws IOException {
      this.x = datainputstream.readInt();
      this.y = datainputstream.readInt();
      // Masking with 255 makes face read as 0 to 255. A face above 255 keeps only its low eight
      // bits when written, so 300 arrives as 44.
      this.face = datainputstream.readByte() & 255;
      this.data = datainputstream.readInt();
      this.count = datainputstream.readInt();
      this.flag = datainputstream.readBoolean();
   }

   @Override
   public void writePacketData(DataOutputStream dataoutputstream) throws IOException {
      dataoutputstream.writeInt(this.x);
      dataoutputstream.writeInt(this.y);
      dataoutputstream.writeByte(this.face & 255);
      dataoutputstream.writeInt(this.data);
      dataoutputstream.writeInt(this.count);
      dataoutputstream.writeBoolean(this.flag);
   }

   @Override
   public void processPacket(PacketHandler handler) {
      handler.handle(this);
   }

   @Override
   public int getPacketSize() {
      return 21;
   }

   public boolean isFlag() {
      return this.flag;
   }
}
