/*
 * Renders and drives a vertically scrolling list of fixed-height rows; a subclass supplies the
 * item count, row drawing, selection test and click handling, and may add a header and an overlay.
 * drawScreen is the per-frame entry point: it stores the mouse position, calls refreshElements,
 * turns presses, drags and wheel events into changes of scrollAmount, clamps it, then draws the
 * background, header, visible rows, edge covers, fades and scrollbar. scrollAmount, pressY and
 * scrollFactor carry drag state from one frame to the next, and scrollBy and handleAction cancel a
 * drag by setting pressY to -2. Row hit tests use a 220-pixel column centred on the list, with
 * rows starting 4 pixels below top.
 */
package unnamed;

import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public abstract class ScrollList
{
    private final Minecraft mc;
    private int width;
    private int height;
    protected int top;
    protected int bottom;
    private int rightEdge;
    private int leftEdge;
    /**
     * Height of each row including a 4-pixel gap; drawSlot receives slotHeight - 4 as the content
     * height.
     */
    protected final int slotHeight;
    private int downButtonId;
    private int upButtonId;
    protected int mouseX;
    protected int mouseY;
    /** -1 while the mouse button is up, -2 while a press is ignored, otherwise the last dragged y. */
    private float pressY = -2.0F;
    /**
     * Content pixels moved per pixel of drag: 1 for the list body, negative and scaled for the
     * scrollbar.
     */
    private float scrollFactor;
    /**
     * Pixels the content is shifted up; negative when the content is shorter than the view, see
     * clampScroll.
     */
    private float scrollAmount;
    /**
     * Row of the previous click, used with lastClickTime to detect double clicks; separate from
     * what isSelected reports.
     */
    private int selectedIndex = -1;
    private long lastClickTime = 0L;
    private boolean showSelection = true;
    private boolean hasHeader;
    private int headerPadding;

    public ScrollList(Minecraft mc, int width, int height, int top, int bottom, int slotHeight)
    {
        this.mc = mc;
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.slotHeight = slotHeight;
        this.leftEdge = 0;
        this.rightEdge = width;
    }

    public void setDimensions(int width, int height, int top, int bottom)
    {
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.leftEdge = 0;
        this.rightEdge = width;
    }

    public void setShowSelection(boolean showSelection)
    {
        this.showSelection = showSelection;
    }

    protected void setHeader(boolean hasHeader, int headerPadding)
    {
        this.hasHeader = hasHeader;
        this.headerPadding = headerPadding;

        // Without a header the padding is forced to 0 so rows start right at the list top.
        if (!hasHeader)
        {
            this.headerPadding = 0;
        }
    }

    protected abstract int getItemCount();

    protected abstract void elementClicked(int index, boolean doubleClick);

    protected abstract boolean isSelected(int index);

    protected int getContentHeight()
    {
        // For example 10 items of height 36 with header padding 20 give 380.
        return this.getItemCount() * this.slotHeight + this.headerPadding;
    }

    protected abstract void refreshElements();

    protected abstract void drawSlot(int slotIndex, int x, int y, int slotContentHeight, Tessellator tessellator);

    protected void drawHeader(int x, int y, Tessellator tessellator) {}

    protected void clickEmptyArea(int x, int y) {}

    protected void drawOverlay(int x, int y) {}

    public int getSlotAt(int x, int y)
    {
        // Example: top 32, no header, scrollAmount 0, slotHeight 36; y 80 gives relativeY 80 - 32
        // - 4 = 44, so slot 1. The relativeY >= 0 test is needed because integer division
        // truncates toward zero, so -10 / 36 would otherwise give slot 0.
        int left = this.width / 2 - 110;
        int right = this.width / 2 + 110;
        int relativeY = y - this.top - this.headerPadding + (int)this.scrollAmount - 4;
        int slot = relativeY / this.slotHeight;
        return x >= left && x <= right && slot >= 0 && relativeY >= 0 && slot < this.getItemCount() ? slot : -1;
    }

    public void setButtonIds(List list, int upButtonId, int downButtonId)
    {
        // handleAction compares these ids against ButtonWidget.buttonId.
        this.upButtonId = upButtonId;
        this.downButtonId = downButtonId;
    }

    private void clampScroll()
    {
        // scrollAmount is clamped to 0 first and then to maxScroll, so when the content is shorter
        // than the view the second clamp wins and leaves a negative value. Halving it centres the
        // content: 100 pixels of content in a usable height of 200 give maxScroll -100, halved to
        // -50, so listTop moves 50 pixels down, half the slack.
        int maxScroll = this.getMaxScroll();

        if (maxScroll < 0)
        {
            maxScroll /= 2;
        }

        if (this.scrollAmount < 0.0F)
        {
            this.scrollAmount = 0.0F;
        }

        if (this.scrollAmount > (float)maxScroll)
        {
            this.scrollAmount = (float)maxScroll;
        }
    }

    public int getMaxScroll()
    {
        // The 4 subtracted matches the inset at the list top; content 400 with top 32 and bottom
        // 232 gives 400 - 196 = 204.
        return this.getContentHeight() - (this.bottom - this.top - 4);
    }

    public void scrollBy(int amount)
    {
        this.scrollAmount += (float)amount;
        this.clampScroll();
        // pressY -2 makes drawScreen ignore the rest of any press in progress, so a drag cannot
        // undo this scroll.
        this.pressY = -2.0F;
    }

    public void handleAction(ButtonWidget button)
    {
        if (button.enabled)
        {
            if (button.buttonId == this.upButtonId)
            {
                // Each button moves two thirds of a row in integer arithmetic; slotHeight 36 moves
                // 24.
                this.scrollAmount -= (float)(this.slotHeight * 2 / 3);
                this.pressY = -2.0F;
                this.clampScroll();
            }
            else if (button.buttonId == this.downButtonId)
            {
                this.scrollAmount += (float)(this.slotHeight * 2 / 3);
                this.pressY = -2.0F;
                this.clampScroll();
            }
        }
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.refreshElements();
        // The count is read once after refreshElements and used by both the hit test and the
        // drawing loop.
        int itemCount = this.getItemCount();
        int scrollBarLeft = this.getScrollBarLeft();
        int scrollBarRight = scrollBarLeft + 6;

        if (Mouse.isButtonDown(0))
        {
            // Only the first frame of a press runs the hit test; later frames with pressY >= 0
            // drag, and pressY -2 ignores the press until release.
            if (this.pressY == -1.0F)
            {
                boolean trackDrag = true;

                if (mouseY >= this.top && mouseY <= this.bottom)
                {
                    int left = this.width / 2 - 110;
                    int right = this.width / 2 + 110;
                    int relativeY = mouseY - this.top - this.headerPadding + (int)this.scrollAmount - 4;
                    int slot = relativeY / this.slotHeight;

                    // A row click also leaves trackDrag true, so the same press can go on to drag
                    // the list.
                    if (mouseX >= left && mouseX <= right && slot >= 0 && relativeY >= 0 && slot < itemCount)
                    {
                        // A double click needs the same slot as the previous click within 250
                        // milliseconds of system time.
                        boolean doubleClick = slot == this.selectedIndex && Minecraft.getSystemTime() - this.lastClickTime < 250L;
                        this.elementClicked(slot, doubleClick);
                        this.selectedIndex = slot;
                        this.lastClickTime = Minecraft.getSystemTime();
                    }
                    else if (mouseX >= left && mouseX <= right && relativeY < 0)
                    {
                        // A click above the first row, in the header padding, goes to
                        // clickEmptyArea with x relative to the column and y relative to the
                        // scrolled content top, and starts no drag.
                        this.clickEmptyArea(mouseX - left, mouseY - this.top + (int)this.scrollAmount - 4);
                        trackDrag = false;
                    }

                    // A press on the scrollbar gives a negative factor scaled by content over
                    // track, so the content moves opposite to, and faster than, the thumb.
                    // Example: view 200, content 400, maxScroll 204; barHeight 200*200/400 = 100,
                    // factor -1 / (100 / 204) = -2.04, so dragging down 10 pixels adds 20.4 to
                    // scrollAmount.
                    if (mouseX >= scrollBarLeft && mouseX <= scrollBarRight)
                    {
                        this.scrollFactor = -1.0F;
                        int maxScroll = this.getMaxScroll();

                        // Held at 1 or more so the ratio below neither divides by zero nor flips
                        // sign.
                        if (maxScroll < 1)
                        {
                            maxScroll = 1;
                        }

                        // Thumb height follows the visible fraction of the content, kept between
                        // 32 and the view height minus 8.
                        int barHeight = (int)((float)((this.bottom - this.top) * (this.bottom - this.top)) / (float)this.getContentHeight());

                        if (barHeight < 32)
                        {
                            barHeight = 32;
                        }

                        if (barHeight > this.bottom - this.top - 8)
                        {
                            barHeight = this.bottom - this.top - 8;
                        }

                        this.scrollFactor /= (float)(this.bottom - this.top - barHeight) / (float)maxScroll;
                    }
                    else
                    {
                        // Dragging the list body uses factor 1, so the content follows the pointer
                        // pixel for pixel.
                        this.scrollFactor = 1.0F;
                    }

                    if (trackDrag)
                    {
                        this.pressY = (float)mouseY;
                    }
                    else
                    {
                        this.pressY = -2.0F;
                    }
                }
                else
                {
                    this.pressY = -2.0F;
                }
            }
            else if (this.pressY >= 0.0F)
            {
                // Moving down makes the difference positive and, with factor 1, lowers
                // scrollAmount, moving the content down with the pointer.
                this.scrollAmount -= ((float)mouseY - this.pressY) * this.scrollFactor;
                this.pressY = (float)mouseY;
            }
        }
        else
        {
            // While no button is held, queued mouse events are consumed with Mouse.next() unless
            // scrollDisabled is set; each wheel notch moves half a row, with wheel up turned into
            // -1, so slotHeight 36 moves 18 pixels toward the start.
            while (!this.mc.gameSettings.scrollDisabled && Mouse.next())
            {
                int wheel = Mouse.getEventDWheel();

                if (wheel != 0)
                {
                    if (wheel > 0)
                    {
                        wheel = -1;
                    }
                    else if (wheel < 0)
                    {
                        wheel = 1;
                    }

                    this.scrollAmount += (float)(wheel * this.slotHeight / 2);
                }
            }

            // Marks the button as up so the next press runs the hit test.
            this.pressY = -1.0F;
        }

        // Clamped after all input and before drawing so every position drawn below uses the
        // clamped value.
        this.clampScroll();
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_FOG);
        Tessellator tessellator = Tessellator.instance;
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.mc.textureManager.getTexture("/gui/background.png"));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // The texture repeats every 32 pixels and its V coordinate is offset by scrollAmount, so
        // the background scrolls with the content.
        float textureScale = 32.0F;
        tessellator.startDrawingQuads();
        tessellator.setColor(2105376);
        tessellator.addVertexWithUV((double)this.leftEdge, (double)this.bottom, 0.0D, (double)((float)this.leftEdge / textureScale), (double)((float)(this.bottom + (int)this.scrollAmount) / textureScale));
        tessellator.addVertexWithUV((double)this.rightEdge, (double)this.bottom, 0.0D, (double)((float)this.rightEdge / textureScale), (double)((float)(this.bottom + (int)this.scrollAmount) / textureScale));
        tessellator.addVertexWithUV((double)this.rightEdge, (double)this.top, 0.0D, (double)((float)this.rightEdge / textureScale), (double)((float)(this.top + (int)this.scrollAmount) / textureScale));
        tessellator.addVertexWithUV((double)this.leftEdge, (double)this.top, 0.0D, (double)((float)this.leftEdge / textureScale), (double)((float)(this.top + (int)this.scrollAmount) / textureScale));
        tessellator.draw();
        int slotX = this.width / 2 - 92 - 16;
        // The first row starts 4 pixels below top and moves up as scrollAmount grows; rows follow
        // after the header padding.
        int listTop = this.top + 4 - (int)this.scrollAmount;

        if (this.hasHeader)
        {
            this.drawHeader(slotX, listTop, tessellator);
        }

        for (int index = 0; index < itemCount; ++index)
        {
            int slotY = listTop + index * this.slotHeight + this.headerPadding;
            int slotContentHeight = this.slotHeight - 4;

            // Rows wholly above top or below bottom are skipped; partly visible rows are drawn and
            // later covered by the edge strips.
            if (slotY <= this.bottom && slotY + slotContentHeight >= this.top)
            {
                // The highlight is an outer quad two pixels outside the row with an inner quad one
                // pixel inside it drawn over it, leaving a one-pixel border, drawn with texturing
                // off.
                if (this.showSelection && this.isSelected(index))
                {
                    int highlightLeft = this.width / 2 - 110;
                    int highlightRight = this.width / 2 + 110;
                    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    GL11.glDisable(GL11.GL_TEXTURE_2D);
                    tessellator.startDrawingQuads();
                    tessellator.setColor(8421504);
                    tessellator.addVertexWithUV((double)highlightLeft, (double)(slotY + slotContentHeight + 2), 0.0D, 0.0D, 1.0D);
                    tessellator.addVertexWithUV((double)highlightRight, (double)(slotY + slotContentHeight + 2), 0.0D, 1.0D, 1.0D);
                    tessellator.addVertexWithUV((double)highlightRight, (double)(slotY - 2), 0.0D, 1.0D, 0.0D);
                    tessellator.addVertexWithUV((double)highlightLeft, (double)(slotY - 2), 0.0D, 0.0D, 0.0D);
                    tessellator.setColor(0);
                    tessellator.addVertexWithUV((double)(highlightLeft + 1), (double)(slotY + slotContentHeight + 1), 0.0D, 0.0D, 1.0D);
                    tessellator.addVertexWithUV((double)(highlightRight - 1), (double)(slotY + slotContentHeight + 1), 0.0D, 1.0D, 1.0D);
                    tessellator.addVertexWithUV((double)(highlightRight - 1), (double)(slotY - 1), 0.0D, 1.0D, 0.0D);
                    tessellator.addVertexWithUV((double)(highlightLeft + 1), (double)(slotY - 1), 0.0D, 0.0D, 0.0D);
                    tessellator.draw();
                    GL11.glEnable(GL11.GL_TEXTURE_2D);
                }

                this.drawSlot(index, slotX, slotY, slotContentHeight, tessellator);
            }
        }

        GL11.glDisable(GL11.GL_DEPTH_TEST);
        byte fadeHeight = 4;
        // Redraws the background over 0..top and bottom..height so rows that spill past the view
        // are hidden, after depth testing is turned off.
        this.drawBackgroundEdge(0, this.top, 255, 255);
        this.drawBackgroundEdge(this.bottom, this.height, 255, 255);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        tessellator.startDrawingQuads();
        // A 4-pixel gradient from opaque at the top edge to transparent inward; the next quad does
        // the same at the bottom edge.
        tessellator.setColorAlpha(0, 0);
        tessellator.addVertexWithUV((double)this.leftEdge, (double)(this.top + fadeHeight), 0.0D, 0.0D, 1.0D);
        tessellator.addVertexWithUV((double)this.rightEdge, (double)(this.top + fadeHeight), 0.0D, 1.0D, 1.0D);
        tessellator.setColorAlpha(0, 255);
        tessellator.addVertexWithUV((double)this.rightEdge, (double)this.top, 0.0D, 1.0D, 0.0D);
        tessellator.addVertexWithUV((double)this.leftEdge, (double)this.top, 0.0D, 0.0D, 0.0D);
        tessellator.draw();
        tessellator.startDrawingQuads();
        tessellator.setColorAlpha(0, 255);
        tessellator.addVertexWithUV((double)this.leftEdge, (double)this.bottom, 0.0D, 0.0D, 1.0D);
        tessellator.addVertexWithUV((double)this.rightEdge, (double)this.bottom, 0.0D, 1.0D, 1.0D);
        tessellator.setColorAlpha(0, 0);
        tessellator.addVertexWithUV((double)this.rightEdge, (double)(this.bottom - fadeHeight), 0.0D, 1.0D, 0.0D);
        tessellator.addVertexWithUV((double)this.leftEdge, (double)(this.bottom - fadeHeight), 0.0D, 0.0D, 0.0D);
        tessellator.draw();
        int maxScroll = this.getMaxScroll();

        if (maxScroll > 0)
        {
            // Integer form of the thumb size computed when the bar is pressed. Keep both in sync so
            // the thumb matches the drag ratio. The maxScroll > 0 guard keeps the division by
            // content height from dividing by zero.
            int barHeight = (this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight();

            if (barHeight < 32)
            {
                barHeight = 32;
            }

            if (barHeight > this.bottom - this.top - 8)
            {
                barHeight = this.bottom - this.top - 8;
            }

            // Thumb position is scroll over maxScroll times the free track: scrollAmount 102 of
            // 204 with a 200-pixel view and 100-pixel thumb gives top + 50.
            int barTop = (int)this.scrollAmount * (this.bottom - this.top - barHeight) / maxScroll + this.top;

            if (barTop < this.top)
            {
                barTop = this.top;
            }

            // Three quads follow: the full-height track, the thumb, and a face inset one pixel
            // from the thumb's right and bottom.
            tessellator.startDrawingQuads();
            tessellator.setColorAlpha(0, 255);
            tessellator.addVertexWithUV((double)scrollBarLeft, (double)this.bottom, 0.0D, 0.0D, 1.0D);
            tessellator.addVertexWithUV((double)scrollBarRight, (double)this.bottom, 0.0D, 1.0D, 1.0D);
            tessellator.addVertexWithUV((double)scrollBarRight, (double)this.top, 0.0D, 1.0D, 0.0D);
            tessellator.addVertexWithUV((double)scrollBarLeft, (double)this.top, 0.0D, 0.0D, 0.0D);
            tessellator.draw();
            tessellator.startDrawingQuads();
            tessellator.setColorAlpha(8421504, 255);
            tessellator.addVertexWithUV((double)scrollBarLeft, (double)(barTop + barHeight), 0.0D, 0.0D, 1.0D);
            tessellator.addVertexWithUV((double)scrollBarRight, (double)(barTop + barHeight), 0.0D, 1.0D, 1.0D);
            tessellator.addVertexWithUV((double)scrollBarRight, (double)barTop, 0.0D, 1.0D, 0.0D);
            tessellator.addVertexWithUV((double)scrollBarLeft, (double)barTop, 0.0D, 0.0D, 0.0D);
            tessellator.draw();
            tessellator.startDrawingQuads();
            tessellator.setColorAlpha(12632256, 255);
            tessellator.addVertexWithUV((double)scrollBarLeft, (double)(barTop + barHeight - 1), 0.0D, 0.0D, 1.0D);
            tessellator.addVertexWithUV((double)(scrollBarRight - 1), (double)(barTop + barHeight - 1), 0.0D, 1.0D, 1.0D);
            tessellator.addVertexWithUV((double)(scrollBarRight - 1), (double)barTop, 0.0D, 1.0D, 0.0D);
            tessellator.addVertexWithUV((double)scrollBarLeft, (double)barTop, 0.0D, 0.0D, 0.0D);
            tessellator.draw();
        }

        // drawOverlay runs with blending on and texturing off; the calls after it turn texturing
        // back on, set flat shading, re-enable alpha testing and turn blending off.
        this.drawOverlay(mouseX, mouseY);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_BLEND);
    }

    protected int getScrollBarLeft()
    {
        // Left edge of the 6-pixel scrollbar, 124 pixels right of centre; subclasses may override
        // it, and the press test in drawScreen uses the same value.
        return this.width / 2 + 124;
    }

    private void drawBackgroundEdge(int yA, int yB, int alphaA, int alphaB)
    {
        // Fills the full width between yA and yB with the tiled background, vertex alpha set per
        // edge; both callers pass 255 for each.
        Tessellator tessellator = Tessellator.instance;
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.mc.textureManager.getTexture("/gui/background.png"));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        float textureScale = 32.0F;
        tessellator.startDrawingQuads();
        tessellator.setColorAlpha(4210752, alphaB);
        tessellator.addVertexWithUV(0.0D, (double)yB, 0.0D, 0.0D, (double)((float)yB / textureScale));
        tessellator.addVertexWithUV((double)this.width, (double)yB, 0.0D, (double)((float)this.width / textureScale), (double)((float)yB / textureScale));
        tessellator.setColorAlpha(4210752, alphaA);
        tessellator.addVertexWithUV((double)this.width, (double)yA, 0.0D, (double)((float)this.width / textureScale), (double)((float)yA / textureScale));
        tessellator.addVertexWithUV(0.0D, (double)yA, 0.0D, 0.0D, (double)((float)yA / textureScale));
        tessellator.draw();
    }
}
