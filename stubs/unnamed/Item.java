// Stand-in for the host game's class Item: only the members this project calls.
package unnamed;

import java.util.List;
import java.util.Random;

public class Item {
    // Ids below 256 are the blocks' own items; Item(id) takes the place 256 + id.
    public static final Item[] itemsById = new Item[32000];
    protected static Random itemRand = new Random();

    /**
     * Ids here start at 0 with the apple, so most items get other numbers than in the game: id 260
     * is the bow here (256 + 4) but the apple in the game, whose bow is 261 and arrow 262, and
     * code that looks for an item by its game number may find a different one in this stub.
     */
    public static final Item apple = new ItemFood(0, 4, false).setUnlocalizedName("apple").setCreativeTab(CreativeTabs.food);
    public static final Item arrow = new Item(1).setUnlocalizedName("arrow").setCreativeTab(CreativeTabs.combat);
    public static final Item bone = new Item(2).setUnlocalizedName("bone").setCreativeTab(CreativeTabs.materials);
    public static final Item book = new Item(3).setUnlocalizedName("book");
    public static final ItemBow2 bow = (ItemBow2) new ItemBow2(4).setUnlocalizedName("bow");
    public static final Item bowl = new Item(5).setUnlocalizedName("bowl");
    public static final Item bread = new ItemFood(6, 5, false).setUnlocalizedName("bread");
    public static final Item brewingIcon = new Item(7).setUnlocalizedName("brewingIcon");
    public static final Item brewingStand = new BlockPlacerItem(8, Block.brewingStandBlock).setUnlocalizedName("brewingStand").setCreativeTab(CreativeTabs.brewing);
    public static final Item cakeItem = new BlockPlacerItem(9, Block.cakeBlock).setUnlocalizedName("cakeItem");
    public static final Item carrotOnAStick = new ItemFillBottle(10).setUnlocalizedName("carrotOnAStick");
    public static final Item cauldron = new BlockPlacerItem(11, Block.cauldronBlock).setUnlocalizedName("cauldron");
    public static final Item chainBoots = new ItemArmor(12, ArmorMaterial.CHAIN, 3).setUnlocalizedName("chainBoots");
    public static final Item chainChestplate = new ItemArmor(13, ArmorMaterial.CHAIN, 1).setUnlocalizedName("chainChestplate");
    public static final Item chainHelmet = new ItemArmor(14, ArmorMaterial.CHAIN, 0).setUnlocalizedName("chainHelmet");
    public static final Item chainLeggings = new ItemArmor(15, ArmorMaterial.CHAIN, 2).setUnlocalizedName("chainLeggings");
    public static final Item coal = new ItemCoal(16).setUnlocalizedName("coal");
    public static final Item combatIcon = new Item(17).setUnlocalizedName("combatIcon");
    public static final Item compass = new Item(18).setUnlocalizedName("compass");
    public static final Item diamond = new Item(19).setUnlocalizedName("diamond");
    public static final Item diamondAxe = new EffectiveTool(20, ToolMaterial.EMERALD).setUnlocalizedName("diamondAxe");
    public static final Item diamondBoots = new ItemArmor(21, ArmorMaterial.DIAMOND, 3).setUnlocalizedName("diamondBoots");
    public static final Item diamondChestplate = new ItemArmor(22, ArmorMaterial.DIAMOND, 1).setUnlocalizedName("diamondChestplate");
    public static final Item diamondHelmet = new ItemArmor(23, ArmorMaterial.DIAMOND, 0).setUnlocalizedName("diamondHelmet");
    public static final Item diamondHoe = new MaterialBlock(24, ToolMaterial.EMERALD).setUnlocalizedName("diamondHoe");
    public static final Item diamondLeggings = new ItemArmor(25, ArmorMaterial.DIAMOND, 2).setUnlocalizedName("diamondLeggings");
    // Item id 282 (256 + 26) is the soup that AutoSoup looks for.
    public static final Item mushroomStew = new ItemSoup(26, 6).setUnlocalizedName("mushroomStew");
    public static final Item diamondShovel = new ItemShovel(27, ToolMaterial.EMERALD).setUnlocalizedName("diamondShovel");
    public static final Item diamondSword = new ShieldItem(28, ToolMaterial.EMERALD).setUnlocalizedName("diamondSword");
    public static final Item dyePowder = new Item(29).setUnlocalizedName("dyePowder");
    public static final Item egg = new Item(30).setUnlocalizedName("egg");
    public static final Item emerald = new Item(31).setUnlocalizedName("emerald").setCreativeTab(CreativeTabs.materials);
    public static final Item emptyBucket = new ItemFlintAndSteel2(32, 0).setUnlocalizedName("emptyBucket");
    public static final EnchantedBookItem enchantedBook = (EnchantedBookItem) new EnchantedBookItem(33).setUnlocalizedName("enchantedBook");
    public static final Item enderPearl = new ItemEgg(34).setUnlocalizedName("enderPearl");
    public static final Item expBottle = new ItemSnowball(35).setUnlocalizedName("expBottle");
    public static final Item eyeOfEnder = new ItemEyeOfEnder(36).setUnlocalizedName("eyeOfEnder");
    public static final Item feather = new Item(37).setUnlocalizedName("feather");
    public static final ItemMap filledMap = (ItemMap) new ItemMap(38).setUnlocalizedName("filledMap");
    public static final Item fireCharge = new ItemFireCharge(39).setUnlocalizedName("fireCharge");
    public static final Item fireworkCharge = new Item(40).setUnlocalizedName("fireworkCharge");
    public static final Item fireworkRocket = new ItemFireworks(41).setUnlocalizedName("fireworkRocket");
    public static final Item fishingRod = new ItemBow(42).setUnlocalizedName("fishingRod");
    public static final Item flint = new Item(43).setUnlocalizedName("flint");
    public static final Item flowerPot = new BlockPlacerItem(44, Block.flowerPotBlock).setUnlocalizedName("flowerPot");
    public static final Item foodIcon = new Item(45).setUnlocalizedName("foodIcon");
    public static final Item glassBottle = new Item(46).setUnlocalizedName("glassBottle").setCreativeTab(CreativeTabs.brewing);
    public static final Item glowstoneDust = new Item(47).setUnlocalizedName("glowstoneDust");
    public static final Item goldAxe = new EffectiveTool(48, ToolMaterial.GOLD).setUnlocalizedName("goldAxe");
    public static final Item goldBoots = new ItemArmor(49, ArmorMaterial.GOLD, 3).setUnlocalizedName("goldBoots");
    public static final Item goldChestplate = new ItemArmor(50, ArmorMaterial.GOLD, 1).setUnlocalizedName("goldChestplate");
    public static final Item goldHelmet = new ItemArmor(51, ArmorMaterial.GOLD, 0).setUnlocalizedName("goldHelmet");
    public static final Item goldHoe = new MaterialBlock(52, ToolMaterial.GOLD).setUnlocalizedName("goldHoe");
    public static final Item goldIngot = new Item(53).setUnlocalizedName("goldIngot");
    public static final Item goldLeggings = new ItemArmor(54, ArmorMaterial.GOLD, 2).setUnlocalizedName("goldLeggings");
    public static final Item goldNugget = new Item(55).setUnlocalizedName("goldNugget");
    public static final Item goldPickaxe = new ItemPickaxe(56, ToolMaterial.GOLD).setUnlocalizedName("goldPickaxe");
    public static final Item goldShovel = new ItemShovel(57, ToolMaterial.GOLD).setUnlocalizedName("goldShovel");
    public static final Item goldSword = new ShieldItem(58, ToolMaterial.GOLD).setUnlocalizedName("goldSword");
    public static final Item gunpowder = new Item(59).setUnlocalizedName("gunpowder");
    public static final Item inkSac = new Item(60).setUnlocalizedName("inkSac");
    public static final Item ironAxe = new EffectiveTool(61, ToolMaterial.IRON).setUnlocalizedName("ironAxe");
    public static final Item ironBoots = new ItemArmor(62, ArmorMaterial.IRON, 3).setUnlocalizedName("ironBoots");
    public static final Item ironChestplate = new ItemArmor(63, ArmorMaterial.IRON, 1).setUnlocalizedName("ironChestplate");
    public static final Item ironDoorBlock = new ItemDoor2(64, BlockBehavior.sandType).setUnlocalizedName("ironDoorBlock");
    public static final Item ironHelmet = new ItemArmor(65, ArmorMaterial.IRON, 0).setUnlocalizedName("ironHelmet");
    public static final Item ironHoe = new MaterialBlock(66, ToolMaterial.IRON).setUnlocalizedName("ironHoe");
    public static final Item ironIngot = new Item(67).setUnlocalizedName("ironIngot").setCreativeTab(CreativeTabs.materials);
    public static final Item ironLeggings = new ItemArmor(68, ArmorMaterial.IRON, 2).setUnlocalizedName("ironLeggings");
    public static final Item ironPickaxe = new ItemPickaxe(69, ToolMaterial.IRON).setUnlocalizedName("ironPickaxe");
    public static final Item ironShovel = new ItemShovel(70, ToolMaterial.IRON).setUnlocalizedName("ironShovel");
    public static final Item ironSword = new ShieldItem(71, ToolMaterial.IRON).setUnlocalizedName("ironSword");
    public static final Item itemFrame = new HangingItem(72, ItemFrameEntity.class).setUnlocalizedName("itemFrame").setCreativeTab(CreativeTabs.decorations);
    public static final Item lavaBucket = new ItemFlintAndSteel2(73, Block.lavaBlock.blockId).setUnlocalizedName("lavaBucket");
    public static final Item leather = new Item(74).setUnlocalizedName("leather");
    public static final Item leatherBoots = new ItemArmor(75, ArmorMaterial.CLOTH, 3).setUnlocalizedName("leatherBoots");
    public static final Item leatherChestplate = new ItemArmor(76, ArmorMaterial.CLOTH, 1).setUnlocalizedName("leatherChestplate");
    public static final Item leatherHelmet = new ItemArmor(77, ArmorMaterial.CLOTH, 0).setUnlocalizedName("leatherHelmet");
    public static final Item leatherLeggings = new ItemArmor(78, ArmorMaterial.CLOTH, 2).setUnlocalizedName("leatherLeggings");
    public static final Item materialsIcon = new Item(79).setUnlocalizedName("materialsIcon");
    // BlockStem drops melon seeds from the stem grown beside melonBlock, pumpkin seeds from the other.
    public static final Item melonSeeds = new ItemPlaceOnBlock(80, Block.pumpkinStemBlock.blockId, Block.farmlandBlock.blockId).setUnlocalizedName("melonSeeds");
    public static final Item minecart = new TntItem(81, 0).setUnlocalizedName("minecart");
    public static final Item mushroomItem = new Item(82).setUnlocalizedName("mushroomItem");
    public static final Item netherStar = new ItemGlowing(83).setUnlocalizedName("netherStar");
    public static final Item emptyMap = new ItemEmptyMap(84).setUnlocalizedName("emptyMap").setCreativeTab(CreativeTabs.misc);
    public static final Item painting = new HangingItem(85, Painting.class).setUnlocalizedName("painting").setCreativeTab(CreativeTabs.decorations);
    public static final Item paper = new Item(86).setUnlocalizedName("paper");
    public static final DrinkItem potion = (DrinkItem) new DrinkItem(87).setUnlocalizedName("potion");
    public static final Item pumpkinSeeds = new ItemPlaceOnBlock(88, Block.melonStemBlock.blockId, Block.farmlandBlock.blockId).setUnlocalizedName("pumpkinSeeds");
    public static final Item redstone = new ItemTorch(89).setUnlocalizedName("redstone");
    public static final Item redstoneIcon = new Item(90).setUnlocalizedName("redstoneIcon");
    public static final Item redstoneTorchItem = new Item(91).setUnlocalizedName("redstoneTorchItem");
    public static final Item reeds = new BlockPlacerItem(92, Block.reedsBlock).setUnlocalizedName("reeds");
    public static final Item searchIcon = new Item(93).setUnlocalizedName("searchIcon");
    public static final Item shears = new ItemShears(94).setUnlocalizedName("shears");
    public static final Item signItem = new ItemSign(95).setUnlocalizedName("signItem");
    public static final Item skullItem = new SkullItem(96).setUnlocalizedName("skullItem");
    public static final Item snowball = new BowItem(97).setUnlocalizedName("snowball");
    public static final Item stick = new Item(98).setUnlocalizedName("stick");
    public static final Item stoneAxe = new EffectiveTool(99, ToolMaterial.STONE).setUnlocalizedName("stoneAxe");
    public static final Item stoneHoe = new MaterialBlock(100, ToolMaterial.STONE).setUnlocalizedName("stoneHoe");
    public static final Item stonePickaxe = new ItemPickaxe(101, ToolMaterial.STONE).setUnlocalizedName("stonePickaxe");
    public static final Item stoneShovel = new ItemShovel(102, ToolMaterial.STONE).setUnlocalizedName("stoneShovel");
    public static final Item stoneSword = new ShieldItem(103, ToolMaterial.STONE).setUnlocalizedName("stoneSword");
    public static final Item string = new BlockPlacerItem(104, Block.tripWireBlock).setUnlocalizedName("string");
    // The carrot: the item GrowingCropBlock (carrots) drops and is planted from.
    public static final Item tntBlock = new ItemPlaceOnBlockChance(105, 4, 0.6F, Block.carrotsBlock.blockId, Block.farmlandBlock.blockId).setUnlocalizedName("tntBlock");
    public static final Item toolsIcon = new Item(106).setUnlocalizedName("toolsIcon");
    public static final Item waterBucket = new ItemFlintAndSteel2(107, Block.waterBlock.blockId).setUnlocalizedName("waterBucket");
    public static final Item wheatSeeds = new ItemPlaceOnBlock(108, Block.cropsBlock.blockId, Block.farmlandBlock.blockId).setUnlocalizedName("wheatSeeds");
    public static final Item woodAxe = new EffectiveTool(109, ToolMaterial.WOOD).setUnlocalizedName("woodAxe");
    public static final Item woodHoe = new MaterialBlock(110, ToolMaterial.WOOD).setUnlocalizedName("woodHoe");
    public static final Item woodPickaxe = new ItemPickaxe(111, ToolMaterial.WOOD).setUnlocalizedName("woodPickaxe");
    public static final Item woodShovel = new ItemShovel(112, ToolMaterial.WOOD).setUnlocalizedName("woodShovel");
    public static final Item woodSword = new ShieldItem(113, ToolMaterial.WOOD).setUnlocalizedName("woodSword");
    public static final Item writableBook = new WritableBookItem(114).setUnlocalizedName("writableBook").setCreativeTab(CreativeTabs.misc);
    public static final Item writtenBook = new WrittenBookItem(115).setUnlocalizedName("writtenBook").setCreativeTab(CreativeTabs.misc);
    public static final Item diamondPickaxe = new ItemPickaxe(116, ToolMaterial.EMERALD).setUnlocalizedName("diamondPickaxe");
    public static final Item flintAndSteel = new ItemFlintAndSteel(117).setUnlocalizedName("flintAndSteel");
    public static final Item saddle = new ItemSaddle(118).setUnlocalizedName("saddle");
    public static final Item woodDoor = new ItemDoor2(119, BlockBehavior.flaggedGrass).setUnlocalizedName("woodDoor");
    public static final Item record13 = new ItemRecord(120, "13").setUnlocalizedName("record13");
    public static final Item spawnEgg = new SpawnEggItem(121).setUnlocalizedName("spawnEgg");
    public static final Item boat = new Item(122).setUnlocalizedName("boat");
    public static final Item netherStalkSeeds = new ItemPlaceOnBlock(123, Block.netherWartBlock.blockId, Block.soulSandBlock.blockId).setUnlocalizedName("netherStalkSeeds");
    public static final Item rottenFlesh = new ItemFood(124, 4, true).setUnlocalizedName("rottenFlesh");
    // Farm animals follow wheat and mate when fed it; ocelots follow raw fish.
    public static final Item wheat = new Item(125).setUnlocalizedName("wheat").setCreativeTab(CreativeTabs.materials);
    public static final Item fishRaw = new ItemFood(126, 2, false).setUnlocalizedName("fishRaw");

