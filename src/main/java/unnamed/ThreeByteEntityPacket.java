/*
 * Adds three signed delta bytes after the entity id, giving 4 + 3 = 7 bytes. Neither constructor
 * sets rotating, so it keeps EntityIdPacket's false.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ThreeByteEntityPacket extends EntityIdPacket {

   public ThreeByteEntityPacket() {}

   public ThreeByteEntityPacket(int i, byte byte0, byte byte1, byte byte2) {
      super(i);
      // The deltas are stored as raw bytes, each -128..127, with no unit conversion here.
      this.deltaX = byte0;
      this.deltaY = byte1;
      this.deltaZ = byte2;
   }

   @Override
   public void readPacketData(DataInputStream datainputstream) throws IOException {
      // The entity id comes first, then the three deltas, matching writePacketData.
      super.readPacketData(datainputstream);
      this.deltaX = datainputstream.readByte();
      this.deltaY = datainputstream.readByte();
      this.deltaZ = datainputstream.readByte();
   }

   @Override
   public void writePacketData(DataOutputStream dataoutputstream) throws IOException {
      super.writePacketData(dataoutputstream);
      dataoutputstream.writeByte(this.deltaX);
      dataoutputstream.writeByte(this.deltaY);
      dataoutputstream.writeByte(this.deltaZ);
   }

   @Override
   public int getPacketSize() {
      return 7;
   }
}
