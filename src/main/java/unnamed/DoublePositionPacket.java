/*
 * Position update that writes four doubles followed by the base class's onGround byte, so its size
 * is 4 × 8 + 1 = 33 bytes. Both constructors set moving.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DoublePositionPacket extends BaseEntityPacket {

   public DoublePositionPacket() {
      this.moving = true;
   }

   /**
    * Parameters map as x to posX, y to posY, yOff to posW and z to posZ, and the wire keeps posW
    * before posZ.
    */
   public DoublePositionPacket(double x, double y, double yOff, double z, boolean onGround) {
      this.posX = x;
      this.posY = y;
      this.posW = yOff;
      this.posZ = z;
      this.onGround = onGround;
      this.moving = true;
   }

   @Override
   public void readPacketData(DataInputStream datainputstream) throws IOException {
      this.posX = datainputstream.readDouble();
      this.posY = datainputstream.readDouble();
      this.posW = datainputstream.readDouble();
      this.posZ = datainputstream.readDouble();
      // The four doubles come before the base class's onGround byte. readPacketData and writePacketData must
      // keep the same order.
      super.readPacketData(datainputstream);
   }

   @Override
   public void writePacketData(DataOutputStream dataoutputstream) throws IOException {
      dataoutputstream.writeDouble(this.posX);
      dataoutputstream.writeDouble(this.posY);
      dataoutputstream.writeDouble(this.posW);
      dataoutputstream.writeDouble(this.posZ);
      super.writePacketData(dataoutputstream);
   }

   @Override
   public int getPacketSize() {
      return 33;
   }
}
