/*
 * Sign text update carrying block coordinates and four lines, and both constructors mark it
 * urgent.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SignUpdatePacket extends Packet {

   public int x;
   public int y;
   public int z;
   public String[] lines;

   public SignUpdatePacket() {
      this.urgent = true;
   }

   public SignUpdatePacket(int x, int y, int z, String[] strings) {
      this.urgent = true;
      this.x = x;
      this.y = y;
      this.z = z;
      // Copies the first four entries into a new array, so the caller's array must hold at least
      // four, and later changes to it are not seen.
      this.lines = new String[] { strings[0], strings[1], strings[2], strings[3]};
   }

   @Override
   public void readPacketData(DataInputStream datainputstream) throws IOException {
      this.x = datainputstream.readInt();
      // y travels as a short, so values outside -32768..32767 lose their high bits, while x and z
      // are full ints.
      this.y = datainputstream.readShort();
      this.z = datainputstream.readInt();
      this.lines = new String[4];

      for (int i = 0; i < 4; ++i) {
         // Each line is read with a 15-character cap.
         this.lines[i] = readString(datainputstream, 15);
      }
   }

   @Override
   public void writePacketData(DataOutputStream dataoutputstream) throws IOException {
      dataoutputstream.writeInt(this.x);
      dataoutputstream.writeShort(this.y);
      dataoutputstream.writeInt(this.z);

      for (int i = 0; i < 4; ++i) {
         writeString(this.lines[i], dataoutputstream);
      }
   }

   @Override
   public void processPacket(PacketHandler handler) {
      handler.handle(this);
   }

   @Override
   public int getPacketSize() {
      int i = 0;

      for (int j = 0; j < 4; ++j) {
         i += this.lines[j].length();
      }

      // The size is the total character count of the four lines, so "ab", "", "cde", "" gives 5,
      // and every line must be non-null.
      return i;
   }
}
