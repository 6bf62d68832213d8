package unnamed;

/**
 * Fluid, never a full cube and not opaque; it is always translucent with push reaction 1 from
 * construction.
 */
public class LiquidBehavior extends BlockBehavior
{

    public LiquidBehavior(MaterialType material1)
    {
        super(material1);
        setTranslucent();
        setBreaksWhenPushed();
    }

    @Override
    public boolean isFluid()
    {
        return true;
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public boolean isOpaque()
    {
        return false;
    }
}
