package app.ui.window;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

import org.lwjgl.input.Mouse;

import app.hack.Client;
import app.hack.MinecraftAccess;

import net.minecraft.client.Minecraft;

/**
 * A ClickGUI window: a title bar that drags it, a box at its right end that folds it, and below
 * them its content and children (ToggleButtons and ValueSliders, placed relative to the window).
 * Every window adds itself to windows when made. The layout is saved in windows.txt as
 * "title:x:y:visible:expanded" lines.
 */
public class DraggableWindow {

	public static ArrayList windows = new ArrayList();

	public Minecraft minecraft = MinecraftAccess.getMinecraft();
	public String title;
	public int x;
	public int y;
	public int width;
	public int height;
	public boolean visible = true;
	public boolean expanded = true;
	public boolean dragging;
	/** Shown in game, outside the ClickGUI, while visible. */
	public boolean active = true;
	public ArrayList children = new ArrayList();
	public int dragOffsetX;
	public int dragOffsetY;
	public int lastX;
	public int lastY;

	/** The open dialog's title and message; dialogTitle is null while none is open. */
	protected String dialogTitle;
	String dialogMessage;
	boolean dialogQuestion;

	public DraggableWindow(String title, int x, int y, int width, int height) {
		this.title = title;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		windows.add(this);
	}

	/** Adds the children; called once every window exists. */
	public void initialize() {
	}

	public void drawContent(int mouseX, int mouseY) {
	}

	/** Called on every tick of the ClickGUI. */
	public void onTick() {
	}

	public void onKeyTyped(char c, int keyCode) {
	}

	/** The answer to the dialog opened by openDialog: true for Yes or Ok. */
	public void onResult(boolean result) {
	}

	public void addChild(Object child) {
		children.add(child);
	}

	public void toggleVisible() {
		visible = !visible;
	}

	public boolean isInside(int mouseX, int mouseY) {
		return mouseX > x && mouseX < x + width && mouseY > y && mouseY < y + (expanded ? height : 13);
	}

	/**
	 * Opens a dialog over the window: with Yes and No when question is true, else with Ok.
	 */
	public void openDialog(String title, boolean question, String message) {
		dialogTitle = title;
		dialogQuestion = question;
		dialogMessage = message;
	}

	/** Moves the window with the mouse while its title bar is held. */
	public void handleDrag(int mouseX, int mouseY) {
		if (dragging && Mouse.isButtonDown(0)) {
			x = lastX + mouseX - dragOffsetX;
			y = lastY + mouseY - dragOffsetY;
		} else {
			dragging = false;
		}
	}

	public void render(int mouseX, int mouseY) {
		handleDrag(mouseX, mouseY);
		if (expanded) {
			for (Object child : children) {
				int bottom = child instanceof ToggleButton ? ((ToggleButton) child).getBottom() : ((ValueSlider) child).getBottom();
				if (bottom + 2 > height) {
					height = bottom + 2;
				}
			}
		}
		drawPanel(x, y, x + width, y + (expanded ? height : 12), false, mouseX, mouseY);
		drawPanel(x + width - 16, y + 2, x + width - 5, y + 10, true, mouseX, mouseY);
		minecraft.fontRenderer.drawStringAltFont(title, x + 2, y + 2, 0xffffff);
		if (!expanded) {
			return;
		}
		drawContent(mouseX, mouseY);
		for (Object child : children) {
			if (child instanceof ToggleButton) {
				((ToggleButton) child).render(x, y, mouseX, mouseY);
			} else {
				((ValueSlider) child).render(x, y, mouseX, mouseY);
			}
		}
		if (dialogTitle != null) {
			drawBorderedBox(x + 4, y + 14, x + width - 4, y + 64, 2, 0xee222222, 0xff555555);
			minecraft.fontRenderer.drawStringAltFont(dialogTitle, x + 8, y + 18, 0xffffff);
			minecraft.fontRenderer.drawStringAltFont(dialogMessage, x + 8, y + 30, 0xaaaaaa);
			drawPanelButton(x + 8, y + 48, x + 40, y + 60, true, mouseX, mouseY);
			minecraft.fontRenderer.drawStringAltFont(dialogQuestion ? "Yes" : "Ok", x + 12, y + 50, 0xffffff);
			if (dialogQuestion) {
				drawPanelButton(x + 44, y + 48, x + 76, y + 60, true, mouseX, mouseY);
				minecraft.fontRenderer.drawStringAltFont("No", x + 48, y + 50, 0xffffff);
			}
		}
	}

	public void handleMouseClick(int mouseX, int mouseY) {
		dragOffsetX = mouseX;
		dragOffsetY = mouseY;
		lastX = x;
		lastY = y;
		boolean foldHover = mouseX > x + width - 16 && mouseX < x + width - 5 && mouseY > y + 1 && mouseY < y + 12;
		if (foldHover) {
			expanded = !expanded;
		}
		dragging = !foldHover && mouseX > x && mouseX < x + width && mouseY > y && mouseY < y + 13;
		if (!expanded) {
			return;
		}
		if (dialogTitle != null) {
			boolean first = mouseX > x + 8 && mouseX < x + 40 && mouseY > y + 48 && mouseY < y + 60;
			boolean second = dialogQuestion && mouseX > x + 44 && mouseX < x + 76 && mouseY > y + 48 && mouseY < y + 60;
			if (first || second) {
				dialogTitle = null;
				onResult(first);
			}
			return;
		}
		for (Object child : children) {
			if (child instanceof ToggleButton) {
				((ToggleButton) child).mouseClicked(x, y, mouseX, mouseY);
			} else {
				((ValueSlider) child).updateDragState(x, y, mouseX, mouseY);
			}
		}
	}

	public void drawPanel(int x1, int y1, int x2, int y2, boolean enabled, int mouseX, int mouseY) {
		DrawUtils.drawFlatButton(x1, y1, x2, y2, enabled, mouseX, mouseY);
	}

	public void drawPanelButton(int x1, int y1, int x2, int y2, boolean enabled, int mouseX, int mouseY) {
		DrawUtils.drawPanelButton(x1, y1, x2, y2, enabled, mouseX, mouseY);
	}

	public void drawBorderedBox(int x1, int y1, int x2, int y2, float lineWidth, int fill, int border) {
		DrawUtils.drawBorderedRect(x1, y1, x2, y2, lineWidth, fill, border);
	}

	public static void saveWindows() {
		try {
			PrintWriter pw = new PrintWriter(new FileWriter(new File(Client.dataFolder, "windows.txt")));
			for (Object object : windows) {
				DraggableWindow w = (DraggableWindow) object;
				pw.println(w.title + ":" + w.x + ":" + w.y + ":" + w.visible + ":" + w.expanded);
			}
			pw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Puts each saved window, matched by title, where it was; a bad line is skipped alone. */
	public static void loadWindows() {
		try {
			File file = new File(Client.dataFolder, "windows.txt");
			if (!file.exists()) {
				return;
			}
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line;
			while ((line = br.readLine()) != null) {
				try {
					String[] s = line.split(":");
					int x = Integer.parseInt(s[1]);
					int y = Integer.parseInt(s[2]);
					boolean visible = Boolean.parseBoolean(s[3]);
					boolean expanded = Boolean.parseBoolean(s[4]);
					for (Object object : windows) {
						DraggableWindow w = (DraggableWindow) object;
						if (w.title.equals(s[0])) {
							w.x = x;
							w.y = y;
							w.visible = visible;
							w.expanded = expanded;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
