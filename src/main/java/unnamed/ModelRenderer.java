package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * One model part made of boxes, compiled once into a GL display list. Children render inside this
 * part's transform.
 */
public class ModelRenderer
{
    /** The size of the texture file's width in pixels. */
    public float textureWidth;

    /** The size of the texture file's height in pixels. */
    public float textureHeight;
    private int textureOffsetX;
    private int textureOffsetY;

    /** The X location that this box should be rendered at. */
    public float rotationPointX;

    /** The Y location that this box should be rendered at. */
    public float rotationPointY;

    /** The Z location that this box should be rendered at. */
    public float rotationPointZ;

    /** The rotation angle of this box around the X axis, in radians. */
    public float rotateAngleX;

    /** The rotation angle of this box around the Y axis, in radians. */
    public float rotateAngleY;

    /** The rotation angle of this box around the Z axis, in radians. */
    public float rotateAngleZ;

    /** A bit flag that tells if this box is compiled. */
    private boolean compiled;

    /** The GL display list rendered by the Tessellator for this model */
    private int displayList;

    /** Whether the boxes should be mirrored. */
    public boolean mirror;

    /** Hides the model. */
    public boolean showModel;

    /** When true, the model is not rendered. */
    public boolean isHidden = false;

    /** The List<Box> of ModelBoxes. */
    public List subBoxes = new ArrayList();

    /** The list containing all extra renderers for this model renderer */
    public List childModels;
    public final String boxName;
    private ModelBase model;
    public float offsetX;
    public float offsetY;
    public float offsetZ;

    public ModelRenderer(ModelBase model, String name)
    {
        // These 64x32 defaults are immediately replaced by the owning model's texture size below.
        textureWidth = 64.0F;
        textureHeight = 32.0F;
        compiled = false;
        displayList = 0;
        mirror = false;
        showModel = true;
        this.model = model;
        // Registers this part with the model while it is still being constructed.
        model.boxList.add(this);
        boxName = name;
        setTextureSize(model.textureWidth, model.textureHeight);
    }

    public ModelRenderer(ModelBase model)
    {
        this(model, null);
    }

    public ModelRenderer(ModelBase model, int u, int v)
    {
        this(model);
        setTextureOffset(u, v);
    }

    /**
     * Adds a child renderer that is rendered together with this one.
     */
    public void addChild(ModelRenderer renderer)
    {
        if (childModels == null)
        {
            childModels = new ArrayList();
        }

        childModels.add(renderer);
    }

    /**
     * Sets the texture offset used by boxes added afterwards.
     */
    public ModelRenderer setTextureOffset(int u, int v)
    {
        textureOffsetX = u;
        textureOffsetY = v;
        return this;
    }

    public ModelRenderer addBox(String name, float x, float y, float z, int width, int height, int depth)
    {
        // The lookup key is the part name and box name joined with a dot.
        String s1 = boxName + "." + name;
        TextureOffset textureoffset = model.getTextureOffset(s1);
        // This also changes the offset used by later unnamed addBox calls.
        setTextureOffset(textureoffset.textureU, textureoffset.textureV);
        subBoxes.add(new Cuboid(this, textureOffsetX, textureOffsetY, x, y, z, width, height, depth, 0.0F).setName(s1));
        return this;
    }

    public ModelRenderer addBox(float x, float y, float z, int width, int height, int depth)
    {
        subBoxes.add(new Cuboid(this, textureOffsetX, textureOffsetY, x, y, z, width, height, depth, 0.0F));
        return this;
    }

    public void addBox(float x, float y, float z, int width, int height, int depth, float size)
    {
        subBoxes.add(new Cuboid(this, textureOffsetX, textureOffsetY, x, y, z, width, height, depth, size));
    }

    /**
     * Sets the models various rotation points.
     */
    public void setRotationPoint(float x, float y, float z)
    {
        rotationPointX = x;
        rotationPointY = y;
        rotationPointZ = z;
    }

