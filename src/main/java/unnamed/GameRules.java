/*
 * Keeps named game rules in a name-sorted TreeMap of GameRuleValue, seeded with seven defaults,
 * and copies them to and from an NBT compound as strings. Lookups of unknown names return an empty
 * string or false instead of failing, and setRule creates a rule when the name is new. Reading NBT
 * goes through setRule, so defaults stay in place for rules the stored data lacks.
 */
package unnamed;

import java.util.Iterator;
import java.util.TreeMap;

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

    /**
     * Replaces any rule of the same name with a fresh value object.
     */
    public void addRule(String name, String value)
    {
        rules.put(name, new GameRuleValue(value));
    }

    public void setRule(String name, String value)
    {
        GameRuleValue gamerulevalue = (GameRuleValue)rules.get(name);

        if (gamerulevalue != null)
        {
            // Updates in place so the existing value object is kept.
            gamerulevalue.setValue(value);
        } else
        {
            addRule(name, value);
        }
    }

    public String getRuleValue(String name)
    {
        GameRuleValue gamerulevalue = (GameRuleValue)rules.get(name);
        return gamerulevalue == null ? "" : gamerulevalue.getStringValue();
    }

    public boolean getBoolean(String name)
    {
        GameRuleValue gamerulevalue = (GameRuleValue)rules.get(name);
        return gamerulevalue == null ? false : gamerulevalue.getBooleanValue();
    }

    public NbtCompound writeToNbt()
    {
        NbtCompound nbttagcompound = new NbtCompound("GameRules");
        String s;

        // Writes one string tag per rule, named after the rule, in sorted name order.
        for (Iterator iterator = rules.keySet().iterator(); iterator.hasNext(); nbttagcompound.putString(s, ((GameRuleValue)rules.get(s)).getStringValue()))
            s = (String)iterator.next();

        return nbttagcompound;
    }

    public void readFromNbt(NbtCompound nbttagcompound)
    {
        NbtTag nbtbase;

        // Each stored tag goes through setRule, so unknown rule names are added rather than
        // dropped.
        for (Iterator iterator = nbttagcompound.getTags().iterator(); iterator.hasNext(); setRule(nbtbase.getName(), nbttagcompound.getString(nbtbase.getName())))
            nbtbase = (NbtTag)iterator.next();
    }

    public String[] getRuleNames()
    {
        return (String[])rules.keySet().toArray(new String[0]);
    }

    public boolean hasRule(String name)
    {
        return rules.containsKey(name);
    }

    private TreeMap rules;
}
