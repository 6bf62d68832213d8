/*
 * Shows a scrollable grid of block toggle buttons, five across and five down, in a draggable
 * window, with a tooltip giving the hovered block's name and id. initialize fills the child list
 * once. render, the tooltip pass and handleMouseClick each rebuild the same grid positions from
 * the child index and the scroll bar offset, so a button is hovered and clicked exactly where it
 * was drawn. Scrolling comes from the mouse wheel in render and from the scroll bar press in
 * handleMouseClick.
 */
package app.gui.map;

import app.ui.window.BlockXrayButton;
import app.ui.window.DraggableWindow;
import app.ui.window.Scrollbar;
import app.ui.window.ToggleButton;

import org.lwjgl.input.Mouse;

import unnamed.WindowScale;
import unnamed.Block;
import unnamed.ItemStack;
import unnamed.Item;

public class BlockPicker extends DraggableWindow {

	/**
	 * Sized from the window's width and height at construction, then drawn at the window's current
	 * x and y each frame.
	 */
	Scrollbar scrollBar;

    public BlockPicker(String title, int x, int y, int width, int height) {
        super(title, x, y, width, height);
        scrollBar = new Scrollbar(this.width - 14, 15, 13, this.height - 16);
    }

    @Override
    public void initialize() {
        // These four ids are added before the loop and without the solid check, so they always
        // take the first four grid slots.
        addChild(new BlockXrayButton(8, 0, 0, 20, 20, this));
        addChild(new BlockXrayButton(9, 0, 0, 20, 20, this));
        addChild(new BlockXrayButton(10, 0, 0, 20, 20, this));
        addChild(new BlockXrayButton(11, 0, 0, 20, 20, this));
        // Every other id from 1 to 219 that has a registered block and reports solid gets a
        // button, except 95; the ids keep their numeric order in the grid.
        for (int i = 1; i < 220; i++) {
            if (Block.blocksById[i] == null)
                continue;
            if (Block.blocksById[i].isSolid() && i != 95) {
                addChild(new BlockXrayButton(i, 0, 0, 20, 20, this));
            }
        }
    }

    @Override
    public void render(int mouseX, int mouseY) {
        if (!visible)
            return;
        // Size is forced to 130 by 130 on every frame, overriding the values passed to the
        // constructor.
        this.height = 130;
    	this.width = 130;
        WindowScale scale = new WindowScale(minecraft.gameSettings, minecraft.displayWidth, minecraft.displayHeight);
        int screenWidth = scale.getWidth();
        int screenHeight = scale.getHeight();
        // Keeps the window on screen; the bottom check only keeps the 13-pixel title bar visible.
        // The left and top clamps run last, so on a screen narrower than the window, x ends at 0.
        if (x + width > screenWidth) {
            x = screenWidth - width;
        }
        if (y + 13 > screenHeight) {
            y = screenHeight - 13;
        }
        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }
        
    	// Wheel input counts only over the button area, which excludes the 1-pixel border, the
    	// title bar and the 15-pixel scroll bar strip on the right.
    	boolean mouseOverContent = mouseX > x + 1 && mouseX < x + width - 15 && mouseY > y + 15 && mouseY < y + height - 1;
        // Ignored while the left button is held. Mouse.next consumes one queued input event per
        // frame, and the wheel delta is read from that event.
        if (mouseOverContent && !Mouse.isButtonDown(0) && Mouse.hasWheel()) {
            	if (Mouse.next()) {
            		int d = Mouse.getEventDWheel();
                    if (d != 0) {
                    	// A positive delta becomes -1 and a negative one +1, so one wheel event
                    	// moves exactly one row, whatever the size of the delta.
                    	if (d > 0) {
                    	    d = -1;
                    	} else if (d < 0) {
                    	    d = 1;
                    	}

                    	scrollBar.scrollBy(d);
                    }
            	}
            }
        
