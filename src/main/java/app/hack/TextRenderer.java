/*
 * Draws Slick UnicodeFont text at half scale. Each draw call scales GL by 0.5, doubles the given
 * coordinates so the text lands where asked, wraps the drawing in beginTextRender and
 * endTextRender, and scales back by 2. Text containing '§' is split on it, and the first character
 * of each later piece is looked up as a code that picks that piece's colour and is then removed.
 * Widths add up in unscaled font pixels and are halved for the caller. Both static fonts start
 * null, so initFonts must run before either is passed to a draw method.
 */
package app.hack;

import java.awt.Font;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.UnicodeFont;
import org.newdawn.slick.font.effects.ColorEffect;

import unnamed.FontRenderer;

public class TextRenderer
{
	/**
	 * Built by createFont from Client.fontName and Client.fontSize with style 1, which is
	 * java.awt.Font.BOLD.
	 */
	public static UnicodeFont gameFont;
	public static UnicodeFont tahomaFont;

	static
	{
		TextRenderer.gameFont = null;
		TextRenderer.tahomaFont = null;
	}

	public static void drawCenteredText(final UnicodeFont font, final float x, final float y, final String text, final int color) {
		// Subtracts a quarter of the font width because drawing happens at half scale. A font
		// width of 80 is 40 on screen, so shifting by 20 centres the text on x.
		drawColoredText(font, x - font.getWidth(text) / 4.0f, y, text, color);
	}

	public static void drawText(final UnicodeFont font, final float x, final float y, final String text, final int color) {
		drawColoredText(font, x, y, text, color);
	}

	public static int drawTextShadow(final UnicodeFont font, final float x, final float y, final String text, final int color) {
		// The shadow pass goes first, one unit down and right, so the coloured text is drawn over
		// it. The returned width comes from the coloured pass.
		drawPlainText(font, x + 1, y + 1, text, color);
		return drawColoredText(font, x, y, text, color);
	}

