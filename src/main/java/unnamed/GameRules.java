package unnamed;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * Named rules stored as text. The TreeMap keeps names sorted, so saved tags and getRuleNames come
 * out in alphabetical order.
 */
public class GameRules
{

    public GameRules()
    {
        rules = new TreeMap();
        addRule("doFireTick", "true");
        addRule("mobGriefing", "true");
        addRule("keepInventory", "false");
        addRule("doMobSpawning", "true");
        addRule("doMobLoot", "true");
        addRule("doTileDrops", "true");
        addRule("commandBlockOutput", "true");
    }

    public void addRule(String s, String s1)
    {
        rules.put(s, new GameRuleValue(s1));
    }

    /**
     * An unknown name is added as a new rule rather than ignored.
     */
    public void setRule(String s, String s1)
    {
        GameRuleValue gamerulevalue = (GameRuleValue)rules.get(s);

        if (gamerulevalue != null)
        {
            gamerulevalue.setValue(s1);
        } else
        {
            addRule(s, s1);
        }
    }

    public String getRuleValue(String s)
    {
        GameRuleValue gamerulevalue = (GameRuleValue)rules.get(s);
        return gamerulevalue == null ? "" : gamerulevalue.getStringValue();
    }

    /**
     * A missing rule reads as false.
     */
    public boolean getBoolean(String s)
    {
        GameRuleValue gamerulevalue = (GameRuleValue)rules.get(s);
        return gamerulevalue == null ? false : gamerulevalue.getBooleanValue();
    }

    public NbtCompound writeToNbt()
    {
        NbtCompound nbttagcompound = new NbtCompound("GameRules");
        String s;

        // Saves each rule as a string tag named after the rule.
        for (Iterator iterator = rules.keySet().iterator(); iterator.hasNext(); nbttagcompound.putString(s, ((GameRuleValue)rules.get(s)).getStringValue()))
            s = (String)iterator.next();

        return nbttagcompound;
    }

    public void readFromNbt(NbtCompound nbttagcompound)
    {
        NbtTag nbtbase;

        // Reads every tag as a string and applies it through setRule. Saved rules that are absent
        // from the defaults are therefore added.
        for (Iterator iterator = nbttagcompound.getTags().iterator(); iterator.hasNext(); setRule(nbtbase.getName(), nbttagcompound.getString(nbtbase.getName())))
            nbtbase = (NbtTag)iterator.next();
    }

    public String[] getRuleNames()
    {
        return (String[])rules.keySet().toArray(new String[0]);
    }

    public boolean hasRule(String s)
    {
        return rules.containsKey(s);
    }

    private TreeMap rules;
}
