/*
 * Extends the entity-id packet with a yaw byte and a pitch byte, and both constructors mark it
 * rotating. Its six-byte size is the four-byte id plus two bytes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ByteEntityPacket extends EntityIdPacket {

   public ByteEntityPacket() {
      this.rotating = true;
   }

   public ByteEntityPacket(int i, byte byte0, byte byte1) {
      super(i);
      // The bytes are stored raw, each -128..127, and no scaling to angles happens here.
      this.yaw = byte0;
      this.pitch = byte1;
      this.rotating = true;
   }

   @Override
   public void readPacketData(DataInputStream datainputstream) throws IOException {
      // The entity id is read first, then yaw and pitch, matching writePacketData.
      super.readPacketData(datainputstream);
      this.yaw = datainputstream.readByte();
      this.pitch = datainputstream.readByte();
   }

   @Override
   public void writePacketData(DataOutputStream dataoutputstream) throws IOException {
      super.writePacketData(dataoutputstream);
      dataoutputstream.writeByte(this.yaw);
      dataoutputstream.writeByte(this.pitch);
   }

   @Override
   public int getPacketSize() {
      return 6;
   }
}
