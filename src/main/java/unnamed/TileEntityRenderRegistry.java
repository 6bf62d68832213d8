package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.lwjgl.opengl.GL11;

/**
 * Takes care of all the entity models.
 */
public class TileEntityRenderRegistry {
	private Map renderers = new HashMap(); //Map Class <--> EntityModel

	/** The static instance of the entity render manager */
	public static TileEntityRenderRegistry instance = new TileEntityRenderRegistry();
	public static double cameraX;
	public static double cameraY;
	public static double cameraZ;
	private FontRenderer fontRenderer;
	
	//Public vars
	public TextureManager textureManager; //The TextureManager
	public World world; //The world
	public EntityLivingBase viewEntity; //The player
	public float viewPitch; //The player's pitch
	public float viewYaw; //The player's yaw
	public double viewX; //The player's X pos
	public double viewY; //The player's Y pos
	public double viewZ; //The player's Z pos
	
	private TileEntityRenderRegistry() {
		//Register all the models
		renderers.put(SignBlockEntity.class, new SignRenderer());
		renderers.put(SpawnerTileEntity.class, new SpawnerRenderer());
		renderers.put(MovingPiston.class, new EntityBlockRenderer());
		renderers.put(ChestEntity.class, new ChestRenderer());
		renderers.put(EnderChestEntity.class, new EnderChestRenderer());
		renderers.put(TileEntityEnchantmentTable.class, new EnchantTableRenderer());
		renderers.put(TileEntityPiston.class, new TileEntityPistonRenderer());
		renderers.put(Beacon.class, new BeamRenderer());
		renderers.put(SkullBlockEntity.class, new SkullRenderer());
		
		//And now for all the models let it connect with this render manager
		Iterator iter = renderers.values().iterator();
		while(iter.hasNext()) {
			GameHolder model = (GameHolder) iter.next();
			model.setRenderManager(this);
		}
	}
	
	/**
	 * Get the renderer for an entity
	 * @param c The class of the entity
	 * @return The (super)class' renderer
	 */
	public GameHolder getRenderer(Class c){
		// Falls back to the nearest superclass renderer, stopping at TileEntity.
		GameHolder renderer = (GameHolder)renderers.get(c);

		//Search for superclasses
		if (renderer == null && c != TileEntity.class){
			renderer = getRenderer(c.getSuperclass());
			// The result is stored under the subclass, even when null, so the map can hold null
			// values; setWorld checks for them.
			renderers.put(c, renderer);
		}
		return renderer;
	}
	
	/**
	 * Checks if an entity has a renderer
	 * @param entity The entity to check
	 * @return If a renderer is available for this entity
	 */
	public boolean hasRenderer(TileEntity entity) {
		return getEntityRenderer(entity) != null;
	}
	
	/**
	 * Acquires the renderer for an entity
	 * @param entity The entity
	 * @return The renderer for this entity, null if none
	 */
	public GameHolder getEntityRenderer(TileEntity entity) {
		// A null entity has no renderer, so hasRenderer(null) is false.
		if (entity == null) return null;
		return getRenderer(entity.getClass());
	}
	
	/**
	 * Called before starting to render all the entities
	 * @param world The world
	 * @param textureManager The texture manager
	 * @param fontRenderer The font renderer
	 * @param player The player (camera)
	 * @param partialTicks The partial time that has passed since the last physics tick
	 */
	public void prepare(World world, TextureManager textureManager, FontRenderer fontRenderer, EntityLivingBase player, float partialTicks){
		//Set the world if a new one is being used (creation of a new world)
		if (this.world != world) {
			this.setWorld(world);
		}
		
		//Initialize these values
		this.textureManager = textureManager;
		viewEntity = player;
		this.fontRenderer = fontRenderer;
		
		//View variables, where the camera is, and what it's pointing at
		viewPitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
		viewYaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
		viewX = player.prevPosX + (player.posX - player.prevPosX) * partialTicks;
		viewY = player.prevPosY + (player.posY - player.prevPosY) * partialTicks;
		viewZ = player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks;
	}
	
	/**
	 * Renders an entity
	 * @param entity The entity to render
	 * @param partialTicks The partial time that has passed since the last physics tick
	 */
	public void renderEntity(TileEntity entity, float partialTicks) {
		//If it is in the range of the player, render it
		if (entity.getDistanceFrom(viewX, viewY, viewZ) < entity.getMaxRenderDistanceSquared())  {
			//Set the lighting (refresh the old one)
			int brightness = world.getBrightness(entity.xCoord, entity.yCoord, entity.zCoord, 0);
			// Brightness packs two coordinates in base 65536, e.g. 15728880 gives X 240 and Y 240.
			int textureX = brightness % 65536;
			int textureY = brightness / 65536;
			OpenGlHelper.setMultiTexCoord2f(OpenGlHelper.texture1, textureX / 1.0F, textureY / 1.0F);
			// Reset to opaque white so no tint from earlier drawing carries over.
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			
			//Render it
			renderEntityAt(entity, entity.xCoord - cameraX, entity.yCoord - cameraY, entity.zCoord - cameraZ, partialTicks);
		}
	}
	
	public void renderEntityAt(TileEntity entity, double x, double y, double z, float partialTicks) {
		GameHolder renderer = getEntityRenderer(entity);
		if (renderer != null){
			renderer.render(entity, x, y, z, partialTicks);
		}
	}
	
	/**
	 * Sets the world
	 * @param world The world
	 */
	public void setWorld(World world){
		this.world = world;
		
		//Refresh every renderer
		Iterator iter = renderers.values().iterator();
		while(iter.hasNext()) {
			GameHolder renderer = (GameHolder)iter.next();
			
			//Update it
			if (renderer != null)
				renderer.setWorld(world);
		}
	}
	
	/**
	 * @return The FontRenderer
	 */
	public FontRenderer getFontRenderer() {
		return fontRenderer;
	}
}
