/*
 * Gradient noise that adds one octave of smoothly blended noise into a caller's buffer. The
 * constructor draws a random offset per axis and shuffles a 256-entry permutation, copying it into
 * the upper half so lookups at index + 1 need no wrap. addOctave walks x, then z, then y and
 * hashes each cell corner through the permutation. It takes gradients with grad2 or grad3, blends
 * them with lerp over faded fractions, and adds the result times 1/amplitude. When sizeY is 1 it
 * takes a two-axis path with y 0.
 */
package unnamed;

import java.util.Random;

public class ImprovedNoise extends NoiseGenerator
{

    public ImprovedNoise()
    {
        // Uses an unseeded Random, so the table and offsets differ between runs.
        this(new Random());
    }

    public ImprovedNoise(Random random)
    {
        permutation = new int[512];
        // Each offset is in [0, 256) and is added to every sample coordinate, shifting this
        // instance's pattern.
        offsetX = random.nextDouble() * 256D;
        offsetY = random.nextDouble() * 256D;
        offsetZ = random.nextDouble() * 256D;
        for(int index = 0; index < 256; index++)
        {
            permutation[index] = index;
        }

        // Shuffle in which each slot swaps with a random slot at or after it. Later passes never
        // touch that slot again, so its final value can be mirrored at index + 256 right away.
        for(int index = 0; index < 256; index++)
        {
            int swapIndex = random.nextInt(256 - index) + index;
            int temp = permutation[index];
            permutation[index] = permutation[swapIndex];
            permutation[swapIndex] = temp;
            permutation[index + 256] = permutation[index];
        }

    }

    /**
     * Linear interpolation: t 0 gives a and t 1 gives b. For example, t 0.25 between 2 and 6 gives
     * 3.
     */
    public final double lerp(double t, double a, double b)
    {
        return a + t * (b - a);
    }

    /**
     * Uses the low 4 bits of hash. Bit 3 zeroes u, values below 4 zero v, 12 and 14 take x for v,
     * and bits 0 and 1 flip the signs. For example, hash 5 gives u = x, v = y and a result of -x +
     * y.
     */
    public final double grad2(int hash, double x, double y)
    {
        int h = hash & 0xf;
        double u = (double)(1 - ((h & 8) >> 3)) * x;
        double v = h < 4 ? 0.0D : h == 12 || h == 14 ? x : y;
        return ((h & 1) != 0 ? -u : u) + ((h & 2) != 0 ? -v : v);
    }

    /**
     * Picks two of x, y and z by the low 4 bits and flips their signs by bits 0 and 1. For
     * example, hash 9 gives u = y, v = z and a result of -y + z.
     */
    public final double grad3(int hash, double x, double y, double z)
    {
        int h = hash & 0xf;
        double u = h < 8 ? x : y;
        double v = h < 4 ? y : h == 12 || h == 14 ? x : z;
        return ((h & 1) != 0 ? -u : u) + ((h & 2) != 0 ? -v : v);
    }

