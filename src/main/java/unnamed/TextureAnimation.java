package unnamed;

/**
 * Animated texture that can be resized and updated.
 */
public interface TextureAnimation {
	/**
	 * Updates the animation.
	 */
	public void update();

	/**
	 * Defines the size of the texture animation map.
	 * @param size in pixels
	 */
	public void setSize(int size);

	/**
	 * Defines the source texture of the texture animation map.
	 * May be unused by some textures.
	 * @param source texture
	 */
	public void setSource(DataSource source);
}
