/*
 * Fractal noise made by summing octaveCount ImprovedNoise layers. Each layer is built from the
 * same Random in turn, so one seed fixes all of them. sampleNoise3d fills a buffer by calling each
 * layer's addOctave with the frequency halved from one octave to the next. sampleNoise2d is the
 * one-layer-high case of it.
 */
package unnamed;

import java.util.Random;

public class OctaveNoise extends NoiseGenerator
{

    public OctaveNoise(Random random, int octaveCount)
    {
        octaves = octaveCount;
        noises = new ImprovedNoise[octaveCount];
        for(int index = 0; index < octaveCount; index++)
        {
            noises[index] = new ImprovedNoise(random);
        }

    }

    /**
     * A new buffer has sizeX*sizeY*sizeZ entries. A passed buffer is zeroed first because each
     * octave adds into it.
     */
    public double[] sampleNoise3d(double noiseBuffer[], int posX, int posY, int posZ, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ)
    {
        if(noiseBuffer == null)
        {
            noiseBuffer = new double[sizeX * sizeY * sizeZ];
        } else
        {
            java.util.Arrays.fill(noiseBuffer, 0.0D);
        }
        double currentFrequency = 1.0D;
        for(int index = 0; index < octaves; index++)
        {
            // currentFrequency starts at 1 and halves each octave. Octave n therefore samples at
            // the scale divided by 2^n and, since the frequency is passed as amplitude, is
            // multiplied by 2^n.
            double blendX = (double)posX * currentFrequency * scaleX;
            double blendY = (double)posY * currentFrequency * scaleY;
            double blendZ = (double)posZ * currentFrequency * scaleZ;
            // Splits x and z into integer and fractional parts and wraps the integer part modulo
            // 2^24, so the value added back stays small for large coordinates. y is not wrapped.
            long normalX = MathHelper.floorLong(blendX);
            long normalZ = MathHelper.floorLong(blendZ);
            blendX -= normalX;
            blendZ -= normalZ;
            normalX %= 0x1000000L;
            normalZ %= 0x1000000L;
            noises[index].addOctave(noiseBuffer, blendX + (double)normalX, blendY, blendZ + (double)normalZ, sizeX, sizeY, sizeZ, scaleX * currentFrequency, scaleY * currentFrequency, scaleZ * currentFrequency, currentFrequency);
            currentFrequency /= 2D;
        }

        return noiseBuffer;
    }

    /**
     * Samples one layer at y 10, so the buffer needs sizeX*sizeZ entries.
     */
    public double[] sampleNoise2d(double noiseBuffer[], int posX, int posZ, int sizeX, int sizeZ, double scaleX, double scaleZ, double scaleNorm)
    {
        return sampleNoise3d(noiseBuffer, posX, 10, posZ, sizeX, 1, sizeZ, scaleX, 1.0D, scaleZ);
    }

    private ImprovedNoise noises[];
    private int octaves;
}
