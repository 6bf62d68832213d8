/*
 * Block behavior that is translucent from construction and answers false to isOpaque, isSolid and
 * isFullCube, so it is never renderable.
 */
package unnamed;

public class SolidBehavior extends BlockBehavior
{

    public SolidBehavior(MaterialType material1)
    {
        super(material1);
        setTranslucent();
    }

    @Override
    public boolean isOpaque()
    {
        return false;
    }

    @Override
    public boolean isSolid()
    {
        return false;
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }
}
