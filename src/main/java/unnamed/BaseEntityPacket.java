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
   public void handle(PacketHandler handler) {
      handler.handle(this);
   }

   @Override
   public void readData(DataInputStream datainputstream) throws IOException {
      // Only onGround is encoded here, as one byte; any nonzero value reads as true.
      this.onGround = datainputstream.read() != 0;
   }

   @Override
   public void writeData(DataOutputStream dataoutputstream) throws IOException {
      dataoutputstream.write(this.onGround?1:0);
   }

   @Override
   public int getSize() {
      // 1 = the single onGround byte.
      return 1;
   }

   @Override
   public boolean isPriority() {
      return true;
   }

   @Override
   public boolean isDuplicate(Packet other) {
      // Every packet compared counts as a duplicate, whatever its type or content.
      return true;
   }
}
