/*
 * Serves resources from a directory on disk and falls back to the parent pack's openResource when
 * the file is absent or opening it throws an IOException.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileResourcePack extends AbstractResourcePack
{
    public FileResourcePack(String name, File file)
    {
        super(name, file, file.getName());
    }

    @Override
    public InputStream openResource(String key)
    {
        try
        {
            // Dropping the first character makes the key relative to the pack directory, e.g.
            // "/a/b.png" becomes "a/b.png".
            File file = new File(this.file, key.substring(1));
            if(file.exists())
            {
                return new BufferedInputStream(new FileInputStream(file));
            }
        }
        catch(IOException ioexception) { }
        return super.openResource(key);
    }
}
