/*
 * Carries a named sound with its position in fixed point and its volume in one unsigned byte, and
 * the getters convert these back to doubles and floats. Coordinates are multiplied by 8 and
 * truncated, which gives a resolution of one eighth of a block.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NamedSoundPacket extends Packet {

   private String name;
   private int xPos;
   /**
    * Stays Integer.MAX_VALUE until set by the constructor or by readPacketData.
    */
   private int yPos = Integer.MAX_VALUE;
   private int zPos;
   private float pitch;
   private int volume;

   public NamedSoundPacket() {}

   public NamedSoundPacket(String name, double x, double y, double z, float pitch, float volume) {
      this.name = name;
      // Truncation is toward zero, so x 10.3 becomes 82 and reads back as 10.25, while -0.1
      // becomes 0.
      this.xPos = (int) (x * 8.0D);
      this.yPos = (int) (y * 8.0D);
      this.zPos = (int) (z * 8.0D);
      this.pitch = pitch;
      // Volume is scaled by 63 and clamped to 0..255 to fit the unsigned byte. For example, 1.0
      // becomes 63, and anything above about 4.05 saturates at 255.
      this.volume = (int) (volume * 63.0F);
      if (this.volume < 0) {
         this.volume = 0;
      }

      if (this.volume > 255) {
         this.volume = 255;
      }
   }

   @Override
   public void readPacketData(DataInputStream datainputstream) throws IOException {
      // Names are read with a 32-character cap.
      this.name = readString(datainputstream, 32);
      this.xPos = datainputstream.readInt();
      this.yPos = datainputstream.readInt();
      this.zPos = datainputstream.readInt();
      this.pitch = datainputstream.readFloat();
      // Reading the byte unsigned keeps 128..255 positive, which matches the clamp done in the
      // constructor.
      this.volume = datainputstream.readUnsignedByte();
   }

   @Override
   public void writePacketData(DataOutputStream dataoutputstream) throws IOException {
      writeString(this.name, dataoutputstream);
      dataoutputstream.writeInt(this.xPos);
      dataoutputstream.writeInt(this.yPos);
      dataoutputstream.writeInt(this.zPos);
      dataoutputstream.writeFloat(this.pitch);
      dataoutputstream.writeByte(this.volume);
   }

   public String getName() {
      return this.name;
   }

   public double getXPos() {
      return (double) ((float) this.xPos / 8.0F);
   }

   public double getYPos() {
      return (double) ((float) this.yPos / 8.0F);
   }

   public double getZPos() {
      return (double) ((float) this.zPos / 8.0F);
   }

   public float getPitch() {
      return this.pitch;
   }

   /**
    * Reverses the 63 scaling, so a stored 63 gives 1.0.
    */
   public float getVolume() {
      return (float) this.volume / 63.0F;
   }

   @Override
   public void processPacket(PacketHandler handler) {
      handler.handle(this);
   }

   @Override
   public int getPacketSize() {
      return 24;
   }
}
