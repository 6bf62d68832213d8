/*
 * Three mob kinds; getAll returns a clone of values().
 */
package unnamed;

public enum MobType
{
    UNDEFINED,
    UNDEAD,
    ARTHROPOD;
    
    public static MobType[] getAll()
    {
        return values().clone();
    }
}
