/*
 * Container that keeps a DyeColorTable reference but refuses every player interaction.
 */
package unnamed;

class NoTargetSelector extends Container {

  final DyeColorTable dyeColorTable;

  NoTargetSelector(DyeColorTable table) {
    this.dyeColorTable = table;
  }

  @Override
  public boolean canInteractWith(EntityPlayer player) {
    return false;
  }

}
