/*
 * Transform that ignores the location and returns the given stack unchanged.
 */
package unnamed;

final class IdentityTransform implements Transform {

    @Override
    public ItemStack transform(Locatable location, ItemStack stack) {
        return stack;
    }
}
