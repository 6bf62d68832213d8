/*
 * Describes a pack by a display name, an identifier and an optional file, and reads an icon from
 * /pack.png and up to two text lines from /pack.txt as soon as it is constructed. Both reads go
 * through openResource. IOExceptions during loading are caught and ignored, which leaves the icon
 * or text fields null. The icon becomes a texture only on the first bindIcon call, and that
 * texture is reused on later calls until release frees it.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import org.lwjgl.opengl.GL11;

public abstract class AbstractResourcePack implements DataSource {
	private final String name;
	private final String id;
	protected final File file;
	protected String description;
	protected String secondDescription;
	protected BufferedImage image;
	/**
	 * -1 means no texture has been allocated yet; bindIcon replaces it with the id returned by
	 * allocateTexture.
	 */
	private int textureId = -1;

	protected AbstractResourcePack(String name, String id) {
		this(name, null, id);
	}

	protected AbstractResourcePack(String name, File file, String id) {
		this.name = name;
		this.id = id;
		this.file = file;
		this.loadImage();
		this.loadDescription();
	}

	/**
	 * Keeps only the first 34 characters, so a 40-character line loses its last 6; null, which
	 * readLine returns at end of stream, passes through unchanged.
	 */
	private static String truncateDescription(String text) {
		if (text != null && text.length() > 34) {
			text = text.substring(0, 34);
		}

		return text;
	}

	private void loadImage() {
		InputStream stream = null;

		try {
			stream = this.openResource("/pack.png");
			this.image = ImageIO.read(stream);
		} catch (IOException e) {
			;
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
				;
			}

		}

	}

	protected void loadDescription() {
		InputStream stream = null;
		BufferedReader reader = null;

		try {
			stream = this.openResource("/pack.txt");
			reader = new BufferedReader(new InputStreamReader(stream));
			// The first two lines fill description and secondDescription in order; a one-line file
			// leaves secondDescription null.
			this.description = truncateDescription(reader.readLine());
			this.secondDescription = truncateDescription(reader.readLine());
		} catch (IOException e) {
			;
		} finally {
			try {
				reader.close();
				stream.close();
			} catch (IOException e) {
				;
			}

		}

	}

	/**
	 * Frees the texture allocated in bindIcon, if there is one.
	 */
	public void release(TextureManager textureManager) {
		if (this.image != null && this.textureId != -1) {
			textureManager.deleteTexture(this.textureId);
		}

	}

	/**
	 * Allocates the texture only while textureId is -1 and rebinds the same id afterwards; with no
	 * image it binds the shared unknown-pack texture, which this object never allocates or frees.
	 */
	public void bindIcon(TextureManager textureManager) {
		if (this.image != null) {
			if (this.textureId == -1) {
				this.textureId = textureManager.allocateTexture(this.image);
			}

			textureManager.bindTexture(this.textureId);
		} else {
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureManager.getTexture("/gui/unknown_pack.png"));
		}

	}

	/**
	 * The leading slash makes each path absolute from the classpath root, so the file field plays
	 * no part in the lookup.
	 */
	public InputStream openResource(String path) {
		return DataSource.class.getResourceAsStream(path);
	}

	public String getName() {
		return this.name;
	}

	public String getPath() {
		return this.id;
	}

	/**
	 * Returns the truncated first line of pack.txt.
	 */
	public String getFormat() {
		return this.description;
	}

	/**
	 * Returns the truncated second line of pack.txt.
	 */
	public String getVersion() {
		return this.secondDescription;
	}

	public int getSize() {
		return 16;
	}
}
