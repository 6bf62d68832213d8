// Stand-in for the host game's class Villager: only the members this project calls.
package unnamed;

/**
 * A villager trades with one player at a time: a right click opens its trades, which its
 * profession decides. It keeps the village manager told where it is, lives in the nearest
 * village, and tells the village who hurts it.
 */
public class Villager extends BreedableAnimal implements IMerchant {
    private int profession;
    private MerchantRecipeList recipes;
    private Path village;
    private int villageCheck;

    public Villager(World world) {
        this(world, 0);
    }

    public Villager(World world, int profession) {
        super(world);
        this.profession = profession;
        getNavigator().setCanSwim(true);
        goalSelector.addGoal(0, new SwimTask(this));
        goalSelector.addGoal(1, new MoveToEntityGoal(this, ZombieEntity.class, 8.0F, 0.3F, 0.35F));
        goalSelector.addGoal(1, new StayNearTargetGoal(this));
        goalSelector.addGoal(1, new FindPlayerGoal(this));
        goalSelector.addGoal(2, new VillagerMoveGoal(this));
        goalSelector.addGoal(3, new CatSleepGoal(this));
        goalSelector.addGoal(4, new TamedArrowGoal(this, true));
        goalSelector.addGoal(5, new MoveToLivingGoal(this, 0.3F));
        goalSelector.addGoal(6, new BreedGoal(this));
        goalSelector.addGoal(7, new FollowBabyGoal(this));
        goalSelector.addGoal(8, new FollowMobGoal(this, 0.32F));
        goalSelector.addGoal(9, new LookAtEntityRandomGoal(this, EntityPlayer.class, 3.0F, 1.0F));
        goalSelector.addGoal(9, new LookAtEntityRandomGoal(this, Villager.class, 5.0F, 0.02F));
        goalSelector.addGoal(9, new RandomSwimGoal(this, 0.3F));
        goalSelector.addGoal(10, new LookAtEntityGoal(this, EntityLivingBase.class, 8.0F));
    }

    /** Now and then reports its place, so that the manager finds the doors about, and looks for its village. */
    protected void updateAITasks() {
        if (--villageCheck <= 0) {
            villageCheck = 70 + rand.nextInt(50);
            worldObj.villageManager.addPoint(MathHelper.floorDouble(posX), MathHelper.floorDouble(posY), MathHelper.floorDouble(posZ));
            village = findHomeVillage();
        }
        super.updateAITasks();
    }

    public boolean attackEntityFrom(DamageSource source, int amount) {
        if (village != null && source.getEntity() instanceof EntityLivingBase) {
            village.addAggressor((EntityLivingBase)source.getEntity());
        }
        return super.attackEntityFrom(source, amount);
    }

    public boolean interact(EntityPlayer player) {
        if (!isEntityAlive() || getCustomer() != null || isChild()) {
            return super.interact(player);
        }
        if (!worldObj.isRemote) {
            setCustomer(player);
            player.openMerchant(this);
        }
        return true;
    }

    /** The trading player is the one the villager stands still for and looks at. */
    public void setCustomer(EntityPlayer player) {
        setLookTarget(player);
    }

    public EntityPlayer getCustomer() {
        return getNearbyPlayer();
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