    public void addOctave(double offsets[], double originX, double originY, double originZ, int sizeX, int sizeY, int sizeZ, double incrX, double incrY, 
            double incrZ, double amplitude)
    {
        // With one y sample the y axis is skipped and y is taken as 0. Results land in x-major,
        // z-minor order.
        if(sizeY == 1)
        {
            int offsetIndex = 0;
            double amplScale = 1.0D / amplitude;
            for(int index = 0; index < sizeX; index++)
            {
                double posX = originX + (double)index * incrX + offsetX;
                // The cast truncates toward zero, so negative positions are stepped down by one to
                // get the floor. For example, -1.5 casts to -1, becomes -2, and leaves a fraction
                // of 0.5.
                int cornerPosX = (int)posX;
                if(posX < (double)cornerPosX)
                {
                    cornerPosX--;
                }
                // Masked to 0..255 so that the index + 1 lookups stay inside the 512-entry table.
                int sampleX = cornerPosX & 0xff;
                posX -= cornerPosX;
                // Fade curve 6t^5 - 15t^4 + 10t^3: it gives 0 at 0, 0.5 at 0.5 and 1 at 1, and is
                // flat at both ends so neighbouring cells join smoothly.
                double curvedX = posX * posX * posX * (posX * (posX * 6D - 15D) + 10D);
                for(int indexZ = 0; indexZ < sizeZ; indexZ++)
                {
                    double posZ = originZ + (double)indexZ * incrZ + offsetZ;
                    int cornerPosZ = (int)posZ;
                    if(posZ < (double)cornerPosZ)
                    {
                        cornerPosZ--;
                    }
                    int sampleZ = cornerPosZ & 0xff;
                    posZ -= cornerPosZ;
                    double curvedZ = posZ * posZ * posZ * (posZ * (posZ * 6D - 15D) + 10D);
                    int hashA = permutation[sampleX] + 0;
                    int hashAA = permutation[hashA] + sampleZ;
                    int hashB = permutation[sampleX + 1] + 0;
                    int hashBA = permutation[hashB] + sampleZ;
                    // The four corner gradients of the x-z cell: corner (0,0) through grad2 and
                    // the other three through grad3 with y 0.
                    double grad00 = grad2(permutation[hashAA], posX, posZ);
                    double grad10 = grad3(permutation[hashBA], posX - 1.0D, 0.0D, posZ);
                    double grad01 = grad3(permutation[hashAA + 1], posX, 0.0D, posZ - 1.0D);
                    double grad11 = grad3(permutation[hashBA + 1], posX - 1.0D, 0.0D, posZ - 1.0D);
                    double gradX0 = lerp(curvedX, grad00, grad10);
                    double gradX1 = lerp(curvedX, grad01, grad11);
                    double gradZ0 = lerp(curvedZ, gradX0, gradX1);
                    // Adds into the buffer rather than overwriting, so several octaves can sum in
                    // one buffer.
                    offsets[offsetIndex++] += gradZ0 * amplScale;
                }

            }

        } else
        {
            // cacheY records which y cell the four lerpY values below were computed for.
            int cacheY = -1;
            double lerpY0Z0 = 0.0D;
            double lerpY1Z0 = 0.0D;
            double lerpY0Z1 = 0.0D;
            double lerpY1Z1 = 0.0D;
            int offsetIndex = 0;
            double amplScale = 1.0D / amplitude;
            for(int iX = 0; iX < sizeX; iX++)
            {
                double posX = originX + (double)iX * incrX + offsetX;
                int cornerPosX = (int)posX;
                if(posX < (double)cornerPosX)
                {
                    cornerPosX--;
                }
                int sampleX = cornerPosX & 0xff;
                posX -= cornerPosX;
                double curvedX = posX * posX * posX * (posX * (posX * 6D - 15D) + 10D);
                for(int iZ = 0; iZ < sizeZ; iZ++)
                {
                    double posZ = originZ + (double)iZ * incrZ + offsetZ;
                    int cornerPosZ = (int)posZ;
                    if(posZ < (double)cornerPosZ)
                    {
                        cornerPosZ--;
                    }
                    int sampleZ = cornerPosZ & 0xff;
                    posZ -= cornerPosZ;
                    double curvedZ = posZ * posZ * posZ * (posZ * (posZ * 6D - 15D) + 10D);
                    // y is the innermost loop, so the entry for (x, z, y) sits at (x*sizeZ +
                    // z)*sizeY + y.
                    for(int iY = 0; iY < sizeY; iY++)
                    {
                        double posY = originY + (double)iY * incrY + offsetY;
                        int cornerPosY = (int)posY;
                        if(posY < (double)cornerPosY)
                        {
                            cornerPosY--;
                        }
                        int sampleY = cornerPosY & 0xff;
                        posY -= cornerPosY;
                        double curvedY = posY * posY * posY * (posY * (posY * 6D - 15D) + 10D);
                        // the x-interpolated corners are reused while the y cell stays the same
                        if(iY == 0 || sampleY != cacheY)
                        {
                            cacheY = sampleY;
                            int hashA = permutation[sampleX] + sampleY;
                            int hashAA = permutation[hashA] + sampleZ;
                            int hashAB = permutation[hashA + 1] + sampleZ;
                            int hashB = permutation[sampleX + 1] + sampleY;
                            int hashBA = permutation[hashB] + sampleZ;
                            int hashBB = permutation[hashB + 1] + sampleZ;
                            // Each value blends the x=0 and x=1 corner gradients for one y-z
                            // corner pair of the cell.
                            lerpY0Z0 = lerp(curvedX, grad3(permutation[hashAA], posX, posY, posZ), grad3(permutation[hashBA], posX - 1.0D, posY, posZ));
                            lerpY1Z0 = lerp(curvedX, grad3(permutation[hashAB], posX, posY - 1.0D, posZ), grad3(permutation[hashBB], posX - 1.0D, posY - 1.0D, posZ));
                            lerpY0Z1 = lerp(curvedX, grad3(permutation[hashAA + 1], posX, posY, posZ - 1.0D), grad3(permutation[hashBA + 1], posX - 1.0D, posY, posZ - 1.0D));
                            lerpY1Z1 = lerp(curvedX, grad3(permutation[hashAB + 1], posX, posY - 1.0D, posZ - 1.0D), grad3(permutation[hashBB + 1], posX - 1.0D, posY - 1.0D, posZ - 1.0D));
                        }
                        double gradY0 = lerp(curvedY, lerpY0Z0, lerpY1Z0);
                        double gradY1 = lerp(curvedY, lerpY0Z1, lerpY1Z1);
                        // Blends along y, then along z, completing the interpolation across all
                        // three axes.
                        double gradZ0 = lerp(curvedZ, gradY0, gradY1);
                        offsets[offsetIndex++] += gradZ0 * amplScale;
                    }

                }

            }

        }
    }

    public double offsetX;
    public double offsetY;
    public double offsetZ;
    /**
     * Holds 512 entries, a shuffled 0..255 and then a copy, since hashes such as
     * permutation[hashA] + sampleZ + 1 can reach 511.
     */
    private int permutation[];
}
