package unnamed;

/**
 * Holds one game-rule value as text together with its parsed boolean, int and double forms, all
 * refreshed on each set.
 */
class GameRuleValue
{

    public GameRuleValue(String s)
    {
        setValue(s);
    }

    public void setValue(String s)
    {
        stringValue = s;
        // parseBoolean gives true only for "true" in any letter case; all other text, null
        // included, gives false.
        booleanValue = Boolean.parseBoolean(s);

        try
        {
            // Text that isn't a number keeps the int and double from the earlier value.
            intValue = Integer.parseInt(s);
        }
        catch (NumberFormatException numberformatexception) { }

        try
        {
            doubleValue = Double.parseDouble(s);
        }
        catch (NumberFormatException numberformatexception1) { }
    }

    public String getStringValue()
    {
        return stringValue;
    }

    public boolean getBooleanValue()
    {
        return booleanValue;
    }

    private String stringValue;
    private boolean booleanValue;
    private int intValue;
    private double doubleValue;
}
