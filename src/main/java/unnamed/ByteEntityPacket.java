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
      // Yaw and pitch are single signed bytes, from -128 to 127.
      this.yaw = byte0;
      this.pitch = byte1;
      this.rotating = true;
   }

   @Override
   public void readData(DataInputStream datainputstream) throws IOException {
      // The entity id is read first, then yaw and pitch, matching writeData.
      super.readData(datainputstream);
      this.yaw = datainputstream.readByte();
      this.pitch = datainputstream.readByte();
   }

   @Override
   public void writeData(DataOutputStream dataoutputstream) throws IOException {
      super.writeData(dataoutputstream);
      dataoutputstream.writeByte(this.yaw);
      dataoutputstream.writeByte(this.pitch);
   }

   @Override
   public int getSize() {
      // 6 = 4-byte entity id + yaw byte + pitch byte.
      return 6;
   }
}
