/*
 * Block behavior that is replaceable from construction and answers false to isOpaque, isSolid and
 * isFullCube, so it is never renderable.
 */
package unnamed;

public class SpecialBehavior extends BlockBehavior
{

    public SpecialBehavior(MaterialType material1)
    {
        super(material1);
        setReplaceable();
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
