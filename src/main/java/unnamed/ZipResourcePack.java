/*
 * Resource pack read from a zip archive, opened lazily on the first openResource and closed by
 * release so a later lookup reopens it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourcePack extends AbstractResourcePack
{
    private ZipFile zipFile;
    
    public ZipResourcePack(String name, File file)
    {
        super(name, file, file.getName());
    }

    @Override
    public void release(TextureManager textureManager)
    {
        super.release(textureManager);
        
        try
        {
            if(zipFile != null)
                zipFile.close();
        }
        catch(IOException e) {}
        
        zipFile = null;
    }
    
    @Override
    public InputStream openResource(String name)
    {
        openZipFile();
        
        try
        {
            // Drops the first character of the name, so "/a.png" looks up entry "a.png"; a missing
            // entry or any failure, including an archive that failed to open, falls back to
            // super.openResource.
            ZipEntry entry = zipFile.getEntry(name.substring(1));
            
            //  If the entry is valid, pass along
            //  the input stream for it!
            if(entry != null)
                return zipFile.getInputStream(entry);
        }
        catch(Exception e) {}
        
        return super.openResource(name);
    }
    
    private void openZipFile()
    {
        if(zipFile != null)
            return;
        
        try
        {
            zipFile = new ZipFile(file);
        }
        catch(IOException e) {}
    }
}
