/*
 * Callable that yields a one-line description of a tile entity: its name from
 * TileEntity.classToName, then " // ", then its class's canonical name.
 */
package unnamed;

import java.util.concurrent.Callable;

class TileEntityDetail implements Callable
{
   final TileEntity tileEntity;

   TileEntityDetail(TileEntity tileEntity)
   {
      this.tileEntity = tileEntity;
   }

   public String describeTileEntity()
   {
      return TileEntity.classToName.get(tileEntity.getClass()) + " // " + tileEntity.getClass().getCanonicalName();
   }

   public Object call()
   {
      return describeTileEntity();
   }
}
