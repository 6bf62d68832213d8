/*
 * Projectile factory that creates an Arrow at the given position in the given world, with its
 * pickup field set to 1.
 */
package unnamed;

import net.minecraft.server.MinecraftServer;

public class WorldGenFactory extends AbstractThrowableItem {

   final MinecraftServer server;


   public WorldGenFactory(MinecraftServer server) {
      this.server = server;
   }

   @Override
   protected PositionedCallback createProjectile(World world, Vector3Source position) {
      Arrow arrow = new Arrow(world, position.getX(), position.getY(), position.getZ());
      arrow.pickup = 1;
      return arrow;
   }
}
