package unnamed;

public class PlayerHandle implements IMerchant {
	private MerchantInventory tracker;
	private EntityPlayer host;
	/**
	 * Stays null until setHook is called.
	 */
	private MerchantRecipeList hook;
	
	/**
	 * host is assigned before the inventory, which receives this handle, is built.
	 */
	public PlayerHandle(EntityPlayer host){
		this.host=host;
		this.tracker=new MerchantInventory(host,this);
	}
	
	public EntityPlayer getHost(){
		return host;
	}

	public void onHostChanged(EntityPlayer host){
		
	}

	public void handleEvent(MerchantRecipe event){
		
	}
	/**
	 * Returns the stored recipe list; the player argument is ignored.
	 */
	public MerchantRecipeList getHook(EntityPlayer host){
		return hook;
	}
	public void setHook(MerchantRecipeList hook){
		this.hook=hook;
	}
}
