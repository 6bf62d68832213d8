/*
 * Chooses once, in initialize(), between the ARB multitexture extension and the core OpenGL 1.3
 * calls, then sends each texture-unit call to the chosen one. initialize must run with a current
 * GL context before the other methods are called or texture0 and texture1 are read, since those
 * fields stay 0 until then.
 */
package unnamed;

import org.lwjgl.opengl.ARBMultitexture;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GLContext;

public class OpenGlHelper
{
   public static int texture0;
   public static int texture1;
   private static boolean useArb = false;

   public static void initialize()
   {
      // ARB is used only when the extension exists and core 1.3 does not; when both exist, core
      // wins.
      useArb = GLContext.getCapabilities().GL_ARB_multitexture && !GLContext.getCapabilities().OpenGL13;
      if(useArb) {
         texture0 = ARBMultitexture.GL_TEXTURE0_ARB;
         texture1 = ARBMultitexture.GL_TEXTURE1_ARB;
      } else {
         texture0 = GL13.GL_TEXTURE0;
         texture1 = GL13.GL_TEXTURE1;
      }

   }

   public static void setActiveTexture(int texture)
   {
      if(useArb) {
         ARBMultitexture.glActiveTextureARB(texture);
      } else {
         GL13.glActiveTexture(texture);
      }

   }

   public static void setClientActiveTexture(int texture)
   {
      if(useArb) {
         ARBMultitexture.glClientActiveTextureARB(texture);
      } else {
         GL13.glClientActiveTexture(texture);
      }

   }

   public static void setMultiTexCoord2f(int target, float s, float t)
   {
      if(useArb) {
         ARBMultitexture.glMultiTexCoord2fARB(target, s, t);
      } else {
         GL13.glMultiTexCoord2f(target, s, t);
      }

   }
}
