// Stand-in for the host game's class AchievementList: only the members this project calls.
package unnamed;

public class AchievementList {
    public static Achievement openInventory = new Achievement("openInventory", (Achievement)null, new ItemStack(Item.book));
}
