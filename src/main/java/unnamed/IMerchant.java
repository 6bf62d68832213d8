/*
 * Contract for a trader: tracks the player currently trading, supplies and replaces its recipe
 * list, and is told each time a recipe is used.
 */
package unnamed;

public interface IMerchant
{

    public abstract void setCustomer(EntityPlayer entityplayer);

    public abstract EntityPlayer getCustomer();

    public abstract MerchantRecipeList getRecipes(EntityPlayer entityplayer);

    public abstract void setRecipes(MerchantRecipeList merchantrecipelist);

    public abstract void useRecipe(MerchantRecipe merchantrecipe);
}
