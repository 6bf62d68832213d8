/*
 * Carries movement and rotation together: three delta bytes plus yaw and pitch after the entity
 * id, for 4 + 5 = 9 bytes, with rotating set by both constructors.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class VariantEntityPacket extends EntityIdPacket {

   public VariantEntityPacket() {
      // The no-argument constructor also sets rotating, so a packet built for reading reports
      // rotation before any data arrives.
      this.rotating = true;
   }

   /**
    * i is the entity id passed to super, and the five bytes map in order to deltaX, deltaY,
    * deltaZ, yaw and pitch.
    */
   public VariantEntityPacket(int i, byte byte0, byte byte1, byte byte2, byte byte3, byte byte4) {
      super(i);
      this.deltaX = byte0;
      this.deltaY = byte1;
      this.deltaZ = byte2;
      this.yaw = byte3;
      this.pitch = byte4;
      this.rotating = true;
   }

   @Override
   public void readPacketData(DataInputStream datainputstream) throws IOException {
      // Wire order is entity id, three deltas, yaw, pitch. writePacketData must match it.
      super.readPacketData(datainputstream);
      this.deltaX = datainputstream.readByte();
      this.deltaY = datainputstream.readByte();
      this.deltaZ = datainputstream.readByte();
      this.yaw = datainputstream.readByte();
      this.pitch = datainputstream.readByte();
   }

   @Override
   public void writePacketData(DataOutputStream dataoutputstream) throws IOException {
      super.writePacketData(dataoutputstream);
      dataoutputstream.writeByte(this.deltaX);
      dataoutputstream.writeByte(this.deltaY);
      dataoutputstream.writeByte(this.deltaZ);
      dataoutputstream.writeByte(this.yaw);
      dataoutputstream.writeByte(this.pitch);
   }

   @Override
   public int getPacketSize() {
      return 9;
   }
}
