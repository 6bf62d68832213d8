/*
 * Callable that labels the world's save version: two known values get a format name, and any other
 * value is shown as "Unknown?".
 */
package unnamed;

import java.util.concurrent.Callable;

class ServerVersionInfo
    implements Callable
{

    final WorldInfo worldInfo;


    ServerVersionInfo(WorldInfo info)
    {
        worldInfo = info;
    }

    public String describeVersion()
    {
        String s = "Unknown?";
        try
        {
            switch(worldInfo.saveVersion)
            {
            case 19132: 
                s = "McRegion";
                break;

            case 19133: 
                s = "Anvil";
                break;
            }
        }
        catch(Throwable throwable) { }
        // The version is printed as five uppercase hex digits, so 19132 becomes "0x04ABC -
        // McRegion".
        return String.format("0x%05X - %s", new Object[] {
            Integer.valueOf(worldInfo.saveVersion), s
        });
    }

    public Object call()
    {
        return describeVersion();
    }
}
