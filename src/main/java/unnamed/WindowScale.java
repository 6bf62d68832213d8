/*
 * Picks an integer GUI scale for a window size and exposes the scaled size. After construction
 * getWidth and getHeight return that scaled size rounded up, not the window size passed in.
 */
package unnamed;

public class WindowScale
{
    private int width;
    private int height;
    private double scaledWidth;
    private double scaledHeight;
    private int scaleFactor;

    public WindowScale(DisplaySettings settings, int width, int height)
    {
        this.width = width;
        this.height = height;
        this.scaleFactor = 1;
        int maxScale = settings.maxGuiScale;

        if (maxScale == 0)
        {
            maxScale = 1000;
        }

        // Grows the factor while the next one still leaves at least 320 by 240, capped by
        // maxGuiScale, where 0 sets a cap of 1000. Example: 1920x1080 stops at 4, since 5 gives
        // 384x216.
        while (this.scaleFactor < maxScale && this.width / (this.scaleFactor + 1) >= 320 && this.height / (this.scaleFactor + 1) >= 240)
        {
            ++this.scaleFactor;
        }

        this.scaledWidth = (double)this.width / (double)this.scaleFactor;
        this.scaledHeight = (double)this.height / (double)this.scaleFactor;
        this.width = MathHelper.ceilingDouble(this.scaledWidth);
        this.height = MathHelper.ceilingDouble(this.scaledHeight);
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public double getScaledWidth()
    {
        return this.scaledWidth;
    }

    public double getScaledHeight()
    {
        return this.scaledHeight;
    }

    public int getScaleFactor()
    {
        return this.scaleFactor;
    }
}
