// Stand-in for the host game's class Villager: only the members this project calls.
package unnamed;

/**
 * A villager trades with one player at a time: a right click opens its trades, which its
 * profession decides.
 */
public class Villager extends AgeableEntity implements IMerchant, Swimmer {
    private int profession;
    private EntityPlayer customer;
    private MerchantRecipeList recipes;

    public Villager(World world) {
        super(world);
    }

    public Villager(World world, int profession) {
        super(world);
        this.profession = profession;
    }

    public boolean interact(EntityPlayer player) {
        if (!isEntityAlive() || customer != null || isChild()) {
            return super.interact(player);
        }
        if (!worldObj.isRemote) {
            setCustomer(player);
            player.openMerchant(this);
        }
        return true;
    }

    public void setCustomer(EntityPlayer player) {
        customer = player;
    }

    public EntityPlayer getCustomer() {
        return customer;
    }

    /** Emeralds for goods: farmers sell food, librarians books, priests redstone and glowstone, smiths tools, butchers buy coal. */
    public MerchantRecipeList getRecipes(EntityPlayer player) {
        if (recipes == null) {
            recipes = new MerchantRecipeList();
            Item[][] goods = {{Item.bread, Item.apple}, {Item.book, Item.paper}, {Item.redstone, Item.glowstoneDust}, {Item.ironSword, Item.ironPickaxe}, {Item.bread, Item.coal}};
            Item[] sold = goods[profession % goods.length];
            recipes.addRecipe(new MerchantRecipe(new ItemStack(Item.emerald, 1 + profession % 3), sold[0]));
            recipes.addRecipe(new MerchantRecipe(new ItemStack(sold[1], 16), Item.emerald));
        }
        return recipes;
    }

    public void setRecipes(MerchantRecipeList recipes) {
        this.recipes = recipes;
    }

    public void useRecipe(MerchantRecipe recipe) {
        recipe.incrementUses();
    }
}
