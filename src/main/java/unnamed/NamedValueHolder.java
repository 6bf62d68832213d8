/*
 * Holds a name string and a CommandSource together in final fields.
 */
package unnamed;

public class NamedValueHolder {

   public final String name;
   public final CommandSource target;


   public NamedValueHolder(String s, CommandSource icommandlistener) {
      this.name = s;
      this.target = icommandlistener;
   }
}
