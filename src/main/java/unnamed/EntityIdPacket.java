/*
 * Base packet for entity updates. Only the four-byte entity id goes on the wire here, and the
 * delta, yaw, pitch and rotating fields are filled and serialized after the id by the subclasses
 * shown.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class EntityIdPacket extends Packet {

   public int entityId;
   public byte deltaX;
   public byte deltaY;
   public byte deltaZ;
   public byte yaw;
   public byte pitch;
   /**
    * Stays false unless a constructor sets it.
    */
   public boolean rotating = false;


   public EntityIdPacket() {}

   public EntityIdPacket(int entityId) {
      this.entityId = entityId;
   }

   @Override
   public void readPacketData(DataInputStream datainputstream) throws IOException {
      this.entityId = datainputstream.readInt();
   }

   @Override
   public void writePacketData(DataOutputStream dataoutputstream) throws IOException {
      dataoutputstream.writeInt(this.entityId);
   }

   @Override
   public void processPacket(PacketHandler handler) {
      handler.handle(this);
   }

   @Override
   public int getPacketSize() {
      return 4;
   }

   @Override
   public String toString() {
      return "Entity_" + super.toString();
   }

   @Override
   public boolean isReplaceable() {
      return true;
   }

   /**
    * Two packets count as the same target only when their entity ids match. The other packet must
    * be an EntityIdPacket, or the cast throws ClassCastException.
    */
   @Override
   public boolean isSameTarget(Packet other) {
      return ((EntityIdPacket)other).entityId == this.entityId;
   }
}
