/*
 * Maps item stacks by location; IDENTITY returns stacks unchanged.
 */
package unnamed;

public interface Transform {

    Transform IDENTITY = new IdentityTransform();

    ItemStack transform(Locatable location, ItemStack stack);
}
