/*
 * Serializes an entity's ground state as one byte between DataInputStream and DataOutputStream,
 * and passes itself to a PacketHandler. The position, rotation and moving/rotating fields are not
 * written here. It reports itself replaceable and treats any other packet it is compared with as
 * the same target.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BaseEntityPacket extends Packet {

   public double posX;
   public double posY;
   public double posZ;
   public double posW;
   public float yaw;
   public float pitch;
   public boolean onGround;
   public boolean moving;
   public boolean rotating;


   public BaseEntityPacket() {}

   public BaseEntityPacket(boolean flag) {
      this.onGround = flag;
   }

   @Override
   public void processPacket(PacketHandler handler) {
      handler.handle(this);
   }

   @Override
   public void readPacketData(DataInputStream datainputstream) throws IOException {
      // Any nonzero byte reads as true, while writePacketData only ever emits 0 or 1.
      this.onGround = datainputstream.read() != 0;
   }

   @Override
   public void writePacketData(DataOutputStream dataoutputstream) throws IOException {
      dataoutputstream.write(this.onGround?1:0);
   }

   @Override
   public int getPacketSize() {
      return 1;
   }

   @Override
   public boolean isReplaceable() {
      return true;
   }

   @Override
   public boolean isSameTarget(Packet other) {
      return true;
   }
}
