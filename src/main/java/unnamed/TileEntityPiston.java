/*
 * TileEntity subtype with no members of its own.
 */
package unnamed;

public class TileEntityPiston extends TileEntity
{
}
