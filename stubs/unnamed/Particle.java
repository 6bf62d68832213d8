// Stand-in for the host game's class Particle: only the members this project calls.
package unnamed;

import java.util.Random;

/**
 * A small effect entity drawn as a camera-facing square cut from the particle sheet.
 */
public class Particle extends Entity {
    private static Random random = new Random();
    /** The camera position, subtracted when particles are drawn. */
    public static double interpPosX;
    public static double interpPosY;
    public static double interpPosZ;
    protected int textureIndex;
    protected float textureJitterX;
    protected float textureJitterY;
    protected int particleAge = 0;
    protected int maxAge = 0;
    protected float particleScale;
    protected float particleGravity;
    protected float particleRed;
    protected float particleGreen;
    protected float particleBlue;

    public Particle(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world);
        setSize(0.2F, 0.2F);
        setPosition(x, y, z);
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
        particleRed = particleGreen = particleBlue = 1.0F;
        textureJitterX = random.nextFloat() * 3.0F;
        textureJitterY = random.nextFloat() * 3.0F;
        particleScale = (random.nextFloat() * 0.5F + 0.5F) * 2.0F;
        maxAge = (int)(4.0F / (random.nextFloat() * 0.9F + 0.1F));
    }

    /** Moves by the motion, falls by the gravity and dies at maxAge. */
    @Override
    public void onUpdate() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        if (particleAge++ >= maxAge) {
            setDead();
        }
        motionY -= 0.04D * (double)particleGravity;
        moveEntity(motionX, motionY, motionZ);
    }

    public static float nextFloat() {
        return random.nextFloat();
    }

    public void setTextureIndex(int textureIndex) {
        this.textureIndex = textureIndex;
    }

    public int getTextureIndex() {
        return textureIndex;
    }

    /** Which sheet the particle is drawn from. */
    public int getFXLayer() {
        return 0;
    }

    public void render(Tessellator tessellator, float partialTicks, float rotX, float rotXZ, float rotZ, float rotYZ, float rotXY) {
        float minU = (float)(textureIndex % 16) / 16.0F;
        float maxU = minU + 0.0624375F;
        float minV = (float)(textureIndex / 16) / 16.0F;
        float maxV = minV + 0.0624375F;
        float size = 0.1F * particleScale;
        float x = (float)(prevPosX + (posX - prevPosX) * (double)partialTicks - interpPosX);
        float y = (float)(prevPosY + (posY - prevPosY) * (double)partialTicks - interpPosY);
        float z = (float)(prevPosZ + (posZ - prevPosZ) * (double)partialTicks - interpPosZ);
        tessellator.setColor(particleRed, particleGreen, particleBlue);
        tessellator.addVertexWithUV((double)(x - rotX * size - rotYZ * size), (double)(y - rotXZ * size), (double)(z - rotZ * size - rotXY * size), (double)maxU, (double)maxV);
        tessellator.addVertexWithUV((double)(x - rotX * size + rotYZ * size), (double)(y + rotXZ * size), (double)(z - rotZ * size + rotXY * size), (double)maxU, (double)minV);
        tessellator.addVertexWithUV((double)(x + rotX * size + rotYZ * size), (double)(y + rotXZ * size), (double)(z + rotZ * size + rotXY * size), (double)minU, (double)minV);
        tessellator.addVertexWithUV((double)(x + rotX * size - rotYZ * size), (double)(y - rotXZ * size), (double)(z + rotZ * size - rotXY * size), (double)minU, (double)maxV);
    }
}
