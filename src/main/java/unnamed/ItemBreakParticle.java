/*
 * Particle that shows a small piece of an item's icon. Its texture cell comes from the item's
 * damage-0 icon, and render draws a camera-facing quad covering only part of that cell, at a
 * position interpolated between ticks.
 */
package unnamed;

public class ItemBreakParticle extends Particle
{
    public ItemBreakParticle(World world, double x, double y, double z, Item item)
    {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        // The icon index picks a cell in a 16 by 16 atlas that render later slices up.
        this.setTextureIndex(item.getIconFromDamage(0));
        this.particleRed = this.particleBlue = this.particleGreen = 1.0F;
        // Gravity is taken from the snow block's friction field.
        this.particleGravity = Block.snowBlock.friction;
        this.particleScale /= 2.0F;
    }

    public ItemBreakParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ, Item item)
    {
        this(world, x, y, z, item);
        // 0.10000000149011612 is the float 0.1 widened to double. The base class's own initial
        // motion is cut to a tenth before the caller's velocity is added, so the given velocity
        // dominates.
        this.motionX *= 0.10000000149011612D;
        this.motionY *= 0.10000000149011612D;
        this.motionZ *= 0.10000000149011612D;
        this.motionX += motionX;
        this.motionY += motionY;
        this.motionZ += motionZ;
    }

    @Override
    public int getFXLayer()
    {
        return 2;
    }

    @Override
    public void render(Tessellator tessellator, float partialTicks, float rotX, float rotXZ, float rotZ, float rotYZ, float rotXY)
    {
        // Example: index 35 gives column 3 and row 2, so with zero jitter minU is 3/16 = 0.1875
        // and minV is 0.125. Each jitter step shifts the start by a quarter cell.
        float minU = (this.getTextureIndex() % 16 + (this.textureJitterX / 4.0F)) / 16.0F;
        // 0.015609375 is just under 1/64 (0.015625), so the quad samples slightly less than a
        // quarter of the cell's width.
        float maxU = minU + 0.015609375F;
        float minV = (this.getTextureIndex() / 16 + (this.textureJitterY / 4.0F)) / 16.0F;
        float maxV = minV + 0.015609375F;
        float size = 0.1F * this.particleScale;
        // BlockPos2 is interpolated between the previous and current tick by partialTicks, relative
        // to interpPos.
        float x = (float)(this.prevPosX + (this.posX - this.prevPosX) * (double)partialTicks - interpPosX);
        float y = (float)(this.prevPosY + (this.posY - this.prevPosY) * (double)partialTicks - interpPosY);
        float z = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * (double)partialTicks - interpPosZ);
        float colorScale = 1.0F;
        tessellator.setColor(colorScale * this.particleRed, colorScale * this.particleGreen, colorScale * this.particleBlue);
        // The four corners run counter to each other along the camera-facing rot vectors, forming
        // a square of half-size 0.1 times the scale around the interpolated point.
        tessellator.addVertexWithUV((double)(x - rotX * size - rotYZ * size), (double)(y - rotXZ * size), (double)(z - rotZ * size - rotXY * size), (double)minU, (double)maxV);
        tessellator.addVertexWithUV((double)(x - rotX * size + rotYZ * size), (double)(y + rotXZ * size), (double)(z - rotZ * size + rotXY * size), (double)minU, (double)minV);
        tessellator.addVertexWithUV((double)(x + rotX * size + rotYZ * size), (double)(y + rotXZ * size), (double)(z + rotZ * size + rotXY * size), (double)maxU, (double)minV);
        tessellator.addVertexWithUV((double)(x + rotX * size - rotYZ * size), (double)(y - rotXZ * size), (double)(z + rotZ * size - rotXY * size), (double)maxU, (double)maxV);
    }
}
