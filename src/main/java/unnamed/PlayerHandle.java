package unnamed;

public class PlayerHandle implements IMerchant {
	private MerchantInventory inventory;
	private EntityPlayer customer;
	/**
	 * Stays null until setRecipes is called.
	 */
	private MerchantRecipeList recipes;
	
	/**
	 * customer is assigned before the inventory, which receives this handle, is built.
	 */
	public PlayerHandle(EntityPlayer customer){
		this.customer=customer;
		this.inventory=new MerchantInventory(customer,this);
	}
	
	public EntityPlayer getCustomer(){
		return customer;
	}

	public void setCustomer(EntityPlayer customer){
		
	}

	public void useRecipe(MerchantRecipe event){
		
	}
	/**
	 * Returns the stored recipe list; the player argument is ignored.
	 */
	public MerchantRecipeList getRecipes(EntityPlayer customer){
		return recipes;
	}
	public void setRecipes(MerchantRecipeList recipes){
		this.recipes=recipes;
	}
}
