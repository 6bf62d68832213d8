/*
 * Draws text with OpenGL from a 16×16 bitmap font sheet, with per-page Unicode glyph sheets as a
 * fallback, and measures, wraps and trims strings using the same width tables. loadFont builds
 * charWidths, glyphSizes and the 32-entry colour table, and checkFontReload reruns it whenever
 * GameConfig's reload id changes. The draw path is drawStringInternal, then drawStringColored
 * (sets the base colour and pen), then renderText (walks the text and interprets '\247' codes),
 * then renderChar, which draws one glyph and advances posX. Pen position, current colour, style
 * flags and the bound-texture cache are instance fields shared across these calls, so each draw
 * resets them before walking the text. A second set of methods hands text to TextRenderer fonts
 * after substituting friend, player and replacement names, alongside standalone chat-text
 * transforms.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.text.Bidi;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import javax.imageio.ImageIO;

import app.hack.Friends;
import app.hack.MinecraftAccess;
import app.hack.TextRenderer;
import app.hack.WordReplacements;
import net.minecraft.client.Minecraft;
import org.lwjgl.opengl.GL11;

public class FontRenderer {

	/**
	 * Advance width per bitmap cell 0–255 in screen units. loadFont fills it from pixel scanning
	 * and the optional .properties file can override entries.
	 */
	private float charWidths[] = new float[256];
	public int textureId = 0;
	public int fontHeight = 9;
	public Random random = new Random();

	/**
	 * One byte per UTF-16 char: the high nibble is the first opaque column and the low nibble the
	 * last, within that glyph's 16-pixel cell. Zero means no Unicode glyph.
	 */
	private byte[] glyphSizes = new byte[65536];
	/**
	 * Texture ids of the Unicode glyph pages, indexed by char/256. Zero means the page has not
	 * been loaded yet.
	 */
	private final int[] glyphTextures = new int[256];
	/**
	 * Static, so it is shared by every instance and rebuilt by whichever one loads last. Entries
	 * 0–15 are the text colours and 16–31 are the same colours at quarter brightness, used for
	 * shadows.
	 */
	public static int[] colorCodes = new int[32];

	/**
	 * Texture last bound by this renderer, used to skip redundant glBindTexture calls.
	 * drawStringColored clears it to 0 so the first glyph of each string always binds.
	 */
	private int boundTexture;
	private final TextureManager textureUploader;
	/**
	 * Pen position. renderText advances posX by each glyph's width, and drawStringColored returns
	 * its final value as the end x.
	 */
	private float posX;
	private float posY;
	private boolean unicodeFlag;
	private boolean bidiFlag;
	/**
	 * Base colour of the current draw call, restored by the '\247r' reset code.
	 */
	private float red;
	private float green;
	private float blue;
	private float alpha;
	private Minecraft game;
	private String fontPath;
	private long lastReloadId = 0;
	private int textColor;
	private boolean randomStyle = false;
	private boolean boldStyle = false;
	private boolean italicStyle = false;
	private boolean underlineStyle = false;
	private boolean strikethroughStyle = false;

	/**
	 * Leaves game, fontPath and the uploader unset and loads nothing.
	 */
	FontRenderer() {
		textureUploader = null;

	}

	public FontRenderer(Minecraft game, String fontPath, TextureManager textureUploader, boolean unicode) {
		this.textureUploader = textureUploader;
		unicodeFlag = unicode;
		this.game = game;
		this.fontPath = fontPath;
		loadFont();
	}

	/**
	 * Runs from the constructor and again from checkFontReload, replacing every width table. An
	 * I/O error reading the font image or glyph_sizes.bin is rethrown unchecked.
	 */
	private void loadFont() {
		charWidths = new float[256];
		textureId = 0;
		glyphSizes = new byte[65536];
		BufferedImage bufferedimage;
		try {
			bufferedimage = ImageIO.read(getResourceManager().openResource(fontPath));
			InputStream inputstream = getResourceManager().openResource("/font/glyph_sizes.bin");
			inputstream.read(glyphSizes);
		} catch (IOException ioexception) {
			throw new RuntimeException(ioexception);
		}
		int i = bufferedimage.getWidth();
		int j = bufferedimage.getHeight();
		// Cell size in pixels: the sheet is 16 cells across and 16 down. f is the pixel scale
		// relative to a 128-pixel sheet, so widths come out in 8-unit-cell terms whatever the
		// image resolution.
		int k = i / 16;
		int l = j / 16;
		float f = (float) i / 128F;
		int ai[] = new int[i * j];
		bufferedimage.getRGB(0, 0, i, j, ai, 0, i);

		for (int i1 = 0; i1 < 256; i1++) {
			int j1 = i1 % 16;
			int k1 = i1 / 16;
			int l1 = k - 1;
			// Scans the cell's columns right to left and stops at the first column with any pixel
			// whose alpha exceeds 16, or at -1 if the cell is empty. With a 128 px sheet (k=8,
			// f=1), a glyph whose last opaque column is 4 gets width (4+1)/1+1 = 6.
			do {
				if (l1 < 0) {
					break;
				}
				int i2 = j1 * k + l1;
				boolean flag1 = true;
				for (int j2 = 0; j2 < l && flag1; j2++) {
					int k2 = (k1 * l + j2) * i;
					if ((ai[i2 + k2] >> 24 & 0xff) > 16) {
						flag1 = false;
					}
				}

				if (!flag1) {
					break;
				}
				l1--;
			} while (true);
			// A space has no opaque pixels, so its scanned width would be (-1+1)/f+1 = 1. It is
			// forced instead: on a 128 px sheet l1=2, giving 3.
			if (i1 == 32) {
				if (k <= 8) {
					l1 = (int) (2.0F * f);
				} else {
					l1 = (int) (1.5F * f);
				}
			}
			charWidths[i1] = (float) (l1 + 1) / f + 1.0F;
		}

		loadGlyphWidths();
		// Texture binding is switched off on the uploader during the upload and restored in
		// finally, even if the upload throws.
		boolean flag1 = TextureManager.bindingEnabled;
		try {
			textureUploader.bindingEnabled = false;

			if (textureId <= 0) {
				textureId = textureUploader.allocateTexture(bufferedimage);
			} else {
				textureUploader.updateTexture(bufferedimage, textureId);
			}
		} finally {
			textureUploader.bindingEnabled = flag1;
		}
		// Bit 3 adds 85 to every channel, and bits 2, 1 and 0 add 170 to red, green and blue.
		// Index 12 (1100) gives 255,85,85, i.e. 0xFF5555. Index 6 gets an extra 85 red, giving
		// 255,170,0 instead of 170,170,0.
		for (int l2 = 0; l2 < 32; l2++) {
			int i3 = (l2 >> 3 & 1) * 85;
			int j3 = (l2 >> 2 & 1) * 170 + i3;
			int k3 = (l2 >> 1 & 1) * 170 + i3;
			int l3 = (l2 >> 0 & 1) * 170 + i3;
			if (l2 == 6) {
				j3 += 85;
			}
			// In anaglyph mode each colour is remapped using weighted sums of its channels.
			if (game.gameSettings.anaglyph) {
				int i4 = (j3 * 30 + k3 * 59 + l3 * 11) / 100;
				int j4 = (j3 * 30 + k3 * 70) / 100;
				int k4 = (j3 * 30 + l3 * 70) / 100;
				j3 = i4;
				k3 = j4;
				l3 = k4;
			}
			if (l2 >= 16) {
				j3 /= 4;
				k3 /= 4;
				l3 /= 4;
			}
			colorCodes[l2] = (j3 & 0xff) << 16 | (k3 & 0xff) << 8 | l3 & 0xff;
		}

	}

	/**
	 * For a font at x.png, reads x.properties from the same resource pack if present. Each key
	 * "width.N" with N in 0–255 and a non-negative float value overrides charWidths[N]. Bad keys
	 * or values are skipped, and a read error is only printed.
	 */
	private void loadGlyphWidths() {
		String s = ".png";
		if (fontPath.endsWith(s)) {
			String s1 = (fontPath.substring(0, fontPath.length() - s.length()) + ".properties");
			InputStream inputstream = getResourceManager().openResource(s1);
			if (inputstream != null) {
				try {
					GameConfig.log("Loading " + s1);
					Properties properties = new Properties();
					properties.load(inputstream);
					for (Iterator iterator = properties.keySet().iterator(); iterator.hasNext();) {
						String s2 = (String) iterator.next();
						String s3 = "width.";
						if (s2.startsWith(s3)) {
							String s4 = s2.substring(s3.length());
							int i1 = GameConfig.parseInt(s4, -1);
							if (i1 >= 0 && i1 < charWidths.length) {
								float f1 = GameConfig.parseFloat(properties.getProperty(s2), -1F);
								if (f1 >= 0.0F) {
									charWidths[i1] = f1;
								}
							}
						}
					}

				} catch (IOException ioexception) {
					ioexception.printStackTrace();
				}
			}
		}
	}

	/**
	 * Uses the default pack when customResources is set, otherwise the first pack in the
	 * repository list.
	 */
	private DataSource getResourceManager() {
		return game.customResources ? game.packRepository.getDefaultPack()
				: (DataSource) game.packRepository.getPacks().get(0);
	}

	/**
	 * Called at the start of measuring and split-drawing methods, so a changed reload id rebuilds
	 * all widths and textures before they are used.
	 */
	private void checkFontReload() {
		if (GameConfig.getReloadId() != lastReloadId) {
			lastReloadId = GameConfig.getReloadId();
			loadFont();
		}
	}

	/**
	 * charIndex is the char's position in CharUtil.allowedCharacters, and sheet cells start 32
	 * after it. An index of 0 or -1, or unicode mode, sends the char to the Unicode glyph pages
	 * instead. A space only advances and draws nothing.
	 */
	private float renderChar(int charIndex, char charInString, boolean italicStyle) {
		return charInString == ' ' ? charWidths[charInString]
				: charIndex > 0 && !unicodeFlag ? drawGlyph(charIndex + 32, italicStyle)
						: drawUnicodeChar(charInString, italicStyle);
	}

	/**
	 * Cells are 8 units in a 128-unit texture space. Char 65 sits at column 1, row 4, so u=8/128
	 * and v=32/128. Italic shifts the top edge right by 1 and the bottom edge left by 1, shearing
	 * the quad. The quad is drawn 0.01 narrower than the advance it returns.
	 */
	private float drawGlyph(int charPosInImage, boolean italicStyle) {
		int l = charPosInImage % 16 * 8;
		int i1 = charPosInImage / 16 * 8;
		float f = italicStyle ? 1.0F : 0.0F;
		if (boundTexture != textureId) {
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
			boundTexture = textureId;
		}
		float f1 = charWidths[charPosInImage] - 0.01F;
		GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
		GL11.glTexCoord2f((float) l / 128F, (float) i1 / 128F);
		GL11.glVertex3f(posX + f, posY, 0.0F);
		GL11.glTexCoord2f((float) l / 128F, ((float) i1 + 7.99F) / 128F);
		GL11.glVertex3f(posX - f, posY + 7.99F, 0.0F);
		GL11.glTexCoord2f(((float) l + f1) / 128F, (float) i1 / 128F);
		GL11.glVertex3f(posX + f1 + f, posY, 0.0F);
		GL11.glTexCoord2f(((float) l + f1) / 128F, ((float) i1 + 7.99F) / 128F);
		GL11.glVertex3f(posX + f1 - f, posY + 7.99F, 0.0F);
		GL11.glEnd();
		return charWidths[charPosInImage];
	}

	/**
	 * The page number becomes two upper-case hex digits in the file name, so page 0x4E loads
	 * /font/glyph_4E.png. The page is read from the classpath, not the resource pack.
	 * allocateTexture's result is recorded as the bound texture.
	 */
	private void loadGlyphTexture(int page) {
		String s = String.format("/font/glyph_%02X.png", new Object[] { Integer.valueOf(page) });
		BufferedImage bufferedimage;
		try {
			bufferedimage = ImageIO.read(TextureManager.class.getResourceAsStream(s));
		} catch (IOException ioexception) {
			throw new RuntimeException(ioexception);
		}
		glyphTextures[page] = textureUploader.allocateTexture(bufferedimage);
		boundTexture = glyphTextures[page];
	}

	/**
	 * Page glyphs use 16-pixel cells in a 256-unit texture and are drawn at half size. For a size
	 * byte 0x2D (columns 2–13), f1=14, the drawn quad is (14-2-0.02)/2 ≈ 5.99 wide, and the
	 * advance returned is (14-2)/2+1 = 7.
	 */
	private float drawUnicodeChar(char charInString, boolean italicStyle) {
		if (glyphSizes[charInString] == 0) {
			return 0.0F;
		}
		int image = charInString / 256;
		if (glyphTextures[image] == 0) {
			loadGlyphTexture(image);
		}
		if (boundTexture != glyphTextures[image]) {
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, glyphTextures[image]);
			boundTexture = glyphTextures[image];
		}
		int startCol = glyphSizes[charInString] >>> 4;
		int endCol = glyphSizes[charInString] & 0xf;
		float f = startCol;
		float f1 = endCol + 1;
		float f2 = charInString % 16 * 16 + f;
		float f3 = (charInString & 0xff) / 16 * 16;
		float f4 = f1 - f - 0.02F;
		float f5 = italicStyle ? 1.0F : 0.0F;
		GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
		GL11.glTexCoord2f(f2 / 256F, f3 / 256F);
		GL11.glVertex3f(posX + f5, posY, 0.0F);
		GL11.glTexCoord2f(f2 / 256F, (f3 + 15.98F) / 256F);
		GL11.glVertex3f(posX - f5, posY + 7.99F, 0.0F);
		GL11.glTexCoord2f((f2 + f4) / 256F, f3 / 256F);
		GL11.glVertex3f(posX + f4 / 2.0F + f5, posY, 0.0F);
		GL11.glTexCoord2f((f2 + f4) / 256F, (f3 + 15.98F) / 256F);
		GL11.glVertex3f(posX + f4 / 2.0F - f5, posY + 7.99F, 0.0F);
		GL11.glEnd();
		return (f1 - f) / 2.0F + 1.0F;
	}

	/**
	 * Draws the darkened copy one unit down and right first, then the normal text over it. The
	 * result is the larger of the two end x positions.
	 */
	public int drawShadowString(String text, int posX, int posY, int color) {
		return drawStringInternal(text, posX, posY, color, true);
	}

	public int drawString(String text, int posX, int posY, int color) {
		return drawStringInternal(text, posX, posY, color, false);
	}

	public int drawStringInternal(String text, int posX, int posY, int color, boolean shadow) {
		resetStyleFlags();
		if (bidiFlag) {
			text = reorderBidi(text);
		}
		int i1;
		if (shadow) {
			i1 = Math.max(drawStringColored(text, posX + 1, posY + 1, color, true),
					drawStringColored(text, posX, posY, color, false));
		} else {
			i1 = drawStringColored(text, posX, posY, color, false);
		}
		return i1;
	}

	/**
	 * Splits the string into runs of equal embedding level and puts them in visual order with
	 * java.text.Bidi. Each run is then looked up by its text among the original runs to recover
	 * its level. Runs with an odd level (right-to-left) are appended reversed, with '(' and ')'
	 * swapped so the brackets still face the right way. Strings that need no bidi handling come
	 * back unchanged.
	 */
	private String reorderBidi(String s) {
		if (s != null) {
			char characters[] = s.toCharArray();
			if (Bidi.requiresBidi(characters, 0, s.length())) {
				Bidi bidi = new Bidi(s, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
				byte bytes[] = new byte[bidi.getRunCount()];
				String strings[] = new String[bytes.length];
				int runIdx = 0;
				for (; runIdx < bytes.length; runIdx++) {
					int runStart = bidi.getRunStart(runIdx);
					int runLimit = bidi.getRunLimit(runIdx);
					int runLevel = bidi.getRunLevel(runIdx);
					String runValue = s.substring(runStart, runLimit);
					bytes[runIdx] = (byte) runLevel;
					strings[runIdx] = runValue;
				}
				String[] original = strings.clone();
				Bidi.reorderVisually(bytes, 0, strings, 0, bytes.length);
				StringBuilder stringbuilder = new StringBuilder();
				for (runIdx = 0; runIdx < strings.length; runIdx++) {
					byte level = bytes[runIdx];
					for (int i = 0; i < original.length; i++) {
						if (original[i].equals(strings[runIdx])) {
							level = bytes[i];
							break;
						}
					}
					if ((level & 1) == 0) {
						stringbuilder.append(strings[runIdx]);
					} else {
						int i = strings[runIdx].length() - 1;
						while (i >= 0) {
							char c = strings[runIdx].charAt(i);
							if (c == '(') {
								c = ')';
							} else if (c == ')') {
								c = '(';
							}
							stringbuilder.append(c);
							i--;
						}
					}
				}
				return stringbuilder.toString();
			}
		}
		return s;
	}

	private void resetStyleFlags() {
		randomStyle = false;
		boldStyle = false;
		italicStyle = false;
		underlineStyle = false;
		strikethroughStyle = false;
	}

	/**
	 * A '\247' followed by a char looks that char up, case-insensitively, in the code list.
	 * Indices 0–15 set a colour and clear all styles, k–o turn on random, bold, strikethrough,
	 * underline and italic, and r clears styles and restores the base colour. A char not in the
	 * list gives -1 and is treated as colour 15. The code char is consumed by the i++ below. A
	 * trailing '\247' with nothing after it is drawn as an ordinary char.
	 */
	private void renderText(String text, boolean shadow) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\247' && i + 1 < text.length()) {
				int i1 = "0123456789abcdefklmnor".indexOf(text.toLowerCase().charAt(i + 1));
				if (i1 < 16) {
					randomStyle = false;
					boldStyle = false;
					italicStyle = false;
					underlineStyle = false;
					strikethroughStyle = false;
					if (i1 < 0 || i1 > 15) {
						i1 = 15;
					}
					// Shadow passes use the quarter-brightness half of the table.
					if (shadow) {
						i1 += 16;
					}
					int j1 = colorCodes[i1];
					textColor = j1;
					GL11.glColor4f((float) (j1 >> 16) / 255F, (float) (j1 >> 8 & 0xff) / 255F,
							(float) (j1 & 0xff) / 255F, alpha);
				} else if (i1 == 16) {
					randomStyle=true;
				} else if (i1 == 17) {
					boldStyle=true;
				} else if (i1 == 18) {
					strikethroughStyle=true;
				} else if (i1 == 19) {
					underlineStyle=true;
				} else if (i1 == 20) {
					italicStyle=true;
				} else if (i1 == 21) {
					randomStyle=false;
					boldStyle=false;
					strikethroughStyle=false;
					underlineStyle=false;
					italicStyle=false;
					GL11.glColor4f(red, green, blue, alpha);
				}
				i++;
			} else {
				// Random style swaps the char for a random allowed char whose bitmap width
				// truncates to the same integer, so the line length does not change.
				int j = CharUtil.allowedCharacters.indexOf(c);
				if (randomStyle && j > 0) {
					int k;
					do {
						k = random.nextInt(CharUtil.allowedCharacters.length());
					} while ((int) charWidths[j + 32] != (int) charWidths[k + 32]);
					j = k;
				}
				float f = renderChar(j, c, italicStyle);
				// Bold redraws the glyph one unit to the right and widens the advance by 1.
				if (boldStyle) {
					posX += 1.0F;
					renderChar(j, c, italicStyle);
					posX -= 1.0F;
					f += 1.0F;
				}

				if (strikethroughStyle) {
					Tessellator tessellator = Tessellator.instance;

					GL11.glDisable(GL11.GL_TEXTURE_2D);
					tessellator.startDrawingQuads();

					// fontHeight/2 is integer division, so with height 9 the strike line covers
					// y+3 to y+4.
					tessellator.addVertex(posX, (posY + (float) (fontHeight / 2)), 0.0D);
					tessellator.addVertex((posX + f), (posY + (float) (fontHeight / 2)), 0.0D);
					tessellator.addVertex((posX + f), (posY + (float) (fontHeight / 2) - 1.0F), 0.0D);
					tessellator.addVertex(posX, (posY + (float) (fontHeight / 2) - 1.0F), 0.0D);
					tessellator.draw();
					GL11.glEnable(GL11.GL_TEXTURE_2D);
				}

				if (underlineStyle) {
					Tessellator tessellator1 = Tessellator.instance;
					GL11.glDisable(GL11.GL_TEXTURE_2D);
					tessellator1.startDrawingQuads();
					// Always -1 here because this block only runs when underline is on, so the
					// underline starts one unit left of the glyph and joins with the previous
					// char's underline.
					int l = underlineStyle ? -1 : 0;
					tessellator1.addVertex((posX + l), (posY + fontHeight), 0.0D);
					tessellator1.addVertex((posX + f), (posY + fontHeight), 0.0D);
					tessellator1.addVertex((posX + f), (posY + fontHeight - 1.0F), 0.0D);
					tessellator1.addVertex((posX + l), (posY + fontHeight - 1.0F), 0.0D);
					tessellator1.draw();
					GL11.glEnable(GL11.GL_TEXTURE_2D);
				}
				posX += f;
			}
		}
	}

	/**
	 * With bidi on, the reordered line is shifted right by k minus its width, right-aligning it
	 * within width k.
	 */
	private int drawStringLine(String s, int i, int j, int k, int l, boolean flag) {
		if (bidiFlag) {
			s = reorderBidi(s);
			i += k - getStringWidth(s);
		}
		return drawStringColored(s, i, j, l, flag);
	}

	/**
	 * A colour whose top six alpha bits are all zero is made fully opaque, so plain 0xRRGGBB
	 * values draw visibly. The dark shadow quarters each RGB channel and keeps alpha: 0xFFFFFFFF
	 * becomes 0xFF3F3F3F. Returns the pen x truncated to int, or 0 for null text.
	 */
	private int drawStringColored(String text, int posX, int posY, int color, boolean darkShadow) {
		if (text == null) {
			return 0;
		}
		boundTexture = 0;
		if ((color & 0xfc000000) == 0) {
			color |= 0xff000000;
		}
		if (darkShadow) {
			color = (color & 0xfcfcfc) >> 2 | color & 0xff000000;
		}
		red = (float) (color >> 16 & 0xff) / 255F;
		green = (float) (color >> 8 & 0xff) / 255F;
		blue = (float) (color & 0xff) / 255F;
		alpha = (float) (color >> 24 & 0xff) / 255F;
		GL11.glColor4f(red, green, blue, alpha);
		this.posX = posX;
		this.posY = posY;
		renderText(text, darkShadow);
		return (int) this.posX;
	}

	/**
	 * Format codes add no width. After '\247l' every following char, including spaces and the
	 * chars of later codes, adds 1 extra, until '\247r'. Other colour codes do not clear this flag
	 * here. A '\247' as the last char gives -1. The float total is truncated at the end.
	 */
	public int getStringWidth(String s) {
		checkFontReload();
		if (s == null) {
			return 0;
		}
		float f = 0.0F;
		boolean flag = false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			float f1 = getCharWidthFloat(c);
			if (f1 < 0.0F && i < s.length() - 1) {
				c = s.charAt(++i);
				if (c == 'l' || c == 'L') {
					flag = true;
				} else if (c == 'r' || c == 'R') {
					flag = false;
				}
				f1 = 0.0F;
			}
			f += f1;
			if (flag) {
				f++;
			}
		}
		return (int) f;
	}

	public int getCharWidthRounded(char character) {
		return Math.round(getCharWidthFloat(character));
	}

	/**
	 * Returns -1 for '\247' so callers can spot format codes. Allowed chars use the bitmap table
	 * unless unicode mode is on. Page glyphs use (end+1-start)/2+1 in integer arithmetic. An end
	 * column above 7 is treated as a full 0–15 cell, giving 16/2+1 = 9.
	 */
	private float getCharWidthFloat(char c) {
		if (c == '\247') {
			return -1F;
		}
		if (c == ' ') {
			return charWidths[32];
		}
		int i = CharUtil.allowedCharacters.indexOf(c);
		if (i >= 0 && !unicodeFlag) {
			return charWidths[i + 32];
		}
		if (glyphSizes[c] != 0) {
			int j = glyphSizes[c] >>> 4;
			int k = glyphSizes[c] & 0xf;
			if (k > 7) {
				k = 15;
				j = 0;
			}
			k++;
			return ((k - j) / 2 + 1);
		} else {
			return 0.0F;
		}

	}

	public String trimStringToWidth(String s, int i) {
		return trimStringToWidthDirection(s, i, false);
	}

	/**
	 * When flag is set, it walks from the end and prepends, keeping the tail that fits. A char is
	 * kept only if the running width, format codes and bold extra included, still does not exceed
	 * i after adding it. The '\247' and its code char are kept and count no width.
	 */
	public String trimStringToWidthDirection(String s, int i, boolean flag) {
		StringBuilder stringbuilder = new StringBuilder();
		float f = 0.0F;
		int j = flag ? s.length() - 1 : 0;
		int k = flag ? -1 : 1;
		boolean flag1 = false;
		boolean flag2 = false;
		for (int l = j; l >= 0 && l < s.length() && f < i; l += k) {
			char c = s.charAt(l);
			float f1 = getCharWidthFloat(c);
			if (flag1) {
				flag1 = false;
				if (c == 'l' || c == 'L') {
					flag2 = true;
				} else if (c == 'r' || c == 'R') {
					flag2 = false;
				}
			} else if (f1 < 0.0F) {
				flag1 = true;
			} else {
				f += f1;
				if (flag2) {
					f++;
				}
			}
			if (f > i) {
				break;
			}
			if (flag) {
				stringbuilder.insert(0, c);
			} else {
				stringbuilder.append(c);
			}
		}
		return stringbuilder.toString();
	}

	private String stripTrailingNewlines(String s) {
		for (; s != null && s.endsWith("\n"); s = s.substring(0, s.length() - 1))
			;
		return s;
	}

	/**
	 * Trailing newlines are removed first so split("\n") later yields no empty final lines. l
	 * becomes the colour of every line.
	 */
	public void drawSplitString(String s, int i, int j, int k, int l) {
		checkFontReload();
		resetStyleFlags();
		textColor = l;
		s = stripTrailingNewlines(s);
		drawSplitLines(s, i, j, k, false);
	}

	/**
	 * Each wrapped line is drawn fontHeight below the previous one.
	 */
	private void drawSplitLines(String s, int i, int j, int k, boolean flag) {
		checkFontReload();

		String s1;
		for (Iterator iterator = listFormattedText(s, k).iterator(); iterator.hasNext(); j += fontHeight) {
			s1 = (String) iterator.next();
			drawStringLine(s1, i, j, k, textColor, flag);
		}

	}

	public int getStringHeight(String s, int i) {
		checkFontReload();
		return fontHeight * listFormattedText(s, i).size();
	}

	public void setUnicodeFlag(boolean flag) {
		unicodeFlag = flag;
	}

	public boolean getUnicodeFlag() {
		return unicodeFlag;
	}

	public void setBidiFlag(boolean flag) {
		bidiFlag = flag;
	}

	public List listFormattedText(String s, int i) {
		return Arrays.asList(wrapFormattedText(s, i).split("\n"));
	}

	/**
	 * Breaks off as much as fits and recurses on the rest. The space or newline at the break is
	 * dropped. The last colour code and the style codes after it are copied to the front of the
	 * remainder, so formatting carries onto the next line.
	 */
	String wrapFormattedText(String s, int width) {
		int i = findWrapIndex(s, width);

		if (s.length() <= i) {
			return s;
		}

		String line = s.substring(0, i);

		char charunder = s.charAt(i);
		boolean flag = charunder == ' ' || charunder == '\n';
		s = getFormatCodes(line) + s.substring(i + ((flag) ? 1 : 0));
		return line + "\n" + wrapFormattedText(s, width);
	}

	/**
	 * Returns the index at which the string has to be wrapped so that the line
	 * fits into the given width, preferring the last space.
	 */

	private int findWrapIndex(String s, int width) {
		// Width is summed char by char, '\247' pairs add none, and bold adds 1 per char. A newline
		// returns its own index. On overflow, the loop stops at the first char past the width, and
		// the last space before it is returned if there is one. With a space at index 5 and
		// overflow at index 9, the method returns 5.
		int i = s.length();
		float j = 0.0F;
		int k = 0;
		int l = -1;
		for (boolean flag = false; k < i; k++) {
			char c = s.charAt(k);
			switch (c) {
			// Undone by the ++k in the newline check below, which leaves both k and l at the
			// newline's index.
			case 10: // '\n'
				k--;
				break;
			case 167: // '\247'
				if (k < i - 1) {
					k++;
					char c1 = s.charAt(k);
					if (c1 == 'l' || c1 == 'L') {
						flag = true;
					} else if (c1 == 'r' || c1 == 'R') {
						flag = false;
					}
				}
				break;
			// Records the break point, then falls through so the space's own width is still
			// counted.
			case 32: // ' '
				l = k;
			default:
				j += getCharWidthFloat(c);
				if (flag) {
					j++;
				}
				break;
			}
			if (c == '\n') {
				l = ++k;
				break;
			}
			if (j > width) {
				break;
			}
		}

		return k != i && l != -1 && l < k ? l : k;
	}

	private static boolean isHexDigit(char c) {
		return c >= '0' && c <= '9' || c >= 'a' && c <= 'f' || c >= 'A' && c <= 'F';
	}

	private static boolean isFormatCode(char c) {
		return c >= 'k' && c <= 'o' || c >= 'K' && c <= 'O' || c == 'r' || c == 'R';
	}

	/**
	 * A colour code replaces everything collected so far, since colour resets styles, while style
	 * and reset codes are appended. "\247lA\247cB\247nC" yields "\247c\247n".
	 */
	private static String getFormatCodes(String s) {
		String s1 = "";
		int i = -1;
		int j = s.length();
		while ((i = s.indexOf('\247', i + 1)) != -1) {
			if (i < j - 1) {
				char c = s.charAt(i + 1);
				if (isHexDigit(c)) {
					s1 = "\247" + c;
				} else if (isFormatCode(c)) {
					s1 = s1 + "\247" + c;
				}
			}
		}
		return s1;
	}

	public boolean getBidiFlag() {
		return bidiFlag;
	}

	// -------------------------------------------------- new Slick render
	// methods

	public void drawSlickString(org.newdawn.slick.UnicodeFont font, String text, float x, float y, int color) {
		// Names are substituted first. If drawing throws, the trace is printed and the GL matrix
		// is scaled by 2.
		TextRenderer.initFonts();
		try {
			float yOffSet = -2;
			text = formatNames(text, true);
			TextRenderer.drawText(font, x, y + yOffSet, text, color);
		} catch (Exception e) {
			GL11.glScalef(2.0F, 2F, 2F);
			e.printStackTrace();
		}

	}

	public void drawStringLocal(String text, int x, int y, int color) {
		TextRenderer.initFonts();
		try {

			text = formatNames(text, true);
			TextRenderer.drawTextShadow(TextRenderer.gameFont, x, y - 2, text, color);

		} catch (Exception e) {
			GL11.glScalef(2.0F, 2F, 2F);
			e.printStackTrace();
		}

	}

	public void drawPlainString(String text, int x, int y, int color) {
		TextRenderer.initFonts();
		try {
			TextRenderer.drawTextShadow(TextRenderer.tahomaFont, x, y - 2, text, color);
		} catch (Exception e) {
			GL11.glScalef(2.0F, 2F, 2F);
			e.printStackTrace();
		}

	}

	public void drawStringAltFont(String text, float x, float y, int color) {
		drawSlickString(TextRenderer.tahomaFont, text, x, y, color);
	}

	public void drawStringDefault(String s, float x, float y, int colour) {
		drawSlickString(TextRenderer.gameFont, s, x, y, colour);
	}

	public static int getStringWidthStatic(String s) {
		if (s == null || s.length() <= 0) {
			return 0;
		}
		TextRenderer.initFonts();
		// The value from getWidth is halved and 2 is added. For example, 40 gives 22.
		return TextRenderer.gameFont.getWidth(s) / 2 + 2;
	}

	/**
	 * Same halve-and-add-2 formula as getStringWidthStatic, but measured with the tahoma font.
	 */
	public static int getStringWidthAlt(String s) {
		if (s == null || s.length() <= 0) {
			return 0;
		}
		TextRenderer.initFonts();
		return TextRenderer.tahomaFont.getWidth(s) / 2 + 2;
	}

	/**
	 * Each replacement entry is "a:b". Matches of b, used as a regular expression, become a,
	 * wrapped in '\247h'…'\247f' when highlighting. Friend names get the same wrapping. The
	 * player's own name is always wrapped in '\247i'…'\247f' whatever localHighlight is. A failing
	 * entry or a missing player is printed and skipped. Returns null and "null" unchanged.
	 */
	public String formatNames(String x, boolean localHighlight) {
		if (x == null || x.equals("null")) {
			return x;
		}
		for (int i = 0; i < WordReplacements.entries.size(); i++) {
			try {
				String words[] = ((String) WordReplacements.entries.get(i)).split(":");
				x = x.replaceAll(words[1], localHighlight ? "\247h" + words[0] + "\247f" : words[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		for (Object word : Friends.friends) {
			try {
				String name = ((NameKey) word).name;
				x = x.replaceAll(name, localHighlight ? "\247h" + name + "\247f" : name);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			x = x.replaceAll(MinecraftAccess.getMinecraft().thePlayer.username,
					"\247i" + MinecraftAccess.getMinecraft().thePlayer.username + "\247f");
			x = x.replaceAll("SamplePlayerXY", localHighlight ? "\247hexampleuser2000\247f" : "exampleuser2000");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return x;
	}

	/**
	 * Entries here are matched on their left part and replaced by their right, the reverse of
	 * formatNames. An entry that throws, for example one with no ':', is skipped silently.
	 */
	public String replaceWordFilter(String x) {
		// Every entry that does not throw is applied in turn. A word is replaced when that
		// entry's left part starts with it, ignoring case. The result ends with a space.
		for (int i = 0; i < WordReplacements.entries.size(); i++) {
			try {
				String returnString = "";
				String words[] = x.split(" ");
				String dictionary[] = ((String) WordReplacements.entries.get(i)).split(":");
				for (int j = 0; j < words.length; j++) {
					if (dictionary[0].toLowerCase().startsWith(words[j].toLowerCase())) {
						words[j] = dictionary[1];
					}
					returnString += words[j] + " ";
				}
				x = returnString;

			} catch (Exception e) {
			}

		}
		return x;
	}

	/**
	 * Unlike drawPlainString, this calls drawFormattedText and does no name substitution.
	 */
	public void drawStringPlain(String text, int x, int y, int color) {
		TextRenderer.initFonts();
		try {
			TextRenderer.drawFormattedText(TextRenderer.tahomaFont, x, y - 2, text, color);
		} catch (Exception e) {
			GL11.glScalef(2.0F, 2F, 2F);
			e.printStackTrace();
		}

	}

	/**
	 * Text starting with "/" is left untouched, as in the other transforms below. Replacements run
	 * in the order written, so letters already changed are not matched again by later patterns.
	 */
	public String leetSpeak(String word) {
		if (word.startsWith("/")) {
			return word;
		}
		return word.replaceAll("l", "1").replaceAll("L", "1").replaceAll("e", "3").replaceAll("E", "3")
				.replaceAll("t", "7").replaceAll("T", "7").replaceAll("ate", "8").replaceAll("ATE", "8")
				.replaceAll("a", "4").replaceAll("A", "4").replaceAll("s", "5").replaceAll("o", "0").replaceAll("S",
						"5");
	}

	/**
	 * Every word gains a trailing space. An empty word, from leading or doubled spaces, throws in
	 * substring, and then the original text is returned unchanged.
	 */
	public String capitalizeWords(String word) {
		if (word.startsWith("/")) {
			return word;
		}
		String[] w = word.split(" ");
		String newWord = "";
		try {
			for (int i = 0; i < w.length; i++) {
				newWord += w[i].substring(0, 1).toUpperCase() + w[i].substring(1) + " ";
			}
		} catch (Exception e) {
			newWord = word;
		}
		return newWord;
	}

	/**
	 * The steps run on the upper-cased text in order, each seeing earlier output. For example,
	 * "MOON" becomes "MERN" and then "MERRN" when single E is replaced.
	 */
	public String erify(String word) {
		if (word.startsWith("/")) {
			return word;
		}
		String answer = word;
		answer = word.toUpperCase();
		answer = answer.replaceAll("OO", "ER");
		answer = answer.replaceAll("EE", "ER");
		answer = answer.replaceAll("E", "ER");
		answer = answer.replaceAll("OR", "ER");
		answer = answer.replaceAll("O", "ER");
		answer = answer.replaceAll("A", "ER");
		answer = answer.replaceAll("I", "ER");
		answer = answer.replaceAll("U", "ER");

		return answer;
	}

	/**
	 * Each space-separated token that equals one of the listed words, ignoring case, is swapped
	 * for its fixed substitute. Other tokens pass through, and each output token is followed by a
	 * space.
	 */
	public String filterProfanity(String word) {
		if (word.startsWith("/")) {
			return word;
		}
		String[] w = word.split(" ");
		String answer = "";
		for (String x : w) {
			if (x.equalsIgnoreCase("Fuck")) {
				x = "F-Word";
			}
			if (x.equalsIgnoreCase("Fucker")) {
				x = "F-Worder";
			}
			if (x.equalsIgnoreCase("Fucking")) {
				x = "F-Wording";
			}
			if (x.equalsIgnoreCase("Fucka")) {
				x = "F-Worda";
			}
			if (x.equalsIgnoreCase("Bitch")) {
				x = "Buttmunch";
			}
			if (x.equalsIgnoreCase("Bitches")) {
				x = "Buttmunches";
			}
			if (x.equalsIgnoreCase("Bitchs")) {
				x = "Buttmunches";
			}
			if (x.equalsIgnoreCase("Bitching")) {
				x = "Buttmunching";
			}
			if (x.equalsIgnoreCase("Ass")) {
				x = "Butt";
			}
			if (x.equalsIgnoreCase("Asses")) {
				x = "Booty";
			}
			if (x.equalsIgnoreCase("Asshole")) {
				x = "Dookey hole";
			}
			if (x.equalsIgnoreCase("Nigger")) {
				x = "Nigerian";
			}
			if (x.equalsIgnoreCase("Negro")) {
				x = "Nigerian";
			}
			if (x.equalsIgnoreCase("Nigga")) {
				x = "Nigerian";
			}
			if (x.equalsIgnoreCase("Niggers")) {
				x = "Nigerians";
			}
			if (x.equalsIgnoreCase("Negros")) {
				x = "Nigerians";
			}
			if (x.equalsIgnoreCase("Niggas")) {
				x = "Nigerians";
			}
			if (x.equalsIgnoreCase("Damn")) {
				x = "Darn";
			}
			if (x.equalsIgnoreCase("Damnit")) {
				x = "Darnit";
			}
			if (x.equalsIgnoreCase("Sex")) {
				x = "Leap Frog";
			}
			if (x.equalsIgnoreCase("Faggot")) {
				x = "Poop-Face";
			}
			if (x.equalsIgnoreCase("Fag")) {
				x = "Butthead";
			}
			if (x.equalsIgnoreCase("Dick")) {
				x = "Winky";
			}
			if (x.equalsIgnoreCase("Dicks")) {
				x = "Winkies";
			}
			answer = answer + x + " ";
		}
		if (answer == "") {
			return word;
		} else {
			return answer;
		}
	}

	/**
	 * Checks for A, E, I, O or U in the upper-cased word, returning at the first one found.
	 */
	public boolean containsVowel(String word) {
		String[] checks = { "A", "E", "I", "O", "U" };
		for (int i = 0; i < checks.length; i++) {
			if (word.toUpperCase().contains(checks[i])) {
				return true;
			}
		}
		return false;
	}
}
