/*
 * Describes how a kind of block behaves. The answers to isFluid, isOpaque, isSolid and isFullCube
 * come from methods that subclasses override. Flammable, translucent, visible, hidden, replaceable
 * and push reaction are flags set by chainable setters that each return the same object. The
 * static block builds one shared instance per kind by chaining these setters on a new
 * BlockBehavior or subclass. Each field's final flags are those set in its chain plus any its
 * subclass constructor set. isRenderable combines the hidden flag with isFullCube.
 */
package unnamed;

public class BlockBehavior
{

    /**
     * A new instance is visible. Every other flag starts false and push reaction starts 0 from the
     * field defaults, until a setter or a subclass constructor changes them.
     */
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
     * Private, so only the static block here can set hidden. It is separate from hide, which
     * clears visible and leaves isRenderable untouched.
     */
    private BlockBehavior markHidden()
    {
        hidden = true;
        return this;
    }

    protected BlockBehavior hide()
    {
        visible = false;
        return this;
    }

    protected BlockBehavior setFlammable()
    {
        flammable = true;
        return this;
    }

    public boolean isFlammable()
    {
        return flammable;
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
     * A hidden block is never renderable, and otherwise the answer is isFullCube. For example, an
     * unhidden LiquidBehavior still returns false because it is not a full cube.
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

    public int getPushReaction()
    {
        return pushReaction;
    }

    /**
     * The push reaction is 0 by default, 1 after this and 2 after setImmovable. The last call in a chain
     * wins.
     */
    protected BlockBehavior setBreaksWhenPushed()
    {
        pushReaction = 1;
        return this;
    }

    protected BlockBehavior setImmovable()
    {
        pushReaction = 2;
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

    private boolean flammable;
    private boolean translucent;
    private boolean visible;
    private boolean hidden;
    /**
     * Fixed at construction and shared across kinds: lavaType, glassType, leafType, tallType,
     * plankType, clayType and torchType all use MaterialType.lava, so only their flags and classes
     * tell them apart.
     */
    public final MaterialType material;
    /**
     * A SolidBehavior, so isOpaque, isSolid and isFullCube all return false and it is translucent
     * from construction.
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
    private int pushReaction;

    /**
     * Runs once at class initialization in field order. Each chain returns the object it started
     * with, so the field holds that instance with every flag applied.
     */
    static 
    {
        flaggedGrass = (new BlockBehavior(MaterialType.grass)).setFlammable();
        dirtType = (new BlockBehavior(MaterialType.dirt)).hide();
        sandType = (new BlockBehavior(MaterialType.sand)).hide();
        // setImmovable gives push reaction 2, while sandType shares the same material and keeps 0.
        gravelType = (new BlockBehavior(MaterialType.sand)).hide().setImmovable();
        // The LiquidBehavior constructor already sets translucent and push reaction 1, so this
        // setBreaksWhenPushed changes nothing.
        iceType = (new LiquidBehavior(MaterialType.ice)).setBreaksWhenPushed();
        waterType = (new LiquidBehavior(MaterialType.water)).setBreaksWhenPushed();
        // Flammable, hidden and therefore never renderable, with push reaction 1.
        lavaType = ((new BlockBehavior(MaterialType.lava)).setFlammable().markHidden()).setBreaksWhenPushed();
        glassType = (new SpecialBehavior(MaterialType.lava)).setBreaksWhenPushed();
        // SpecialBehavior already sets replaceable, so this ends flammable, replaceable and
        // translucent, with push reaction 1.
        leafType = ((((new SpecialBehavior(MaterialType.lava)).setFlammable()).setBreaksWhenPushed()).setTranslucent());
        woolType = new BlockBehavior(MaterialType.wool);
        bedType = (new BlockBehavior(MaterialType.wool)).setFlammable();
        // SolidBehavior's constructor makes it translucent, and the chain adds push reaction 1.
        brickType = (new SolidBehavior(MaterialType.opaque)).setBreaksWhenPushed();
        cobwebType = new BlockBehavior(MaterialType.cobweb);
        chestType = (new SpecialBehavior(MaterialType.opaque)).setBreaksWhenPushed();
        // Hidden, so isRenderable is false even though this class reports a full cube.
        fenceType = ((new BlockBehavior(MaterialType.opaque)).markHidden()).setReplaceable();
        wallType = (new BlockBehavior(MaterialType.opaque)).setReplaceable();
        doorType = (new BlockBehavior(MaterialType.water)).setFlammable().markHidden();
        tallType = (new BlockBehavior(MaterialType.lava)).setBreaksWhenPushed();
        stairType = (new BlockBehavior(MaterialType.stair)).markHidden().setReplaceable();
        // The SpecialBehavior constructor already sets replaceable. This ends translucent, hidden,
        // not visible, with push reaction 1.
        pistonType = (((new SpecialBehavior(MaterialType.piston)).setTranslucent()).markHidden()).hide().setBreaksWhenPushed();
        fungusType = (new BlockBehavior(MaterialType.piston)).hide();
        plankType = ((new BlockBehavior(MaterialType.lava)).markHidden()).setBreaksWhenPushed();
        fireType = new BlockBehavior(MaterialType.fire);
        clayType = (new BlockBehavior(MaterialType.lava)).setBreaksWhenPushed();
        torchType = (new BlockBehavior(MaterialType.lava)).setBreaksWhenPushed();
        slimeType = (new SlimeBehavior(MaterialType.opaque)).setImmovable();
        snowType = (new BlockBehavior(MaterialType.opaque)).setBreaksWhenPushed();
        // NonCubeBehavior makes isFullCube false, so it is not renderable even though markHidden
        // is never called. hide only clears visible.
        vineType = (new NonCubeBehavior(MaterialType.wool)).hide().setBreaksWhenPushed();
        cactusType = (new BlockBehavior(MaterialType.dirt)).setImmovable();
    }
}
