/*
 * Keeps TimedEntry records keyed by address, with every method synchronized on the instance. add
 * either refreshes a matching entry or appends a new one and sets dirty, and callers poll isDirty
 * and clearDirty to learn when an entry was added.
 */
package unnamed;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RecentServerList {

   private ArrayList entries = new ArrayList();
   boolean dirty;


   public synchronized boolean isDirty() {
      return this.dirty;
   }

   public synchronized void clearDirty() {
      this.dirty = false;
   }

   public synchronized List getEntries() {
      // Returns a read-only view over the live list, not a copy, so later adds show through it.
      return Collections.unmodifiableList(this.entries);
   }

   public synchronized void add(String name, InetAddress address) {
      String entryName = ServerInfoParser.parseName(name);
      String entryAddress = ServerInfoParser.parseAddress(name);
      // Input whose address cannot be parsed is ignored.
      if (entryAddress == null) {
         return;
      }

      // replace the host part with the actual sender address, keeping the port
      int portIndex = entryAddress.indexOf(':');
      // When a port is present, the parsed host is replaced by the sender's address, so
      // "somehost:25565" becomes the sender's host address plus ":25565". Without a colon, or with
      // one at index 0, the parsed address is kept.
      if (portIndex > 0) {
         entryAddress = address.getHostAddress() + entryAddress.substring(portIndex);
      }

      boolean updated = false;
      Iterator iterator = this.entries.iterator();

      while (iterator.hasNext()) {
         TimedEntry timedEntry = (TimedEntry) iterator.next();
         if (timedEntry.getValue().equals(entryAddress)) {
            // Refreshing an existing entry does not set dirty, and only a new address does.
            timedEntry.refresh();
            updated = true;
            break;
         }
      }

      if (!updated) {
         this.entries.add(new TimedEntry(entryName, entryAddress));
         this.dirty = true;
      }
   }
}
