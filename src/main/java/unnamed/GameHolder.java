package unnamed;

public abstract class GameHolder {

	protected TileEntityRenderRegistry renderManager;
	
	/**
	 * Render a model of an entity
	 * @param entity The entity to render
	 * @param x BlockPos2 X
	 * @param y BlockPos2 Y
	 * @param z BlockPos2 Z
	 * @param partialTicks The time in ticks that have passed when the last physics time-state was made
	 */
	public abstract void render(TileEntity entity, double x, double y, double z, float partialTicks);
	
	/**
	 * Bind a texture for use. Only binds if a texture manager is set
	 * @param path The path of the texture.
	 */
	protected void bindTexture(String path) {
		// renderManager must be set first or this throws; only a missing texture manager is
		// tolerated.
		TextureManager manager = renderManager.textureManager;
		if (manager != null) {
			manager.bindTexture(manager.getTexture(path));
		}
	}
	
	/**
	 * Bind a texture for use. Only binds if a texture manager is set
	 * @param path The path of the texture
	 * @param fallbackPath The path loaded when none is loaded under path
	 */
	protected void bindTextureWithPack(String path, String fallbackPath){
		TextureManager manager = renderManager.textureManager;
		if (manager != null) {
			manager.bindTexture(manager.getTextureIfPresent(path, fallbackPath));
		}
	}
	
	public void setRenderManager(TileEntityRenderRegistry manager) {
		renderManager = manager;
	}
	
	/**
	 * Does nothing by default; renderers holding world-dependent state override this.
	 */
	public void setWorld(World world) {
		
	}
	
	/**
	 * @return The FontRenderer
	 */
	public FontRenderer getFontRenderer() {
		// Returns null until the registry's prepare has supplied a font renderer.
		return renderManager.getFontRenderer();
	}
}
