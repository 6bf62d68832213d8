/*
 * Maps entity classes to renderers and draws entities through them from one shared instance. The
 * constructor registers a renderer per class and gives each a reference back to this manager,
 * while getRenderer resolves unregistered classes by climbing the superclass chain and caching the
 * answer. prepare records the world, texture manager, font renderer and interpolated camera view,
 * and renderEntityInWorld draws nothing until a texture manager has been set there.
 * renderEntityWithShadow interpolates an entity's position and brightness, then
 * renderEntityInWorld picks the renderer, runs its stages and turns any failure into a crash
 * report.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public class RenderManager2
{
    /**
     * Raw map from entity Class to EntityRendererBase; getRenderer adds entries for looked-up
     * subclasses, so it grows beyond the registrations below.
     */
    private Map renderers;
    /**
     * Built when the class is loaded; the constructor is private, so this is the only instance.
     */
    public static RenderManager2 instance = new RenderManager2();
    private FontRenderer textRenderer;
    /**
     * Render origin subtracted from interpolated world positions in renderEntityWithShadow to give
     * the coordinates passed to renderers.
     */
    public static double renderPosX;
    public static double renderPosY;
    public static double renderPosZ;
    public TextureManager textureManager;
    public ItemRendererBase fontRenderer;
    public World world;
    public EntityLivingBase cameraEntity;
    /**
     * Camera angles set by prepare; they are not recomputed from the entity when the camera entity
     * sleeps outside a bed block.
     */
    public float viewYaw;
    public float viewPitch;
    public DisplaySettings gameSettings;
    /**
     * Interpolated camera position from prepare, used as the origin of distanceSquaredTo.
     */
    public double viewX;
    public double viewY;
    public double viewZ;
    /**
     * When set, renderEntityInWorld draws a hitbox outline before each visible entity.
     */
    public static boolean debugBoundingBox = false;

    private RenderManager2()
    {
        renderers = new HashMap();
        renderers.put(Spider.class, new SpiderRenderer());
        renderers.put(CaveSpider.class, new SpiderRenderer());
        renderers.put(EntityPig.class, new PigRenderer(new PigModel(), new PigModel(0.5F), 0.7F));
        renderers.put(DyeColorTable.class, new DyeColorRenderer(new SheepModel(), new SheepFleeceModel(), 0.7F));
        renderers.put(ProjectileEntity.class, new ProjectileRenderer(new SimpleModel(), 0.7F));
        renderers.put(AgeableMob.class, new AgeableRenderer(new SimpleModel(), 0.7F));
        renderers.put(EntityWolf.class, new WolfRenderer(new WolfModel(), new WolfModel(), 0.5F));
        renderers.put(ChickenEntity.class, new MobRenderer(new ChickenModel(), 0.3F));
        renderers.put(Bat.class, new BatRenderer(new BatModel(), 0.4F));
        renderers.put(Skeleton.class, new SkeletonRenderer());
        renderers.put(Creeper.class, new CreeperRenderer());
        renderers.put(Ghast.class, new GhastRenderer());
        renderers.put(SnowGolemMob.class, new SnowGolemRenderer());
        renderers.put(Enderman.class, new EndermanRenderer());
        renderers.put(Cow.class, new CowRenderer());
        renderers.put(Villager.class, new VillagerRenderer());
        renderers.put(ZombieEntity.class, new PlayerRenderer());
        renderers.put(Slime.class, new SlimeRenderer(new SlimeModel(16), new SlimeModel(0), 0.25F));
        renderers.put(LavaSlime.class, new LavaSlimeRenderer());
        renderers.put(EntityPlayer.class, new EntityPlayerRenderer());
        renderers.put(Zombie.class, new ZombieRenderer(new BipedArmModel(), 0.5F, 6F));
        renderers.put(PigZombie.class, new PigZombieRenderer());
        renderers.put(Squid.class, new SquidRenderer(new SquidModel(), 0.7F));
        renderers.put(BreedableAnimal.class, new AnimalRenderer());
        renderers.put(IronGolemEntity.class, new IronGolemRenderer());
        // EntityLivingBase and Entity act as fallbacks: getRenderer walks up the superclass chain until it
        // reaches a registered class.
        renderers.put(EntityLivingBase.class, new LivingEntityRenderer(new ModelSimple(), 0.5F));
        renderers.put(Witch.class, new WitchRenderer());
        renderers.put(EnderDragon.class, new EnderDragonRenderer());
        renderers.put(EnderCrystal.class, new EnderCrystalRenderer());
        renderers.put(Ocelot.class, new OcelotRenderer());
        renderers.put(Entity.class, new EntityShadowRenderer());
        renderers.put(Fish.class, new FishRenderer());
        renderers.put(ItemFrameEntity.class, new ItemFrameRenderer());
        renderers.put(Arrow.class, new ArrowRenderer());
        renderers.put(ThrownSnowball.class, new ItemSpriteRenderer(Item.snowball.getIconFromDamage(0)));
        renderers.put(EnderPearl.class, new ItemSpriteRenderer(Item.enderPearl.getIconFromDamage(0)));
        renderers.put(EnderEye.class, new ItemSpriteRenderer(Item.eyeOfEnder.getIconFromDamage(0)));
        renderers.put(ThrownEgg.class, new ItemSpriteRenderer(Item.egg.getIconFromDamage(0)));
        renderers.put(ThrownPotion.class, new ItemSpriteRenderer(154));
        renderers.put(ThrownExpBottle.class, new ItemSpriteRenderer(Item.expBottle.getIconFromDamage(0)));
        renderers.put(EntityFireworks.class, new ItemSpriteRenderer(Item.fireworkRocket.getIconFromDamage(0)));
        renderers.put(ExplosiveFireball.class, new FireballRenderer(2.0F));
        renderers.put(ThrownBlockPlacer.class, new FireballRenderer(0.5F));
        renderers.put(ChargedFireball.class, new ChargedFireballRenderer());
        renderers.put(DroppedItemEntity.class, new ItemStackRenderer());
        renderers.put(ExperienceOrb.class, new ExpOrbRenderer());
        renderers.put(PrimedTnt.class, new PrimedTntRenderer());
        renderers.put(FallingBlockEntity.class, new FallingBlockRenderer());
        renderers.put(CartEntity.class, new CartRenderer());
        renderers.put(Boat.class, new BoatRenderer());
        renderers.put(FishingBobber.class, new FishingBobberRenderer());
        renderers.put(LightningBolt.class, new LightningRenderer());

        // Runs after every registration so each renderer knows its manager; entries cached later
        // by getRenderer reuse these same instances and need no extra call.
        for(EntityRendererBase renderer : (Collection<EntityRendererBase>)renderers.values())
        {
            renderer.setRenderManager(this);
        }
    }

    /**
     * Looks up the class and, on a miss, recurses to its superclass and stores the result under
     * the original class. For example, an unregistered subclass of Slime resolves to the Slime
     * renderer, and later lookups hit the map directly. Recursion stops at Entity, whose entry is
     * the bounding-box renderer.
     */
    public EntityRendererBase getRenderer(Class entityClass)
    {
        EntityRendererBase entityrenderer = (EntityRendererBase)renderers.get(entityClass);
        if(entityrenderer == null && entityClass != Entity.class)
        {
            entityrenderer = getRenderer(entityClass.getSuperclass());
            renderers.put(entityClass, entityrenderer);
        }
        return entityrenderer;
    }

    public EntityRendererBase getRenderer(Entity entity)
    {
        return getRenderer(entity.getClass());
    }

    public void prepare(World world, TextureManager textureManager, FontRenderer fontRenderer, EntityLivingBase cameraEntity, DisplaySettings gameSettings, float partialTicks)
    {
        this.world = world;
        this.textureManager = textureManager;
        this.gameSettings = gameSettings;
        this.cameraEntity = cameraEntity;
        textRenderer = fontRenderer;
        // A sleeping camera faces along the bed: the low two metadata bits select a quarter turn,
        // e.g. metadata 6 gives 6 & 3 = 2 and yaw 2 * 90 + 180 = 360; if the block is not a bed,
        // neither angle is recomputed here.
        if(cameraEntity.isPlayerSleeping())
        {
            int j = world.getBlockId(MathHelper.floorDouble(cameraEntity.posX), MathHelper.floorDouble(cameraEntity.posY), MathHelper.floorDouble(cameraEntity.posZ));
            if(j == Block.bedBlock.blockId)
            {
                int k = world.getBlockMetadata(MathHelper.floorDouble(cameraEntity.posX), MathHelper.floorDouble(cameraEntity.posY), MathHelper.floorDouble(cameraEntity.posZ));
                int i1 = k & 3;
                viewYaw = i1 * 90 + 180;
                viewPitch = 0.0F;
            }
        } else
        {
            // Otherwise the angles are blended between the previous and current tick by
            // partialTicks; e.g. yaw 10 then 20 at 0.5 gives 15.
            viewYaw = cameraEntity.prevRotationYaw + (cameraEntity.rotationYaw - cameraEntity.prevRotationYaw) * partialTicks;
            viewPitch = cameraEntity.prevRotationPitch + (cameraEntity.rotationPitch - cameraEntity.prevRotationPitch) * partialTicks;
        }
        // View mode 2 turns the yaw round by 180 degrees, after either branch above.
        if(gameSettings.thirdPersonView == 2)
            viewYaw += 180F;
        // The same blend is used for position; e.g. prevPosX 10, posX 12 and partialTicks 0.25
        // give viewX 10.5.
        viewX = cameraEntity.prevPosX + (cameraEntity.posX - cameraEntity.prevPosX) * (double)partialTicks;
        viewY = cameraEntity.prevPosY + (cameraEntity.posY - cameraEntity.prevPosY) * (double)partialTicks;
        viewZ = cameraEntity.prevPosZ + (cameraEntity.posZ - cameraEntity.prevPosZ) * (double)partialTicks;
    }

    public void renderEntityWithShadow(Entity entity, float partialTicks)
    {
        // On an entity's first tick its previous position is made equal to the current one, so
        // interpolation yields its present position.
        if(entity.ticksExisted == 0)
        {
            entity.prevPosX = entity.posX;
            entity.prevPosY = entity.posY;
            entity.prevPosZ = entity.posZ;
        }
        double d = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
        double d1 = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks;
        double d2 = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;
        float f = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
        // The packed brightness is split into low and high 16-bit halves for the second texture
        // unit; a burning entity is forced to 0xf000f0, which gives 240 for both halves.
        int i = entity.getBrightnessForRender(partialTicks);
        if(entity.isBurning())
            i = 0xf000f0;
        int j = i % 65536;
        int k = i / 65536;
        OpenGlHelper.setMultiTexCoord2f(OpenGlHelper.texture1, (float)j, (float)k);
        // Colour is reset to opaque white so tint left by earlier drawing does not carry into this
        // entity.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        renderEntityInWorld(entity, d - renderPosX, d1 - renderPosY, d2 - renderPosZ, f, partialTicks);
    }

    public void renderEntityInWorld(Entity entity, double x, double y, double z, 
            float yaw, float partialTicks)
    {
        EntityRendererBase renderer = null;
        try
        {
            renderer = getRenderer(entity);
            // Nothing is drawn when no renderer resolves or before prepare has set a texture
            // manager. Stages run in a fixed order: the optional hitbox, then doRender, then the
            // renderer's render pass.
            if(renderer != null && textureManager != null)
            {
                if(debugBoundingBox && !entity.isInvisible())
                    try
                    {
                        renderHitbox(entity, x, y, z, yaw, partialTicks);
                    }
                    catch(Throwable throwable)
                    {
                        // Each stage wraps its failure in a report naming that stage. The outer
                        // catch receives that exception too and throws a fresh report built from
                        // it, adding entity and renderer details.
                        throw new ReportedException(CrashReport.makeCrashReport(throwable, "Rendering entity hitbox in world"));
                    }
                try
                {
                    renderer.doRender(entity, x, y, z, yaw, partialTicks);
                }
                catch(Throwable throwable1)
                {
                    throw new ReportedException(CrashReport.makeCrashReport(throwable1, "Rendering entity in world"));
                }
                try
                {
                    renderer.render(entity, x, y, z, yaw, partialTicks);
                }
                catch(Throwable throwable2)
                {
                    throw new ReportedException(CrashReport.makeCrashReport(throwable2, "Post-rendering entity in world"));
                }
            }
        }
        catch(Throwable throwable3)
        {
            CrashReport crashreport = CrashReport.makeCrashReport(throwable3, "Rendering entity in world");
            entity.addEntityCrashInfo(crashreport.makeCategory("Entity being rendered"));
            CrashReportCategory crashreportcategory = crashreport.makeCategory("Renderer details");
            // renderer is still null here if the lookup itself threw.
            crashreportcategory.addCrashSection("Assigned renderer", renderer);
            crashreportcategory.addCrashSection("Location", CrashReportCategory.getCoordinateInfo(x, y, z));
            crashreportcategory.addCrashSection("Rotation", Float.valueOf(yaw));
            crashreportcategory.addCrashSection("Delta", Float.valueOf(partialTicks));
            throw new ReportedException(crashreport);
        }
    }

    /**
     * Outlines the four vertical sides of a box of the entity's width and height centred on x and
     * z, with no top or bottom, in white at alpha 32.
     */
    private void renderHitbox(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        // Depth writes are off so the outline does not hide the entity drawn after it, and culling
        // is off so faces show from both sides.
        GL11.glDepthMask(false);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glPushMatrix();
        Tessellator tessellator = Tessellator.instance;
        tessellator.startDrawingQuads();
        tessellator.setColorRGBA(255, 255, 255, 32);
        // Corners sit at plus or minus half the width; e.g. width 0.6 puts them at ±0.3 on each
        // axis.
        double x0 = (double)(-entity.width) / 2D;
        double z0 = (double)(-entity.width) / 2D;
        double x1 = (double)entity.width / 2D;
        double z1 = (double)(-entity.width) / 2D;
        double x2 = (double)(-entity.width) / 2D;
        double z2 = (double)entity.width / 2D;
        double x3 = (double)entity.width / 2D;
        double z3 = (double)entity.width / 2D;
        double height = entity.height;
        // Sixteen vertices form four quads: the two faces of constant z first, then the two of
        // constant x.
        tessellator.addVertex(x + x0, y + height, z + z0);
        tessellator.addVertex(x + x0, y, z + z0);
        tessellator.addVertex(x + x1, y, z + z1);
        tessellator.addVertex(x + x1, y + height, z + z1);
        tessellator.addVertex(x + x3, y + height, z + z3);
        tessellator.addVertex(x + x3, y, z + z3);
        tessellator.addVertex(x + x2, y, z + z2);
        tessellator.addVertex(x + x2, y + height, z + z2);
        tessellator.addVertex(x + x1, y + height, z + z1);
        tessellator.addVertex(x + x1, y, z + z1);
        tessellator.addVertex(x + x3, y, z + z3);
        tessellator.addVertex(x + x3, y + height, z + z3);
        tessellator.addVertex(x + x2, y + height, z + z2);
        tessellator.addVertex(x + x2, y, z + z2);
        tessellator.addVertex(x + x0, y, z + z0);
        tessellator.addVertex(x + x0, y + height, z + z0);
        tessellator.draw();
        GL11.glPopMatrix();
        // Texture, lighting, culling and depth writes are switched back on afterwards, whatever
        // their state was before.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDepthMask(true);
    }

    public void setWorld(World world)
    {
        this.world = world;
    }

    /**
     * Squared distance from the camera position set by prepare, without a square root; e.g. an
     * offset of (3, 4, 0) gives 25.
     */
    public double distanceSquaredTo(double x, double y, double z)
    {
        double d = x - viewX;
        double d1 = y - viewY;
        double d2 = z - viewZ;
        return d * d + d1 * d1 + d2 * d2;
    }

    /**
     * Returns the font renderer passed to prepare, null until prepare has run.
     */
    public FontRenderer getFontRenderer()
    {
        return textRenderer;
    }

}
