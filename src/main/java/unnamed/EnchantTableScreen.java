/*
 * Enchanting table screen. It draws the panel background, a 3D book animated from per-tick state,
 * and three option rows that show a level and a generated name. A click on an enabled row sends a
 * button press for that row's index. updateBook runs once per tick and moves the current values
 * into the prev fields. drawBackground then blends prev and current values by partialTicks, so the
 * book moves smoothly between ticks.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.util.glu.GLU;

public class EnchantTableScreen extends ContainerScreen {
    private static BookModel bookModel = new BookModel();
    private Random rand = new Random();
    private EnchantmentContainer enchantContainer;
    /**
     * Incremented every tick in updateBook and not read anywhere in this class.
     */
    public int tickCount;
    public float bookRotation;
    public float prevBookRotation;
    public float targetBookRotation;
    public float bookRotationSpeed;
    public float pageTurn;
    public float prevPageTurn;
    /**
     * The slot 0 stack seen on the previous tick. A change in that stack starts a new book turn.
     */
    ItemStack lastStack;

    /**
     * The container is built here and kept as enchantContainer so the enchant levels, seed and
     * window id can be read without casting each time.
     */
    public EnchantTableScreen(InventoryPlayer inventory, World world, int x, int y, int z) {
        super(new EnchantmentContainer(inventory, world, x, y, z));
        this.enchantContainer = (EnchantmentContainer)this.container;
    }

    @Override
    protected void drawExtras(int mouseX, int mouseY) {
        this.fontRenderer.drawString(Translations.translate("container.enchant"), 12, 6, 4210752);
        this.fontRenderer.drawString(Translations.translate("container.inventory"), 8, this.backgroundHeight - 96 + 2, 4210752);
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        this.updateBook();
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int button) {
        super.mouseClicked(mouseX, mouseY, button);
        // Same centred origin as drawBackground, so the hit boxes line up with the drawn rows.
        int left = (this.width - this.backgroundWidth) / 2;
        int top = (this.height - this.backgroundHeight) / 2;

        // Rows are 108 by 19 pixels at left + 60, top + 14 + 19 * slot. A click 25 pixels below
        // row 0's top gives relY 25 for row 0 and 6 for row 1, so only row 1 matches.
        for(int slot = 0; slot < 3; ++slot) {
            int relX = mouseX - (left + 60);
            int relY = mouseY - (top + 14 + 19 * slot);
            if (relX >= 0 && relY >= 0 && relX < 108 && relY < 19 && this.enchantContainer.canDragIntoSlot(this.mc.thePlayer, slot)) {
                this.mc.playerController.clickButton(this.enchantContainer.windowId, slot);
            }
        }

    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        int texture = this.mc.textureManager.getTexture("/gui/enchant.png");
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.textureManager.bindTexture(texture);
        int left = (this.width - this.backgroundWidth) / 2;
        int top = (this.height - this.backgroundHeight) / 2;
        this.drawTexturedModalRect(left, top, 0, 0, this.backgroundWidth, this.backgroundHeight);
        // Saves both matrices before drawing the book. The pops at the end restore them in reverse
        // order; without them, later GUI drawing would use the book's projection.
        GL11.glPushMatrix();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        WindowScale scale = new WindowScale(this.mc.gameSettings, this.mc.displayWidth, this.mc.displayHeight);
        // Sets a 320 by 240 viewport in scaled GUI units, centred on screen and converted to
        // pixels by the scale factor. With a scaled width of 427 and factor 2, x = (427 - 320) / 2
        // * 2 = 106 pixels.
        GL11.glViewport((scale.getWidth() - 320) / 2 * scale.getScaleFactor(), (scale.getHeight() - 240) / 2 * scale.getScaleFactor(), 320 * scale.getScaleFactor(), 240 * scale.getScaleFactor());
        GL11.glTranslatef(-0.34F, 0.23F, 0.0F);
        GLU.gluPerspective(90.0F, 1.3333334F, 9.0F, 80.0F);
        float modelScale = 1.0F;
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GlStateHelper.enableStandardLighting();
        GL11.glTranslatef(0.0F, 3.3F, -16.0F);
        GL11.glScalef(modelScale, modelScale, modelScale);
        float bookScale = 5.0F;
        GL11.glScalef(bookScale, bookScale, bookScale);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        this.mc.textureManager.bindTexture(this.mc.textureManager.getTexture("/item/book.png"));
        GL11.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
        // Opening amount blended between ticks, kept within 0 to 1 by updateBook. At 0 the book is
        // turned a further 90 degrees and offset; at 1 neither the extra turn nor the offset
        // applies.
        float pageOpen = this.prevPageTurn + (this.pageTurn - this.prevPageTurn) * partialTicks;
        GL11.glTranslatef((1.0F - pageOpen) * 0.2F, (1.0F - pageOpen) * 0.1F, (1.0F - pageOpen) * 0.25F);
        GL11.glRotatef(-(1.0F - pageOpen) * 90.0F - 90.0F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
        // The page flips use the fractional part of the rotation, offset by 0.25 and 0.75, so the
        // two flips run half a cycle apart. Each is stretched to the range -0.3 to 1.3 and then
        // clamped. For rotation 2.1, left = 0.35 * 1.6 - 0.3 = 0.26, and right = 0.85 * 1.6 - 0.3
        // = 1.06, clamped to 1.0.
        float leftFlip = this.prevBookRotation + (this.bookRotation - this.prevBookRotation) * partialTicks + 0.25F;
        float rightFlip = this.prevBookRotation + (this.bookRotation - this.prevBookRotation) * partialTicks + 0.75F;
        leftFlip = (leftFlip - (float)MathHelper.floor(leftFlip)) * 1.6F - 0.3F;
        rightFlip = (rightFlip - (float)MathHelper.floor(rightFlip)) * 1.6F - 0.3F;
        if (leftFlip < 0.0F) {
            leftFlip = 0.0F;
        }

        if (rightFlip < 0.0F) {
            rightFlip = 0.0F;
        }

        if (leftFlip > 1.0F) {
            leftFlip = 1.0F;
        }

        if (rightFlip > 1.0F) {
            rightFlip = 1.0F;
        }

        // The model is scaled by 5, so normals are rescaled to keep the lighting correct.
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        this.bookModel.render((Entity)null, 0.0F, leftFlip, rightFlip, pageOpen, 0.0F, 0.0625F);
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GlStateHelper.disableStandardLighting();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glViewport(0, 0, this.mc.displayWidth, this.mc.displayHeight);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPopMatrix();
        GlStateHelper.disableStandardLighting();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.textureManager.bindTexture(texture);
        // Seeding with the container's seed right before the loop gives the same three names every
        // frame until the seed changes. A name is generated even for level-0 rows, so each row
        // always receives the same position in the sequence.
        EnchantNameGenerator.instance.setSeed(this.enchantContainer.enchantSeed);

        for(int slot = 0; slot < 3; ++slot) {
            String name = EnchantNameGenerator.instance.generateName();
            this.zLevel = 0.0F;
            this.mc.textureManager.bindTexture(texture);
            int level = this.enchantContainer.enchantLevels[slot];
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // A level of 0 means no option: the row is drawn in the disabled style and shows no
            // text.
            if (level == 0) {
                this.drawTexturedModalRect(left + 60, top + 14 + 19 * slot, 0, 185, 108, 19);
            } else {
                String levelText = "" + level;
                FontRenderer nameFont = this.mc.fontRenderer;
                int color = 6839882;
                if (this.mc.thePlayer.experienceLevel < level && !this.mc.thePlayer.capabilities.instabuild) {
                    this.drawTexturedModalRect(left + 60, top + 14 + 19 * slot, 0, 185, 108, 19);
                    // not affordable: draw the name at half brightness
                    nameFont.drawSplitString(name, left + 62, top + 16 + 19 * slot, 104, (color & 16711422) >> 1);
                    // The level text is right-aligned: its right edge sits at left + 166, the end
                    // of the 104-wide name area.
                    FontRenderer levelFont = this.mc.unicodeFontRenderer;
                    levelFont.drawShadowString(levelText, left + 62 + 104 - levelFont.getStringWidth(levelText), top + 16 + 19 * slot + 7, 4226832);
                } else {
                    // Uses the same rectangle as mouseClicked, so the highlight marks exactly the
                    // row a click would trigger.
                    int relX = mouseX - (left + 60);
                    int relY = mouseY - (top + 14 + 19 * slot);
                    if (relX >= 0 && relY >= 0 && relX < 108 && relY < 19) {
                        this.drawTexturedModalRect(left + 60, top + 14 + 19 * slot, 0, 204, 108, 19);
                        color = 16777088;
                    } else {
                        this.drawTexturedModalRect(left + 60, top + 14 + 19 * slot, 0, 166, 108, 19);
                    }

                    nameFont.drawSplitString(name, left + 62, top + 16 + 19 * slot, 104, color);
                    FontRenderer levelFont = this.mc.unicodeFontRenderer;
                    levelFont.drawShadowString(levelText, left + 62 + 104 - levelFont.getStringWidth(levelText), top + 16 + 19 * slot + 7, 8453920);
                }
            }
        }

    }

    public void updateBook() {
        ItemStack stack = this.container.getSlot(0).getStack();
        if (!ItemStack.areItemStacksEqual(stack, this.lastStack)) {
            this.lastStack = stack;

            // Adds a random step of -3 to 3 to the target until it is more than 1 away from the
            // current rotation, so a new item always causes a visible turn. For example, with
            // rotation 5, target 5 and a step of 0, the loop repeats; a step of 2 gives target 7
            // and the loop exits.
            do {
                this.targetBookRotation += (float)(this.rand.nextInt(4) - this.rand.nextInt(4));
            } while(this.bookRotation <= this.targetBookRotation + 1.0F && this.bookRotation >= this.targetBookRotation - 1.0F);
        }

        ++this.tickCount;
        // The previous values must be saved before this tick's changes, because drawBackground
        // blends from them.
        this.prevBookRotation = this.bookRotation;
        this.prevPageTurn = this.pageTurn;
        boolean hasEnchantments = false;

        for(int i = 0; i < 3; ++i) {
            if (this.enchantContainer.enchantLevels[i] != 0) {
                hasEnchantments = true;
            }
        }

        // The page moves 0.2 per tick, so the book opens or closes fully in 5 ticks.
        if (hasEnchantments) {
            this.pageTurn += 0.2F;
        } else {
            this.pageTurn -= 0.2F;
        }

        if (this.pageTurn < 0.0F) {
            this.pageTurn = 0.0F;
        }

        if (this.pageTurn > 1.0F) {
            this.pageTurn = 1.0F;
        }

        // The desired speed is 0.4 of the remaining distance, capped at plus or minus 0.2. The
        // actual speed then moves 90% of the way to it each tick. A gap of 3 gives 1.2, which is
        // capped to 0.2, so a speed of 0 becomes 0.18.
        float speed = (this.targetBookRotation - this.bookRotation) * 0.4F;
        float maxSpeed = 0.2F;
        if (speed < -maxSpeed) {
            speed = -maxSpeed;
        }

        if (speed > maxSpeed) {
            speed = maxSpeed;
        }

        this.bookRotationSpeed += (speed - this.bookRotationSpeed) * 0.9F;
        this.bookRotation += this.bookRotationSpeed;
    }

}
