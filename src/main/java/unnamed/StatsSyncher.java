/*
 * Keeps one player's statistics in step between a StatsStore and local files, using worker threads
 * for fetches and saves. The constructor derives six lower-cased file names, moves mixed-case
 * legacy files onto them, feeds any unsent stats on disk into the store and starts a fetch. The
 * busy flag allows one fetch or save at a time. tick, called repeatedly, counts down the cooldown
 * and hands pending download or upload maps to the store on the calling thread.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

public class StatsSyncher
{
    /**
     * Volatile, so writes made on another thread are visible to tick and isIdle without locking.
     */
    volatile boolean busy;
    volatile Map pendingUpload;
    volatile Map pendingDownload;
    private StatsStore store;
	File unsentDatFile;
	File datFile;
	File unsentTmpFile;
	File tmpFile;
	File unsentOldFile;
	File oldFile;
	private LocalizedName id;
    /**
     * Ticks left before isIdle can return true; it is set to 100 whenever a fetch or save starts.
     */
    private int cooldown;
    private int saveDelay;

    public StatsSyncher(LocalizedName id, StatsStore store, File dir)
    {
        cooldown = 0;
        saveDelay = 0;
        busy = false;
        pendingUpload = null;
        pendingDownload = null;

        // The names are lower-cased, so a name "Abc" gives stats_abc_unsent.dat, stats_abc.dat and
        // the matching .old and .tmp files.
        unsentDatFile = new File(dir, (new StringBuilder()).append("stats_").append(id.name.toLowerCase()).append("_unsent.dat").toString());
        datFile = new File(dir, (new StringBuilder()).append("stats_").append(id.name.toLowerCase()).append(".dat").toString());
        unsentOldFile = new File(dir, (new StringBuilder()).append("stats_").append(id.name.toLowerCase()).append("_unsent.old").toString());
        oldFile = new File(dir, (new StringBuilder()).append("stats_").append(id.name.toLowerCase()).append(".old").toString());
        unsentTmpFile = new File(dir, (new StringBuilder()).append("stats_").append(id.name.toLowerCase()).append("_unsent.tmp").toString());
        tmpFile = new File(dir, (new StringBuilder()).append("stats_").append(id.name.toLowerCase()).append(".tmp").toString());
        
        // Move files written under the mixed-case name to their lower-case names
        if(!id.name.toLowerCase().equals(id.name))
        {
            migrateFile(dir, (new StringBuilder()).append("stats_").append(id.name).append("_unsent.dat").toString(), unsentDatFile);
            migrateFile(dir, (new StringBuilder()).append("stats_").append(id.name).append(".dat").toString(), datFile);
            migrateFile(dir, (new StringBuilder()).append("stats_").append(id.name).append("_unsent.old").toString(), unsentOldFile);
            migrateFile(dir, (new StringBuilder()).append("stats_").append(id.name).append(".old").toString(), oldFile);
            migrateFile(dir, (new StringBuilder()).append("stats_").append(id.name).append("_unsent.tmp").toString(), unsentTmpFile);
            migrateFile(dir, (new StringBuilder()).append("stats_").append(id.name).append(".tmp").toString(), tmpFile);
        }
        
        this.store = store;
        this.id = id;

        // Any one of the three unsent files is enough; loadFirstAvailable picks one, and a failed
        // parse passes null to apply.
        if (unsentDatFile.exists() || unsentOldFile.exists() || unsentTmpFile.exists())
        {
            store.apply(loadFirstAvailable(unsentDatFile, unsentTmpFile, unsentOldFile));
        }

        startFetch();
    }

    private void migrateFile(File dir, String filename, File newfile)
    {
        File legacyFile = new File(dir, filename);

        // An existing lower-case file takes precedence and is left untouched, and a directory with
        // the legacy name is ignored.
        if(legacyFile.exists() && !legacyFile.isDirectory() && !newfile.exists())
        {
            legacyFile.renameTo(newfile);
        }
    }

    // Tries the primary file first, then the backup, then the temporary file
    Map loadFirstAvailable(File primary, File tmp, File backup)
    {
        if(primary.exists())
        {
            return loadStats(primary);
        }

        if(backup.exists())
        {
            return loadStats(backup);
        }

        if(tmp.exists())
        {
            return loadStats(tmp);
        }

        else
        {
            return null;
        }
    }

    private Map loadStats(File file)
    {
        BufferedReader bufferedreader = null;

        try
        {
            bufferedreader = new BufferedReader(new FileReader(file));
            String s = "";
            StringBuilder stringbuilder = new StringBuilder();

            // Lines are joined without separators, so the parser sees the whole file as a single
            // line.
            while ((s = bufferedreader.readLine()) != null)
            {
                stringbuilder.append(s);
            }

            return StatsStore.parse(stringbuilder.toString());
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
        finally
        {
            if (bufferedreader != null)
            {
            	try {
            		bufferedreader.close();
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
            }
        }
    }

    // Writes to the temporary file, keeps the previous target as backup, then moves the temporary file into place
    final void writeStats(Map stats, File target, File tmp, File backup) throws IOException
    {
        PrintWriter printwriter = new PrintWriter(new FileWriter(tmp, false));

        try
        {
            printwriter.print(StatsStore.format(id.name, "local", stats));
        }
        finally
        {
            printwriter.close();
        }

        // The old target becomes the backup before the temp file takes its name, so at each step
        // one of the three files holds a complete copy for loadFirstAvailable to find.
        if(backup.exists())
        {
            backup.delete();
        }

        if(target.exists())
        {
            target.renameTo(backup);
        }

        tmp.renameTo(target);
    }

    public void startFetch()
    {
        // A start call made while a fetch or save is running throws rather than queueing.
        if(busy)
        {
            throw new IllegalStateException("Can't get stats from server while StatsSyncher is busy!");
        }
        else
        {
            cooldown = 100;
            busy = true;
            (new StatsFetchThread(this)).start();
            return;
        }
    }

    public void startSave(Map map)
    {
        if(busy)
        {
            throw new IllegalStateException("Can't save stats while StatsSyncher is busy!");
        }
        else
        {
            cooldown = 100;
            busy = true;
            (new StatsSaveThread(this, map)).start();
            return;
        }
    }

    public void saveBlocking(Map map)
    {
        // Waits a limited time for a running sync before writing anyway
        for (int i = 30; busy && --i > 0;)
        {
            try
            {
                Thread.sleep(100L);
            }
            catch (InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
        }

        // Claims busy for the write and clears it in finally, even after a failure; this also
        // clears a flag still set by a running worker.
        busy = true;

        try
        {
            // Only the unsent files are written, the same ones the constructor loads back into the
            // store.
            writeStats(map, unsentDatFile, unsentTmpFile, unsentOldFile);
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return;
        }
        finally
        {
            busy = false;
        }
    }

    public boolean isIdle()
    {
        // Right after startFetch the cooldown is 100, so at least 100 tick calls pass before this
        // can return true.
        return cooldown <= 0 && !busy && pendingDownload == null;
    }

    public void tick()
    {
        if (cooldown > 0)
        {
            cooldown--;
        }

        if (saveDelay > 0)
        {
            saveDelay--;
        }

        // Pending maps are consumed on the thread that calls tick and then cleared, so each map is
        // applied once.
        if (pendingDownload != null)
        {
            store.download(pendingDownload);
            pendingDownload = null;
        }

        if (pendingUpload != null)
        {
            store.upload(pendingUpload);
            pendingUpload = null;
        }
    }

}
