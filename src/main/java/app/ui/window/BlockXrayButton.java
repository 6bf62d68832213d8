package app.ui.window;

import app.hack.Client;
import app.hack.Module;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import unnamed.ItemStackRenderer;
import unnamed.GlStateHelper;
import unnamed.Block;
import unnamed.ItemStack;

public class BlockXrayButton extends ToggleButton
{
    public int blockId;
    boolean enabled;
    ItemStackRenderer renderer = new ItemStackRenderer();

    public BlockXrayButton(int id, int x, int y, int width, int height, DraggableWindow window)
    {
        super(null, x, y, width, height, window);
        blockId = id;
    }

    @Override
    public void render(int originX, int originY, int mouseX, int mouseY)
    {
        if (isHovered(originX, originY, mouseX, mouseY))
            if (enabled) {
                DrawUtils.drawBorderedRect(originX, originY, originX + width, originY + height, 1.5F, -956266360, -16733526);
            } else {
                DrawUtils.drawBorderedRect(originX, originY, originX + width, originY + height, 1.5F, -956279467, -16733526);
            }
        else if (enabled) {
            DrawUtils.drawBorderedRect(originX, originY, originX + width, originY + height, 1.5F, -1218025882, -13395712);
        } else {
            DrawUtils.drawBorderedRect(originX, originY, originX + width, originY + height, 1.5F, -1222499806, -12303292);
        }
        enabled = Client.xrayBlocks[blockId];

        ItemStack item = new ItemStack(blockId, 0, 0);
        GlStateHelper.enableGuiLighting();
        GL11.glPushMatrix();
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glDepthMask(false);
        renderer.renderItemInGui(mc.fontRenderer, mc.textureManager, item, originX + 2, originY + 2);
        renderer.renderItemOverlay(mc.fontRenderer, mc.textureManager, item, originX + 2, originY + 2);
        GlStateHelper.disableStandardLighting();
        GL11.glDepthMask(true);
        GL11.glPopMatrix();
    }

    @Override
    public int getWidth()
    {
        return 90;
    }

    @Override
    public int getBottom()
    {
        return 90;
    }

    @Override
    public void mouseClicked(int originX, int originY, int mouseX, int mouseY)
    {
        if (isHovered(originX, originY, mouseX, mouseY)) {
            Client.xrayBlocks[blockId] = !Client.xrayBlocks[blockId];
            if (Client.xray.isEnabled()) {
                mc.renderGlobal.loadRenderers();
            }
            Module.reload();
        }
    }

    @Override
    public boolean isHovered(int originX, int originY, int mouseX, int mouseY)
    {
        return (mouseX > originX) && (mouseX < originX + width) && (mouseY > originY) && (mouseY < originY + height);
    }

    public static void saveXrayConfig()
    {
        try {
            File configFile = new File(Client.dataFolder, "xray.txt");
            PrintWriter output = new PrintWriter(new FileWriter(configFile));

            output.println("8:" + Boolean.toString(Client.xrayBlocks[8]));
            output.println("9:" + Boolean.toString(Client.xrayBlocks[9]));
            output.println("10:" + Boolean.toString(Client.xrayBlocks[10]));
            output.println("11:" + Boolean.toString(Client.xrayBlocks[11]));

            for (int blockId = 1; blockId < 220; blockId++) {
                if ((Block.blocksById[blockId] != null) && (Block.blocksById[blockId].isSolid()) && (blockId != 95)) {
                    output.println(blockId + ":" + Boolean.toString(Client.xrayBlocks[blockId]));
                }
            }
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadXrayConfig()
    {
        try {
            File configFile = new File(Client.dataFolder, "xray.txt");
            if (!configFile.exists()) {
                return;
            }
            BufferedReader reader = new BufferedReader(new FileReader(configFile));

            String string = "";
            while ((string = reader.readLine()) != null) {
                try {
                    try {
                        for (int id = 0; id < Client.xrayBlocks.length; id++)
                            if (string.split(":")[0].equalsIgnoreCase("" + id)) {
                                Client.xrayBlocks[id] = Boolean.parseBoolean(string.split(":")[1]);
                            }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
