package unnamed;

/**
 * Block properties per material. Setters return this so the static table below can chain them, and
 * no setter undoes another.
 */
public class BlockBehavior
{

    public BlockBehavior(MaterialType material)
    {
        visible = true;
        this.material = material;
    }

    public boolean isFluid()
    {
        return false;
    }

    public boolean isOpaque()
    {
        return true;
    }

    public boolean isSolid()
    {
        return true;
    }

    public boolean isFullCube()
    {
        return true;
    }

    /**
     * Private, so only the static table here can set it. A behavior marked this way is never
     * renderable, whatever isFullCube returns.
     */
    private BlockBehavior markHidden()
    {
        hidden = true;
        return this;
    }

    /**
     * Clears visible only; it does not affect isRenderable, which checks the separate hidden flag.
     */
    protected BlockBehavior hide()
    {
        visible = false;
        return this;
    }

    protected BlockBehavior setFlagged()
    {
        flagged = true;
        return this;
    }

    public boolean isFlagged()
    {
        return flagged;
    }

    public BlockBehavior setTranslucent()
    {
        translucent = true;
        return this;
    }

    public boolean isTranslucent()
    {
        return translucent;
    }

    /**
     * True only when not marked hidden and isFullCube is true. Every subclass here that overrides
     * isFullCube to false is therefore never renderable.
     */
    public boolean isRenderable()
    {
        if(hidden)
        {
            return false;
        } else
        {
            return isFullCube();
        }
    }

    public boolean isVisible()
    {
        return visible;
    }

    public int getLuminance()
    {
        return luminance;
    }

    /**
     * Luminance is 0 by default, 1 after this and 2 after setBrightest. The last call in a chain
     * wins.
     */
    protected BlockBehavior setDimmed()
    {
        luminance = 1;
        return this;
    }

    protected BlockBehavior setBrightest()
    {
        luminance = 2;
        return this;
    }

    protected BlockBehavior setReplaceable()
    {
        replaceable = true;
        return this;
    }

    public boolean isReplaceable()
    {
        return replaceable;
    }

    private boolean flagged;
    private boolean translucent;
    private boolean visible;
    private boolean hidden;
    public final MaterialType material;
    /**
     * These field initializers run before the static block below, in textual order.
     */
    public static final BlockBehavior fullyOpaque = new SolidBehavior(MaterialType.opaque);
    public static final BlockBehavior basicType = new BlockBehavior(MaterialType.basic);
    public static final BlockBehavior plainNew = new BlockBehavior(MaterialType.plain);
    public static final BlockBehavior flaggedGrass;
    public static final BlockBehavior dirtType;
    public static final BlockBehavior sandType;
    public static final BlockBehavior gravelType;
    public static final BlockBehavior iceType;
    public static final BlockBehavior waterType;
    public static final BlockBehavior lavaType;
    public static final BlockBehavior glassType;
    public static final BlockBehavior leafType;
    public static final BlockBehavior woolType;
    public static final BlockBehavior bedType;
    public static final BlockBehavior brickType;
    public static final BlockBehavior cobwebType;
    public static final BlockBehavior chestType;
    public static final BlockBehavior fenceType;
    public static final BlockBehavior wallType;
    public static final BlockBehavior doorType;
    public static final BlockBehavior tallType;
    public static final BlockBehavior stairType;
    public static final BlockBehavior pistonType;
    public static final BlockBehavior fungusType;
    public static final BlockBehavior plankType;
    public static final BlockBehavior fireType;
    public static final BlockBehavior clayType;
    public static final BlockBehavior torchType;
    public static final BlockBehavior slimeType;
    public static final BlockBehavior snowType;
    public static final BlockBehavior vineType;
    public static final BlockBehavior cactusType;
    private boolean replaceable;
    private int luminance;

    /**
     * Several entries share one MaterialType, so the material alone does not identify a behavior.
     */
    static 
    {
        flaggedGrass = (new BlockBehavior(MaterialType.grass)).setFlagged();
        dirtType = (new BlockBehavior(MaterialType.dirt)).hide();
        sandType = (new BlockBehavior(MaterialType.sand)).hide();
        // setBrightest gives luminance 2, while sandType shares the same material and keeps 0.
        gravelType = (new BlockBehavior(MaterialType.sand)).hide().setBrightest();
        // The LiquidBehavior constructor already sets translucent and dims, so this setDimmed
        // changes nothing.
        iceType = (new LiquidBehavior(MaterialType.ice)).setDimmed();
        waterType = (new LiquidBehavior(MaterialType.water)).setDimmed();
        lavaType = ((new BlockBehavior(MaterialType.lava)).setFlagged().markHidden()).setDimmed();
        glassType = (new SpecialBehavior(MaterialType.lava)).setDimmed();
        leafType = ((((new SpecialBehavior(MaterialType.lava)).setFlagged()).setDimmed()).setTranslucent());
        woolType = new BlockBehavior(MaterialType.wool);
        bedType = (new BlockBehavior(MaterialType.wool)).setFlagged();
        brickType = (new SolidBehavior(MaterialType.opaque)).setDimmed();
        cobwebType = new BlockBehavior(MaterialType.cobweb);
        chestType = (new SpecialBehavior(MaterialType.opaque)).setDimmed();
        fenceType = ((new BlockBehavior(MaterialType.opaque)).markHidden()).setReplaceable();
        wallType = (new BlockBehavior(MaterialType.opaque)).setReplaceable();
        doorType = (new BlockBehavior(MaterialType.water)).setFlagged().markHidden();
        tallType = (new BlockBehavior(MaterialType.lava)).setDimmed();
        stairType = (new BlockBehavior(MaterialType.stair)).markHidden().setReplaceable();
        // The SpecialBehavior constructor already sets replaceable. This ends translucent, hidden,
        // not visible, with luminance 1.
        pistonType = (((new SpecialBehavior(MaterialType.piston)).setTranslucent()).markHidden()).hide().setDimmed();
        fungusType = (new BlockBehavior(MaterialType.piston)).hide();
        plankType = ((new BlockBehavior(MaterialType.lava)).markHidden()).setDimmed();
        fireType = new BlockBehavior(MaterialType.fire);
        clayType = (new BlockBehavior(MaterialType.lava)).setDimmed();
        torchType = (new BlockBehavior(MaterialType.lava)).setDimmed();
        slimeType = (new SlimeBehavior(MaterialType.opaque)).setBrightest();
        snowType = (new BlockBehavior(MaterialType.opaque)).setDimmed();
        vineType = (new NonCubeBehavior(MaterialType.wool)).hide().setDimmed();
        cactusType = (new BlockBehavior(MaterialType.dirt)).setBrightest();
    }
}
