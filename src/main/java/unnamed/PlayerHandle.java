package unnamed;

public class PlayerHandle implements IMerchant {
	private MerchantInventory tracker;
	private EntityPlayer host;
	/**
	 * Stays null until setRecipes is called.
	 */
	private MerchantRecipeList hook;
	
	/**
	 * host is assigned before the inventory, which receives this handle, is built.
	 */
	public PlayerHandle(EntityPlayer host){
		this.host=host;
		this.tracker=new MerchantInventory(host,this);
	}
	
	public EntityPlayer getCustomer(){
		return host;
	}

	public void setCustomer(EntityPlayer host){
		
	}

	public void useRecipe(MerchantRecipe event){
		
	}
	/**
	 * Returns the stored recipe list; the player argument is ignored.
	 */
	public MerchantRecipeList getRecipes(EntityPlayer host){
		return hook;
	}
	public void setRecipes(MerchantRecipeList hook){
		this.hook=hook;
	}
}