	// Draws text at half scale, honouring '§' colour codes; returns the drawn width
	public static int drawColoredText(final UnicodeFont font, final float x, final float y, String string, final int color) {
		// Set once split[0] has been drawn in the caller's colour, so the loop skips index 0 and
		// does not draw it twice.
		boolean drewFirst = false;
		if (string == null) {
			return 0;
		}
		GL11.glScalef(0.5f, 0.5f, 0.5f);
		beginTextRender();
		int width = 0;
		// Doubling undoes the 0.5 scale: x = 10 becomes 20 in scaled space and lands at 10 on
		// screen.
		final float x2 = x * 2.0f;
		final float y2 = y * 2.0f;
		try {
			if (string.contains("§")) {
				// For example "ab§cde§4f" splits into "ab", "cde" and "4f". A string starting with
				// '§' gives an empty split[0], which the loop skips because its length is zero.
				final String[] split = string.split("§");
				if (!string.startsWith("§")) {
					font.drawString(x2, y2, split[0], new Color(extractRed(color), extractGreen(color), extractBlue(color)));
					width += font.getWidth(split[0]);
					drewFirst = true;
				}
				for (int i = 0; i != split.length; ++i) {
					if (i != 0 || !drewFirst) {
						final String part = split[i];
						if (part.length() != 0) {
							char firstChar = 'z';
							try {
								firstChar = part.charAt(0);
							}
							catch (Exception e) {
								e.printStackTrace();
							}
							// Lower-casing lets upper-case codes match. Index 0 to 15 takes
							// FontRenderer.colorCodes, 16 to 18 take fixed colours, 23 takes the
							// caller's colour, and any other listed letter takes Color.white. In
							// every case the code character is removed before drawing.
							final int index = "0123456789abcdefghiklmnor".indexOf(("" + firstChar).toLowerCase());
							// A piece whose first character is not listed is drawn whole in white
							// with that character kept, so "§xyz" draws "xyz".
							if (index == -1) {
								font.drawString(x2 + width, y2, split[i], Color.white);
								width += font.getWidth(split[i]);
							}
							else if (index != 16) {
								if (index != 17) {
									if (index != 18) {
										if (index != 23) {
											// Only indices 19 to 22 and 24 reach here, which are
											// the letters k, l, m, n and r.
											if (index > 17) {
												split[i] = removeCharAt(split[i], 0);
												font.drawString(x2 + width, y2, split[i], Color.white);
												width += font.getWidth(split[i]);
											}
											else {
												// Only indices 0 to 15 reach here, so only the first
												// sixteen entries of FontRenderer.colorCodes are
												// read. The extract helpers ignore any top byte in
												// rgb.
												final int rgb = FontRenderer.colorCodes[index];
												split[i] = removeCharAt(split[i], 0);
												font.drawString(x2 + width, y2, split[i], new Color(extractRed(rgb), extractGreen(rgb), extractBlue(rgb)));
												width += font.getWidth(split[i]);
											}
										}
										else {
											split[i] = removeCharAt(split[i], 0);
											font.drawString(x2 + width, y2, split[i], new Color(extractRed(color), extractGreen(color), extractBlue(color)));
											width += font.getWidth(split[i]);
										}
									}
									else {
										split[i] = removeCharAt(split[i], 0);
										font.drawString(x2 + width, y2, split[i], new Color(extractRed(3381759), extractGreen(3381759), extractBlue(3381759)));
										width += font.getWidth(split[i]);
									}
								}
								else {
									split[i] = removeCharAt(split[i], 0);
									font.drawString(x2 + width, y2, split[i], new Color(extractRed(3368499), extractGreen(3368499), extractBlue(3368499)));
									width += font.getWidth(split[i]);
								}
							}
							else {
								split[i] = removeCharAt(split[i], 0);
								font.drawString(x2 + width, y2, split[i], new Color(extractRed(16763955), extractGreen(16763955), extractBlue(16763955)));
								width += font.getWidth(split[i]);
							}
						}
					}
				}
				endTextRender();
				GL11.glScalef(2.0f, 2.0f, 2.0f);
				// Widths are summed in scaled space and halved for the screen. Pieces of 30 and 50
				// give 80, so the method returns 40.
				return width / 2;
			}
			// Without any '§' the whole string is drawn in the caller's colour.
			font.drawString(x2, y2, string, new Color(extractRed(color), extractGreen(color), extractBlue(color)));
			endTextRender();
			GL11.glScalef(2.0f, 2.0f, 2.0f);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Reached after the plain draw or after a caught exception. It returns half the width plus
		// 4, so a width of 80 gives 44, while the coded path returns 40 for the same width.
		return font.getWidth(string) / 2 + 4;
	}

	/**
	 * Shadow pass: recognised code characters are stripped and every piece is drawn in
	 * Color.black. Nothing is returned.
	 */
	public static void drawPlainText(final UnicodeFont font, final float x, final float y, final String text, final int color) {
		if (text == null) {
			return;
		}
		GL11.glScalef(0.5f, 0.5f, 0.5f);
		beginTextRender();
		int width = 0;
		int i = 0;
		final float x2 = x * 2.0f;
		final float y2 = y * 2.0f;
		int drewFirst = 0;
		try {
			if (text.contains("§")) {
				final String[] split = text.split("§");
				// Text before the first '§' is drawn too, but everything here is black.
				if (!text.startsWith("§")) {
					font.drawString(x2, y2, split[0], Color.black);
					width += font.getWidth(split[0]);
					drewFirst = 1;
				}
				while (i != split.length) {
					if (i != 0 || drewFirst == 0) {
						final String part = split[i];
						if (part.length() != 0) {
							char firstChar = 'z';
							try {
								firstChar = part.charAt(0);
							}
							catch (Exception e) {
								e.printStackTrace();
							}
							// Any listed letter, including the ones that choose fixed or white
							// colours in drawColoredText, has its first character dropped, so the
							// shadow's pieces stay aligned with the coloured pass.
							if ("0123456789abcdefghiklmnor".indexOf(("" + firstChar).toLowerCase()) == -1) {
								font.drawString(x2 + width, y2, split[i], Color.black);
								width += font.getWidth(split[i]);
							}
							else {
								split[i] = removeCharAt(split[i], 0);
								font.drawString(x2 + width, y2, split[i], Color.black);
								width += font.getWidth(split[i]);
							}
						}
					}
					++i;
				}
			}
			else {
				font.drawString(x2, y2, text, Color.black);
			}
			GL11.glScalef(2.0f, 2.0f, 2.0f);
			endTextRender();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String removeCharAt(final String text, final int index) {
		// index must lie between 0 and length − 1, or substring throws. removeCharAt("4f", 0)
		// gives "f".
		return text.substring(0, index) + text.substring(index + 1);
	}

	public static float extractAlpha(final int color) {
		// Shifts the channel down to the low byte and maps 0..255 to 0..1. With 0xFF8000, red is
		// 1.0, green is 128/255 ≈ 0.502 and blue is 0.
		return (color >> 24 & 0xFF) / 255.0f;
	}

	public static float extractRed(final int color) {
		return (color >> 16 & 0xFF) / 255.0f;
	}

	public static float extractGreen(final int color) {
		return (color >> 8 & 0xFF) / 255.0f;
	}

	public static float extractBlue(final int color) {
		return (color & 0xFF) / 255.0f;
	}

	public static void beginTextRender() {
		// Source-alpha blending with depth testing and depth writes turned off lets text draw over
		// whatever is already on screen.
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glDepthMask(false);
	}

	public static void endTextRender() {
		// Turns depth testing, 2D textures, alpha testing and depth writes back on and turns
		// blending off. Lighting is left disabled.
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glDepthMask(true);
	}

	public static int drawFormattedText(final UnicodeFont font, final float x, final float y, String string, final int color) {
		int i = 0;
		boolean drewFirst = false;
		if (string == null) {
			return 0;
		}
		GL11.glScalef(0.5f, 0.5f, 0.5f);
		beginTextRender();
		int width = 0;
		final float x2 = x * 2.0f;
		final float y2 = y * 2.0f;
		try {
			if (string.contains("§")) {
				final String[] split = string.split("§");
				if (!string.startsWith("§")) {
					font.drawString(x2, y2, split[0], new Color(extractRed(color), extractGreen(color), extractBlue(color)));
					width += font.getWidth(split[0]);
					drewFirst = true;
				}
				while (i != split.length) {
					if (i != 0 || !drewFirst) {
						final String part = split[i];
						if (part.length() != 0) {
							char firstChar = 'z';
							try {
								firstChar = part.charAt(0);
							}
							catch (Exception e) {
								e.printStackTrace();
							}
							// Only the sixteen codes 0 to f are recognised here. Any other
							// character after '§' keeps the piece whole and draws it in white.
							final int index = "0123456789abcdef".indexOf(("" + firstChar).toLowerCase());
							if (index == -1) {
								font.drawString(x2 + width, y2, split[i], Color.white);
								width += font.getWidth(split[i]);
							}
							else {
								final int rgb = FontRenderer.colorCodes[index];
								split[i] = removeCharAt(split[i], 0);
								// The colour is 1 minus each Client channel value, so red 0.2 is
								// drawn as 0.8, whichever code was given.
								font.drawString(x2 + width, y2, split[i], new Color(1.0f - Client.red.getValue(), 1.0f - Client.green.getValue(), 1.0f - Client.blue.getValue()));
								width += font.getWidth(split[i]);
							}
						}
					}
					++i;
				}
				endTextRender();
				GL11.glScalef(2.0f, 2.0f, 2.0f);
				return width / 2;
			}
			font.drawString(x2, y2, string, new Color(1.0f - Client.red.getValue(), 1.0f - Client.green.getValue(), 1.0f - Client.blue.getValue()));
			endTextRender();
			GL11.glScalef(2.0f, 2.0f, 2.0f);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return font.getWidth(string) / 2 + 4;
	}

	public static void initFonts() {
		// Each font is created only while its field is null, so later calls do nothing once both
		// are set.
		if (TextRenderer.tahomaFont == null) {
			createDefaultFont();
		}
		if (TextRenderer.gameFont == null) {
			TextRenderer.gameFont = createFont(TextRenderer.gameFont, 1);
		}
	}

	/**
	 * The font argument is overwritten, never read, so use the returned font. Client.fontName and
	 * fontSize are read at call time. A failed loadGlyphs() is printed and the font is still returned.
	 */
	public static UnicodeFont createFont(UnicodeFont font, final int style) {
		// Client.fontName and Client.fontSize feed java.awt.Font(name, style, size). Loading all
		// ASCII glyphs with a white colour effect lets drawString tint them to any requested
		// Color.
		font = new UnicodeFont(new Font(Client.fontName, style, Client.fontSize));
		font.addAsciiGlyphs();
		font.getEffects().add(new ColorEffect(java.awt.Color.WHITE));
		try {
			font.loadGlyphs();
		}
		catch (SlickException e) {
			e.printStackTrace();
		}
		return font;
	}

	public static void createDefaultFont() {
		// Fixed Tahoma, style 0 (plain), size 16, independent of the Client font settings.
		TextRenderer.tahomaFont = new UnicodeFont(new Font("Tahoma", 0, 16));
		TextRenderer.tahomaFont.addAsciiGlyphs();
		TextRenderer.tahomaFont.getEffects().add(new ColorEffect(java.awt.Color.WHITE));
		try {
			TextRenderer.tahomaFont.loadGlyphs();
		}
		catch (SlickException e) {
			e.printStackTrace();
		}
	}
}