    /**
     * Renders this model part and its children.
     */
    public void render(float size)
    {
        if (isHidden)
        {
            return;
        }

        if (!showModel)
        {
            return;
        }

        // The list is compiled on the first call only, with that call's size. Later size values
        // and boxes added afterwards do not change it.
        if (!compiled)
        {
            compileDisplayList(size);
        }

        // The offset is undone at the end of the method instead of pushing a matrix.
        GL11.glTranslatef(offsetX, offsetY, offsetZ);

        // Without rotation no matrix push is needed, and a zero pivot needs no translation either.
        if (rotateAngleX == 0.0F && rotateAngleY == 0.0F && rotateAngleZ == 0.0F)
        {
            if (rotationPointX == 0.0F && rotationPointY == 0.0F && rotationPointZ == 0.0F)
            {
                GL11.glCallList(displayList);

                if (childModels != null)
                {
                    for (int i = 0; i < childModels.size(); ++i)
                    {
                        ((ModelRenderer)childModels.get(i)).render(size);
                    }
                }
            }
            else
            {
                GL11.glTranslatef(rotationPointX * size, rotationPointY * size, rotationPointZ * size);
                GL11.glCallList(displayList);

                if (childModels != null)
                {
                    for (int i = 0; i < childModels.size(); ++i)
                    {
                        ((ModelRenderer)childModels.get(i)).render(size);
                    }
                }

                // This reverses the pivot translation so the caller's matrix is left unchanged.
                GL11.glTranslatef(-rotationPointX * size, -rotationPointY * size, -rotationPointZ * size);
            }
        }
        else
        {
            GL11.glPushMatrix();
            GL11.glTranslatef(rotationPointX * size, rotationPointY * size, rotationPointZ * size);

            // Rotations are applied Z, then Y, then X. postRender uses the same order so attached
            // objects line up.
            if (rotateAngleZ != 0.0F)
            {
                // The angles are in radians. 180 / PI converts them to degrees for GL, so PI/2
                // gives 90.
                GL11.glRotatef(rotateAngleZ * (180F / (float)Math.PI), 0.0F, 0.0F, 1.0F);
            }

            if (rotateAngleY != 0.0F)
            {
                GL11.glRotatef(rotateAngleY * (180F / (float)Math.PI), 0.0F, 1.0F, 0.0F);
            }

            if (rotateAngleX != 0.0F)
            {
                GL11.glRotatef(rotateAngleX * (180F / (float)Math.PI), 1.0F, 0.0F, 0.0F);
            }

            GL11.glCallList(displayList);

            if (childModels != null)
            {
                for (int i = 0; i < childModels.size(); ++i)
                {
                    ((ModelRenderer)childModels.get(i)).render(size);
                }
            }

            GL11.glPopMatrix();
        }

        GL11.glTranslatef(-offsetX, -offsetY, -offsetZ);
    }

    /**
     * Unlike render, this ignores the offset and the children, and rotates Y, then X, then Z.
     */
    public void renderWithRotation(float size)
    {
        if (isHidden)
        {
            return;
        }

        if (!showModel)
        {
            return;
        }

        if (!compiled)
        {
            compileDisplayList(size);
        }

        GL11.glPushMatrix();
        GL11.glTranslatef(rotationPointX * size, rotationPointY * size, rotationPointZ * size);

        if (rotateAngleY != 0.0F)
        {
            GL11.glRotatef(rotateAngleY * (180F / (float)Math.PI), 0.0F, 1.0F, 0.0F);
        }

        if (rotateAngleX != 0.0F)
        {
            GL11.glRotatef(rotateAngleX * (180F / (float)Math.PI), 1.0F, 0.0F, 0.0F);
        }

        if (rotateAngleZ != 0.0F)
        {
            GL11.glRotatef(rotateAngleZ * (180F / (float)Math.PI), 0.0F, 0.0F, 1.0F);
        }

        GL11.glCallList(displayList);
        GL11.glPopMatrix();
    }

    /**
     * Applies this part's translation and rotation to the current matrix without rendering it
     */
    public void postRender(float size)
    {
        if (isHidden)
        {
            return;
        }

        if (!showModel)
        {
            return;
        }

        if (!compiled)
        {
            compileDisplayList(size);
        }

        if (rotateAngleX == 0.0F && rotateAngleY == 0.0F && rotateAngleZ == 0.0F)
        {
            if (rotationPointX != 0.0F || rotationPointY != 0.0F || rotationPointZ != 0.0F)
            {
                GL11.glTranslatef(rotationPointX * size, rotationPointY * size, rotationPointZ * size);
            }
        }
        else
        {
            GL11.glTranslatef(rotationPointX * size, rotationPointY * size, rotationPointZ * size);

            if (rotateAngleZ != 0.0F)
            {
                GL11.glRotatef(rotateAngleZ * (180F / (float)Math.PI), 0.0F, 0.0F, 1.0F);
            }

            if (rotateAngleY != 0.0F)
            {
                GL11.glRotatef(rotateAngleY * (180F / (float)Math.PI), 0.0F, 1.0F, 0.0F);
            }

            if (rotateAngleX != 0.0F)
            {
                GL11.glRotatef(rotateAngleX * (180F / (float)Math.PI), 1.0F, 0.0F, 0.0F);
            }
        }
    }

    /**
     * Compiles a GL display list for this model
     */
    private void compileDisplayList(float size)
    {
        displayList = GlObjectManager.genLists(1);
        GL11.glNewList(displayList, GL11.GL_COMPILE);
        Tessellator tessellator = Tessellator.instance;

        // Only the boxes present at this moment go into the list.
        for (int i = 0; i < subBoxes.size(); ++i)
        {
            ((Cuboid)subBoxes.get(i)).render(tessellator, size);
        }

        GL11.glEndList();
        compiled = true;
    }

    /**
     * Returns the model renderer with the new texture parameters.
     */
    public ModelRenderer setTextureSize(int textureWidth, int textureHeight)
    {
        this.textureWidth = (float)textureWidth;
        this.textureHeight = (float)textureHeight;
        return this;
    }
}