    // What each brewing ingredient does to a potion.
    static {
        // Only these four items get a brewing value here, while the game gives one to more
        // ingredients, such as sugar and blaze powder, which this stub does not define.
        netherStalkSeeds.brewingValue = PotionHelper.netherWartEffect;
        glowstoneDust.brewingValue = PotionHelper.glowstoneEffect;
        redstone.brewingValue = PotionHelper.redstoneEffect;
        gunpowder.brewingValue = PotionHelper.gunpowderEffect;
    }

    public final int itemId;
    protected int maxStackSize = 64;
    private int maxDamage;
    protected int iconIndex;
    protected boolean hasSubtypes;
    private Item containerItem;
    private String brewingValue;
    private String unlocalizedName;
    private CreativeTabs creativeTab;

    public Item(int id) {
        // The game prints a conflict warning when an id is taken twice; here a later item replaces
        // the earlier one in itemsById without notice.
        this.itemId = 256 + id;
        itemsById[256 + id] = this;
    }

    public Item setUnlocalizedName(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public Item setIconIndex(int index) {
        this.iconIndex = index;
        return this;
    }

    public Item setMaxStackSize(int size) {
        this.maxStackSize = size;
        return this;
    }

    public Item setMaxDamage(int damage) {
        this.maxDamage = damage;
        return this;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public Item setHasSubtypes(boolean hasSubtypes) {
        this.hasSubtypes = hasSubtypes;
        return this;
    }

    public boolean getHasSubtypes() {
        return hasSubtypes;
    }

    public Item setCreativeTab(CreativeTabs tab) {
        this.creativeTab = tab;
        return this;
    }

    /**
     * Most items above get no creative tab, so this gives null for them, unlike the game, where
     * nearly every item is placed in a tab.
     */
    public CreativeTabs getCreativeTab() {
        return creativeTab;
    }

    /**
     * Nothing here sets containerItem, so this is always null and hasContainerItem always false,
     * whereas the game gives its filled buckets the empty bucket as container item.
     */
    public Item getContainerItem() {
        return containerItem;
    }

    public boolean hasContainerItem() {
        return containerItem != null;
    }

    public String getBrewingValue() {
        return brewingValue;
    }

    public boolean isPotionIngredient() {
        return brewingValue != null;
    }

    public String getDescription() {
        return "item." + unlocalizedName;
    }

    public String getDescriptionId(ItemStack stack) {
        return getDescription();
    }

    public String getItemDisplayName(ItemStack stack) {
        return ("" + Translations.translate(getDescriptionId(stack) + ".name")).trim();
    }

    public void addInformation(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced) {
    }

    /**
     * Always common here; the game makes an enchanted stack rare.
     */
    public EnumRarity getRarity(ItemStack stack) {
        return EnumRarity.common;
    }

    public boolean hasEffect(ItemStack stack) {
        return stack.getEnchantmentTagList() != null;
    }

    public boolean isFoil() {
        return false;
    }

    public int getIconFromDamage(int damage) {
        return iconIndex;
    }

    public int getIconFromDamageForRenderPass(int damage, int pass) {
        return getIconFromDamage(damage);
    }

    // White: no tint.
    public int getColorFromItemStack(ItemStack stack, int pass) {
        return 0xFFFFFF;
    }

    /**
     * Always false in this stub, unlike the game, where an item can be marked to be held upright
     * in 3D, as the stick and the bone are.
     */
    public boolean isFull3D() {
        return false;
    }

    public boolean shouldRotateAroundWhenRendering() {
        return false;
    }

    public int getMetadata(int damage) {
        return 0;
    }

    public void fillItemCategory(int id, CreativeTabs tab, List items) {
        items.add(new ItemStack(id, 1, 0));
    }

    public boolean isUsable() {
        return false;
    }

    // Each tick, for each item a player carries.
    public void onUpdate(ItemStack stack, World world, EntityPlayer player, int slot, boolean held) {
    }

    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public ItemStack onFoodEaten(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    public EnumAction getItemUseAction(ItemStack stack) {
        return EnumAction.none;
    }

    public int getMaxItemUseDuration(ItemStack stack) {
        return 0;
    }

    public float getStrVsBlock(ItemStack stack, Block block) {
        return 1.0F;
    }

    public boolean canHarvestBlock(Block block) {
        return false;
    }

    public boolean onBlockDestroyed(ItemStack stack, World world, int blockId, int x, int y, int z, EntityLivingBase entity) {
        return false;
    }

    public boolean hitEntity(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        return false;
    }

    public boolean interactWithEntity(ItemStack stack, EntityLivingBase entity) {
        return false;
    }

    public int getDamageVsEntity(Entity entity) {
        return 1;
    }

    // A single book is enchanted into an enchanted book.
    public boolean isItemEnchantable(ItemStack stack) {
        return this == book ? stack.stackSize == 1 : maxStackSize == 1 && maxDamage > 0;
    }

    public int getItemEnchantability() {
        return this == book ? 1 : 0;
    }

    public boolean getIsRepairable(ItemStack toRepair, ItemStack repairStack) {
        return false;
    }

    // The block the player looks at within five blocks of the eyes.
    protected MovingObjectPosition rayTrace(World world, EntityPlayer player, boolean liquids) {
        float yaw = player.rotationYaw * (float) Math.PI / 180.0F;
        float pitch = player.rotationPitch * (float) Math.PI / 180.0F;
        double dx = -Math.sin(yaw) * Math.cos(pitch);
        double dy = -Math.sin(pitch);
        double dz = Math.cos(yaw) * Math.cos(pitch);
        Vec3 start = Vec3.create(player.posX, player.posY + player.getEyeHeight(), player.posZ);
        // The game traces a server player's ray to that player's own reach distance; this stub
        // always traces five blocks.
        Vec3 end = start.addVector(dx * 5.0D, dy * 5.0D, dz * 5.0D);
        return world.rayTraceBlocks(start, end, liquids);
    }
}
