/*
 * Block behavior that matches BlockBehavior except that it never reports a full cube.
 */
package unnamed;

final class NonCubeBehavior extends BlockBehavior
{

    NonCubeBehavior(MaterialType material)
    {
        super(material);
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }
}
