/*
 * Callback that takes one living entity per handle call.
 */
package unnamed;

public interface Visitor {
    void handle(EntityLivingBase entity);
}