        handleDrag(mouseX, mouseY);
        if (expanded)
            drawPanel(x, y, x + width, y + height, false, mouseX, mouseY);
        else
            drawPanel(x, y, x + width, y + 12, false, mouseX, mouseY);
        boolean closeHover =
            mouseX > x + width - 16 && mouseX < x + width - 5
                    && mouseY > y + 1 && mouseY < y + 12;
        drawPanel(x + width - 16, y + 2, x + width - 5, y + 10, true, mouseX,
                mouseY);
        minecraft.fontRenderer.drawStringDefault(title, x + 2, y + 2,
                0xffffff);
        if (expanded) {
            drawContent(mouseX, mouseY);
            // One scroll step is one row of five, and the four rows after the first fit on screen,
            // so 63 children give 63 / 5 - 4 = 8 steps.
            scrollBar.contentSize = this.children.size() / 5 - 4;
            int scroll = (int) scrollBar.getScrollOffset();
            int yOffset = 16;
            int xOffset = 2;
            scrollBar.draw(this.x, this.y, mouseX, mouseY);
            // Buttons go left to right from x offset 2 in 22-pixel steps. Once the offset passes
            // 90 (after the fifth button, at 112), it wraps to a new row 22 pixels down. Past 112
            // the row resets to 16, so at most five rows of five are placed.
            for (int i = 0; i < children.size(); i++) {
                if (children.get(i) instanceof ToggleButton) {
                    ToggleButton button = (ToggleButton) children.get(i);
                    // A child is shown when its row, index / 5, lies within the five rows starting
                    // at the scroll offset; with scroll 2, indices 10 to 34 are drawn.
                    boolean visible = i / 5 >= scroll && i / 5 <= scroll + 4;
                    if (visible) {
                    button.render(x + xOffset + 2, y + yOffset, mouseX, mouseY);
                    xOffset += 22;
                    if (xOffset > 90) {
                        xOffset = 2;
                        yOffset += 22;
                    }
                    if (yOffset > 112) {
                        yOffset = 16;
                    }
                    }
                }
            }
            yOffset = 16;
            xOffset = 2;
            // Second pass over the same layout, run after every button is drawn so the tooltip
            // lies on top of them; its arithmetic must match the first pass or the tooltip would
            // describe a different button.
            for (int i = 0; i < children.size(); i++) {
                if (children.get(i) instanceof ToggleButton) {
                    ToggleButton button = (ToggleButton) children.get(i);
                    boolean visible = i / 5 >= scroll && i / 5 <= scroll + 4;
                    if (visible) {
                    if (button.isHovered(x + xOffset + 2, y + yOffset, mouseX,
                            mouseY)) {
                        if (button instanceof BlockXrayButton) {
                            // A stack with count and damage 0 is built only to fetch the display
                            // name from the item table by the stack's item id.
                            ItemStack stack =
                                new ItemStack(
                                        ((BlockXrayButton) button).blockId, 0, 0);
                            String name =
                                Item.itemsById[stack.itemId]
                                        .getItemDisplayName(stack);
                            // The box spans the text width plus 4 pixels and sits just above the
                            // cursor, with the text inset by 2 pixels.
                            this.drawBorderedBox(mouseX, mouseY - 7, mouseX
                                + minecraft.fontRenderer.getStringWidth(name + " (" + stack.itemId
                                + ")") + 4, mouseY + 2, 2, 0xbb222222,
                                0xff333333);
                            minecraft.fontRenderer.drawStringDefault(name + " (" + stack.itemId
                                + ")", mouseX + 2, mouseY - 6, 0xffffff);
                        }
                    }
                    xOffset += 22;
                    if (xOffset > 90) {
                        xOffset = 2;
                        yOffset += 22;
                    }
                    if (yOffset > 112) {
                        yOffset = 16;
                    }
                    }
                }
            }
        }
    }

    @Override
    public void drawContent(int mouseX, int mouseY) {

    }

    @Override
    public void handleMouseClick(int mouseX, int mouseY) {
        if (!visible)
            return;
        // The cursor position and the window position at press time are recorded as the start
        // point of a drag.
        dragOffsetX = mouseX;
        dragOffsetY = mouseY;
        lastX = x;
        lastY = y;
        boolean hover =
            mouseX > x && mouseX < x + width && mouseY > y && mouseY < y + 13;
        boolean closeHover =
            mouseX > x + width - 16 && mouseX < x + width - 5
                    && mouseY > y + 1 && mouseY < y + 12;
        // The small box at the right of the title bar collapses or expands the window rather than
        // closing it, and a click there never starts a drag.
        if (closeHover) {
            this.expanded = !this.expanded;
        }
        if (hover && !closeHover) {
            dragging = true;
        } else {
            dragging = false;
        }
        // Same grid arithmetic as render. Each visible button gets the click together with its own
        // drawn position and decides for itself whether it was hit.
        if (expanded) {
            int scroll = (int) scrollBar.getScrollOffset();
            int yOffset = 16;
            int xOffset = 2;
            for (int i = 0; i < children.size(); i++) {
                if (children.get(i) instanceof ToggleButton) {
                    ToggleButton button = (ToggleButton) children.get(i);
                    boolean visible = i / 5 >= scroll && i / 5 <= scroll + 4;
                    if (visible) {
                    button.mouseClicked(x + xOffset + 2, y + yOffset,
                            mouseX, mouseY);
                    xOffset += 22;
                    if (xOffset > 90) {
                        xOffset = 2;
                        yOffset += 22;
                    }
                    if (yOffset > 112) {
                        yOffset = 16;
                    }
                    }
                }
            }
        }
        
    	// The scroll bar receives every press, even while the window is collapsed.
    	scrollBar.onPress(x, y, mouseX, mouseY);
    	
    }
}
