/*
 * Filename filter that keeps only names ending in ".mcr", holding the scanner it was created for.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class McrFileFilter
    implements FilenameFilter
{

	@Override
    public boolean accept(File file, String s)
    {
        // The check is case-sensitive, so "a.MCR" is rejected, and the directory argument is not
        // consulted.
        return s.endsWith(".mcr");
    }

    final McrFileScanner owner;

    McrFileFilter(McrFileScanner scanner)
    {
        super();
        owner = scanner;
    }
}
