/*
 * Builds the block registry and supplies the default behaviour that every block subclass inherits.
 * Each static block field is constructed in turn: the constructor claims the block's id slot in
 * blocksById and seeds the parallel per-id lookup tables, and the chained setters then adjust
 * hardness, resistance, sound type, light and name. Java runs static initializers top to bottom,
 * so the lookup arrays are ready before any block is built, and the static block at the end runs
 * only after every block exists. That static block stores item entries for ids below 256, works
 * out usesNeighborLight from the finished tables and then calls StatList.init. The instance
 * methods cover bounds, collision and ray tracing, drops and experience, rendering queries and
 * placement checks, and several of them read Client.xray, so turning it on changes side culling,
 * brightness, isSolid and harvesting for any block that does not override them.
 */
package unnamed;

import app.hack.Client;
import java.util.List;
import java.util.Random;

/*
        1 Stone
        2 Grass Block
        3 Dirt
        4 Cobblestone
        5 Planks
        6 Sapling
        7 Bedrock
        8 Flowing water
        9 Still water
        10 Flowing lava
        11 Still lava
        12 Sand
        13 Gravel
        14 Gold Ore
        15 Iron Ore
        16 Coal Ore
        17 Log
        18 Leaves
        19 Sponge
        20 Glass
        21 Lapis Lazuli Ore
        22 Lapis Lazuli Block
        23 Dispenser
        24 Sandstone
        25 Note Block
        26 Bed
        27 Powered Rail
        28 Detector Rail
        29 Sticky Piston
        30 Web
        31 Tall grass
        32 Dead Bush
        33 Piston
        34 Piston Head
        35 Wool
        36 Piston Extension
        37 Flower
        38 Rose
        39 Brown Mushroom
        40 Red Mushroom
        41 Block of Gold
        42 Block of Iron
        43 Double Stone Slab
        44 Stone Slab
        45 Bricks
        46 TNT
        47 Book Shelf
        48 Mossy Cobblestone
        49 Obsidian
        50 Torch
        51 Fire
        52 Monster Spawner
        53 Oak Wood Stairs
        54 Chest
        55 Redstone Wire
        56 Diamond Ore
        57 Block of Diamond
        58 Crafting Table
        59 Crops
        60 Farmland
        61 Furnace (inactive)
        62 Furnace (active)
        63 Sign Post
        64 Wood Door
        65 Ladder
        66 Rail
        67 Cobblestone Stairs
        68 Wall Sign
        69 Lever
        70 Stone Pressure Plate
        71 Iron Door
        72 Wood Pressure Plate
        73 Redstone Ore (inactive)
        74 Redstone Ore (active)
        75 Redstone Torch (inactive)
        76 Redstone Torch (active)
        77 Button
        78 Snow
        79 Ice
        80 Snow Block
        81 Cactus
        82 Clay
        83 Sugar Cane
        84 Jukebox
        85 Fence
        86 Pumpkin
        87 Netherrack
        88 Soul Sand
        89 Glowstone
        90 Portal
        91 Jack-o'-lantern
        92 Cake
        93 Redstone Repeater (inactive)
        94 Redstone Repeater (active)
        95 Locked Chest
        96 Trapdoor
        97 Hidden Silverfish
        98 Stone Bricks
        99 Giant Brown Mushroom
        100 Giant Red Mushroom
        101 Iron Bars
        102 Glass Pane
        103 Melon
        104 Pumpkin Stem
        105 Melon Stem
        106 Vines
        107 Fence Gate
        108 Brick Stairs
        109 Stone Brick Stairs
        110 Mycelium
        111 Lily Pad
        112 Nether Brick
        113 Nether Brick Fence
        114 Nether Brick Stairs
        115 Nether Wart
        116 Enchantment Table
        117 Brewing Stand
        118 Cauldron
        119 End Portal
        120 End Portal Frame
        121 End Stone
        122 Dragon Egg
        123 Redstone Lamp (inactive)
        124 Redstone Lamp (active)
        125 Double Wooden Slab
        126 Wooden Slab
        127 Cocoa
        128 Sandstone Stairs
        129 Emerald Ore
        130 Ender Chest
        131 Tripwire Hook
        132 Tripwire
        133 Block of Emerald
        134 Spruce Wood Stairs
        135 Birch Wood Stairs
        136 Jungle Wood Stairs
        137 Command Block
        138 Beacon
        139 Cobblestone Wall
        140 Flower Pot
        141 Carrots
        142 Potatoes
        143 Wooden Button
        144 EntityLivingBase Head
        145 Anvil
 */

public class Block
{
	/**
	 * Stays null until setCreativeTab is called, so getCreativeTab returns null for every block
	 * whose builder chain does not include setCreativeTab.
	 */
	private CreativeTabs creativeTab;
	
    /**
     * Shared SoundType instances that setMaterial hands to blocks. Despite the Material suffix
     * they are SoundType values and are separate from the blockMaterial behaviour object. Several
     * share the name "stone" but differ in their class (GlassSoundType) or in the second float
     * (hardMetalMaterial uses 1.5).
     */
    public static final SoundType stoneMaterial = new SoundType("stone", 1.0F, 1.0F);
    public static final SoundType woodMaterial = new SoundType("wood", 1.0F, 1.0F);
    public static final SoundType gravelMaterial = new SoundType("gravel", 1.0F, 1.0F);
    public static final SoundType grassMaterial = new SoundType("grass", 1.0F, 1.0F);
    public static final SoundType ironMaterial = new SoundType("stone", 1.0F, 1.0F);
    public static final SoundType hardMetalMaterial = new SoundType("stone", 1.0F, 1.5F);
    public static final SoundType glassMaterial = new GlassSoundType("stone", 1.0F, 1.0F);
    public static final SoundType clothMaterial = new SoundType("cloth", 1.0F, 1.0F);
    public static final SoundType sandMaterial = new SoundType("sand", 1.0F, 1.0F);
    public static final SoundType snowMaterial = new SoundType("snow", 1.0F, 1.0F);
    public static final SoundType ladderMaterial = new LadderSoundType("ladder", 1.0F, 1.0F);
    public static final SoundType anvilMaterial = new AnvilSoundType("anvil", 0.3F, 1.0F);
    
    // Block dictionary (4096 slots)
    public static final Block[] blocksById = new Block[4096]; 
    /**
     * Every table below is indexed by block id and sized like blocksById. They are declared above
     * the block fields because each Block constructor writes into them, and static fields are
     * initialised in textual order. Moved below the blocks, the first constructor would hit a null
     * array.
     */
    public static final boolean[] opaqueCubeLookup = new boolean[4096];
    /**
     * The constructor seeds this with 255 when isOpaqueCubeFlag is true and 0 otherwise, and
     * setLightOpacity can overwrite it later in the builder chain. A final value of 0 makes the
     * static initializer set usesNeighborLight for that id.
     */
    public static final int[] lightOpacityLookup = new int[4096];
    /**
     * Holds the negation of the behaviour's isSolid. Slot 0 is forced to true once the static
     * initializer's loop has finished.
     */
    public static final boolean[] nonSolidMaterial = new boolean[4096];
    /**
     * Light emission on a 0 to 15 scale, written by setLightValue and read by the brightness
     * methods using the id found at the queried position.
     */
    public static final int[] lightValueLookup = new int[4096];
    /**
     * Set only by enableStatsTracking. Nothing in this class reads it.
     */
    public static final boolean[] enableStats = new boolean[4096];
    /**
     * Set by the three-argument constructor and stays 0 for blocks built through the two-argument
     * one unless a subclass assigns it. getTextureForSide(int) returns it, and other block
     * constructors receive it as an argument, as with stoneBlock.drop and woodPlanksBlock.drop.
     */
    public int drop;
    
    /**
     * Not final and only filled in by the static initializer, for ids 0 to 255 that have a block.
     * Ids of 256 and above keep false.
     */
    public static boolean[] usesNeighborLight = new boolean[4096];
    
    // Blocks
    public static final Block stoneBlock = new BlockTallGrass(1, 1).setHardness(1.5F).setResistance(10.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("stone");
    public static final BiomeTintBlock grassBlock = (BiomeTintBlock)new BiomeTintBlock(2).setHardness(0.6F).setMaterial(Block.grassMaterial).setUnlocalizedName("grass");
    public static final Block dirtBlock = new DefaultStats(3, 2).setHardness(0.5F).setMaterial(Block.gravelMaterial).setUnlocalizedName("dirt");
    public static final Block cobblestoneBlock = new Block(4, 16, BlockBehavior.dirtType).setHardness(2.0F).setResistance(10.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("stonebrick").setCreativeTab(CreativeTabs.buildingBlocks);
    public static final Block woodPlanksBlock = new Leaves(5).setHardness(2.0F).setResistance(5.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("wood").enableStatsTracking();
    public static final Block saplingBlock = new BlockSapling(6, 15).setHardness(0.0F).setMaterial(Block.grassMaterial).setUnlocalizedName("sapling").enableStatsTracking();
    /**
     * setUnbreakable stores hardness -1, so getPlayerRelativeBlockHardness returns 0 for this
     * block. setResistance then stores 6000000 × 3.
     */
    public static final Block bedrockBlock = new Block(7, 17, BlockBehavior.dirtType).setUnbreakable().setResistance(6000000.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("bedrock").setNotInCreative().setCreativeTab(CreativeTabs.buildingBlocks);
    /**
     * setLightOpacity(3) replaces the 0 or 255 that the constructor derived from isOpaqueCubeFlag,
     * because the setter runs after registration.
     */
    public static final Block waterBlock = new FlowingBlock(8, BlockBehavior.iceType).setHardness(100.0F).setLightOpacity(3).setUnlocalizedName("water").setNotInCreative().enableStatsTracking();
    public static final Block waterFlowingBlock = new FireBlock(9, BlockBehavior.iceType).setHardness(100.0F).setLightOpacity(3).setUnlocalizedName("water").setNotInCreative().enableStatsTracking();
    public static final Block lavaBlock = new FlowingBlock(10, BlockBehavior.waterType).setHardness(0.0F).setLightValue(1.0F).setLightOpacity(255).setUnlocalizedName("lava").setNotInCreative().enableStatsTracking();
    public static final Block lavaFlowingBlock = new FireBlock(11, BlockBehavior.waterType).setHardness(100.0F).setLightValue(1.0F).setLightOpacity(255).setUnlocalizedName("lava").setNotInCreative().enableStatsTracking();
    public static final Block sandBlock = new FallingBlock(12, 18).setHardness(0.5F).setMaterial(Block.sandMaterial).setUnlocalizedName("sand");
    public static final Block gravelBlock = new GravelBlock(13, 19).setHardness(0.6F).setMaterial(Block.gravelMaterial).setUnlocalizedName("gravel");
    public static final Block oreGoldBlock = new OreBlock(14, 32).setHardness(3.0F).setResistance(5.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("oreGold");
    public static final Block oreIronBlock = new OreBlock(15, 33).setHardness(3.0F).setResistance(5.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("oreIron");
    public static final Block oreCoalBlock = new OreBlock(16, 34).setHardness(3.0F).setResistance(5.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("oreCoal");
    public static final Block logBlock = new Sapling2(17).setHardness(2.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("log").enableStatsTracking();
    public static final LeafBlock leavesBlock = (LeafBlock) new LeafBlock(18, 52).setHardness(0.2F).setLightOpacity(1).setMaterial(Block.grassMaterial).setUnlocalizedName("leaves").enableStatsTracking();
    public static final Block spongeBlock = new SturdyBlock(19).setHardness(0.6F).setMaterial(Block.grassMaterial).setUnlocalizedName("sponge");
    public static final Block glassBlockInstance = new NonSolidBlock(20, 49, BlockBehavior.fenceType, false).setHardness(0.3F).setMaterial(Block.glassMaterial).setUnlocalizedName("glass");
    public static final Block oreLapisBlock = new OreBlock(21, 160).setHardness(3.0F).setResistance(5.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("oreLapis");
    public static final Block lapisBlock = new Block(22, 144, BlockBehavior.dirtType).setHardness(3.0F).setResistance(5.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("blockLapis").setCreativeTab(CreativeTabs.buildingBlocks);
    public static final Block dispenserBlock = new BlockDispenser(23).setHardness(3.5F).setMaterial(Block.ironMaterial).setUnlocalizedName("dispenser").enableStatsTracking();
    public static final Block sandStoneBlock = new BlockQuartz(24).setMaterial(Block.ironMaterial).setHardness(0.8F).setUnlocalizedName("sandStone").enableStatsTracking();
    public static final Block noteBlock = new NoteBlock(25).setHardness(0.8F).setUnlocalizedName("musicBlock").enableStatsTracking();
    public static final Block bedBlock = new BedBlock(26).setHardness(0.2F).setUnlocalizedName("bed").setNotInCreative().enableStatsTracking();
    public static final Block goldenRailBlock = new RedstoneWireBlock(27, 179, true).setHardness(0.7F).setMaterial(Block.hardMetalMaterial).setUnlocalizedName("goldenRail").enableStatsTracking();
    public static final Block detectorRailBlock = new DetectorRailBlock(28, 195).setHardness(0.7F).setMaterial(Block.hardMetalMaterial).setUnlocalizedName("detectorRail").enableStatsTracking();
    public static final Block stickyPistonBlock = new PistonBase(29, 106, true).setUnlocalizedName("pistonStickyBase").enableStatsTracking();
    public static final Block webBlock = new NonOpaqueBlock(30, 11).setLightOpacity(1).setHardness(4.0F).setUnlocalizedName("web");
    public static final BlockMushroom tallGrassBlock = (BlockMushroom)new BlockMushroom(31, 39).setHardness(0.0F).setMaterial(Block.grassMaterial).setUnlocalizedName("tallgrass");
    public static final DeadBushBlock deadBushBlock = (DeadBushBlock)new DeadBushBlock(32, 55).setHardness(0.0F).setMaterial(Block.grassMaterial).setUnlocalizedName("deadbush");
    public static final Block pistonBlock = new PistonBase(33, 107, false).setUnlocalizedName("pistonBase").enableStatsTracking();
    public static final PistonHeadBlock pistonHeadBlock = (PistonHeadBlock)new PistonHeadBlock(34, 107).enableStatsTracking();
    public static final Block clothBlock = new ColoredBlock().setHardness(0.8F).setMaterial(Block.clothMaterial).setUnlocalizedName("cloth").enableStatsTracking();
    public static final BlockMovingPiston pistonMovingBlock = new BlockMovingPiston(36);
    public static final PlantBlock3 flowerBlock = (PlantBlock3)new PlantBlock3(37, 13).setHardness(0.0F).setMaterial(Block.grassMaterial).setUnlocalizedName("flower");
    public static final PlantBlock3 roseBlock = (PlantBlock3)new PlantBlock3(38, 12).setHardness(0.0F).setMaterial(Block.grassMaterial).setUnlocalizedName("rose");
    public static final PlantBlock3 brownMushroomBlock = (PlantBlock3)new MushroomPlantBlock(39, 29).setHardness(0.0F).setMaterial(Block.grassMaterial).setLightValue(0.125F).setUnlocalizedName("mushroom");
    public static final PlantBlock3 redMushroomBlock = (PlantBlock3)new MushroomPlantBlock(40, 28).setHardness(0.0F).setMaterial(Block.grassMaterial).setUnlocalizedName("mushroom");
    public static final Block blockGoldBlock = new MetalBlock(41, 23).setHardness(3.0F).setResistance(10.0F).setMaterial(Block.hardMetalMaterial).setUnlocalizedName("blockGold");
    public static final Block blockIronBlock = new MetalBlock(42, 22).setHardness(5.0F).setResistance(10.0F).setMaterial(Block.hardMetalMaterial).setUnlocalizedName("blockIron");
    public static final SlabBlock stoneSlabBlock = (SlabBlock) new HalfSlabBlock(43, true).setHardness(2.0F).setResistance(10.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("stoneSlab");
    public static final SlabBlock doubleStoneSlabBlock = (SlabBlock) new HalfSlabBlock(44, false).setHardness(2.0F).setResistance(10.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("stoneSlab");
    public static final Block brickBlock = new Block(45, 7, BlockBehavior.dirtType).setHardness(2.0F).setResistance(10.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("brick").setCreativeTab(CreativeTabs.buildingBlocks);
    public static final Block tntBlock = new TntBlock(46, 8).setHardness(0.0F).setMaterial(Block.grassMaterial).setUnlocalizedName("tnt");
    public static final Block bookshelfBlock = new MineralBlock(47, 35).setHardness(1.5F).setMaterial(Block.woodMaterial).setUnlocalizedName("bookshelf");
    public static final Block mossStoneBlock = new Block(48, 36, BlockBehavior.dirtType).setHardness(2.0F).setResistance(10.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("stoneMoss").setCreativeTab(CreativeTabs.buildingBlocks);
    public static final Block obsidianBlock = new StoneDropBlock(49, 37).setHardness(50.0F).setResistance(2000.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("obsidian");
    public static final Block torchBlock = new SimpleTorchBlock(50, 80).setHardness(0.0F).setLightValue(0.9375F).setMaterial(Block.woodMaterial).setUnlocalizedName("torch").enableStatsTracking();
    public static final FireBlock2 fireBlock = (FireBlock2)new FireBlock2(51, 31).setHardness(0.0F).setLightValue(1.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("fire").setNotInCreative();
    public static final Block mobSpawnerBlock = new MobSpawnerBlock(52, 65).setHardness(5.0F).setMaterial(Block.hardMetalMaterial).setUnlocalizedName("mobSpawner").setNotInCreative();
    public static final Block woodStairsBlock = new PipeBlock(53, Block.woodPlanksBlock, 0).setUnlocalizedName("stairsWood").enableStatsTracking();
    public static final Block chestBlock = new ChestBlock(54).setHardness(2.5F).setMaterial(Block.woodMaterial).setUnlocalizedName("chest").enableStatsTracking();
    public static final Block redstoneWireBlock = new RedstoneWire2(55, 164).setHardness(0.0F).setMaterial(Block.stoneMaterial).setUnlocalizedName("redstoneDust").setNotInCreative().enableStatsTracking();
    public static final Block oreDiamondBlock = new OreBlock(56, 50).setHardness(3.0F).setResistance(5.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("oreDiamond");
    public static final Block blockDiamondBlock = new MetalBlock(57, 24).setHardness(5.0F).setResistance(10.0F).setMaterial(Block.hardMetalMaterial).setUnlocalizedName("blockDiamond");
    public static final Block craftingTableBlock = new SideTexturedBlock(58).setHardness(2.5F).setMaterial(Block.woodMaterial).setUnlocalizedName("workbench");
    public static final Block cropsBlock = new PlantBlock(59, 88).setUnlocalizedName("crops");
    public static final Block farmlandBlock = new BlockFire(60).setHardness(0.6F).setMaterial(Block.gravelMaterial).setUnlocalizedName("farmland").enableStatsTracking();
    public static final Block furnaceIdleBlock = new TorchBlock(61, false).setHardness(3.5F).setMaterial(Block.ironMaterial).setUnlocalizedName("furnace").enableStatsTracking().setCreativeTab(CreativeTabs.decorations);
    public static final Block furnaceBurningBlock = new TorchBlock(62, true).setHardness(3.5F).setMaterial(Block.ironMaterial).setLightValue(0.875F).setUnlocalizedName("furnace").enableStatsTracking();
    public static final Block signStandingBlock = new SignBlock(63, SignBlockEntity.class, true).setHardness(1.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("sign").setNotInCreative().enableStatsTracking();
    public static final Block woodDoorBlock = new BlockDoor(64, BlockBehavior.flaggedGrass).setHardness(3.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("doorWood").setNotInCreative().enableStatsTracking();
    public static final Block ladderBlock = new LadderBlock(65, 83).setHardness(0.4F).setMaterial(Block.ladderMaterial).setUnlocalizedName("ladder").enableStatsTracking();
    public static final Block railBlock = new RedstoneWireBlock(66, 128, false).setHardness(0.7F).setMaterial(Block.hardMetalMaterial).setUnlocalizedName("rail").enableStatsTracking();
    public static final Block stoneStairsBlock = new PipeBlock(67, Block.cobblestoneBlock, 0).setUnlocalizedName("stairsStone").enableStatsTracking();
    public static final Block signWallBlock = new SignBlock(68, SignBlockEntity.class, false).setHardness(1.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("sign").setNotInCreative().enableStatsTracking();
    public static final Block leverBlock = new Lever(69, 96).setHardness(0.5F).setMaterial(Block.woodMaterial).setUnlocalizedName("lever").enableStatsTracking();
    public static final Block stonePressurePlateBlock = new EntityPressurePlate(70, Block.stoneBlock.drop, TargetType.mobs, BlockBehavior.dirtType).setHardness(0.5F).setMaterial(Block.ironMaterial).setUnlocalizedName("pressurePlate").enableStatsTracking();
    public static final Block ironDoorBlock = new BlockDoor(71, BlockBehavior.sandType).setHardness(5.0F).setMaterial(Block.hardMetalMaterial).setUnlocalizedName("doorIron").setNotInCreative().enableStatsTracking();
    public static final Block woodPressurePlateBlock = new EntityPressurePlate(72, Block.woodPlanksBlock.drop, TargetType.everything, BlockBehavior.flaggedGrass).setHardness(0.5F).setMaterial(Block.woodMaterial).setUnlocalizedName("pressurePlate").enableStatsTracking();
    public static final Block redstoneOreBlock = new BlockRedstoneOre(73, 51, false).setHardness(3.0F).setResistance(5.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("oreRedstone").enableStatsTracking().setCreativeTab(CreativeTabs.buildingBlocks);
    public static final Block redstoneOreGlowingBlock = new BlockRedstoneOre(74, 51, true).setLightValue(0.625F).setHardness(3.0F).setResistance(5.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("oreRedstone").enableStatsTracking();
    public static final Block redstoneTorchIdleBlock = new RedstoneWire3(75, 115, false).setHardness(0.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("notGate").enableStatsTracking();
    public static final Block redstoneTorchBlock = new RedstoneWire3(76, 99, true).setHardness(0.0F).setLightValue(0.5F).setMaterial(Block.woodMaterial).setUnlocalizedName("notGate").enableStatsTracking().setCreativeTab(CreativeTabs.redstone);
    public static final Block stoneButtonBlock = new ButtonBlock(77, Block.stoneBlock.drop, false).setHardness(0.5F).setMaterial(Block.ironMaterial).setUnlocalizedName("button").enableStatsTracking();
    /**
     * setLightOpacity(0) comes last in this chain and overrides the constructor's value. A 0 here
     * makes the static initializer mark the id in usesNeighborLight.
     */
    public static final Block snowLayerBlock = new SnowLayerBlock(78, 66).setHardness(0.1F).setMaterial(Block.snowMaterial).setUnlocalizedName("snow").enableStatsTracking().setLightOpacity(0);
    public static final Block iceBlock = new MushroomBlock(79, 67).setHardness(0.5F).setLightOpacity(3).setMaterial(Block.glassMaterial).setUnlocalizedName("ice");
    public static final Block snowBlock = new Mushroom(80, 66).setHardness(0.2F).setMaterial(Block.snowMaterial).setUnlocalizedName("snow");
    public static final Block cactusBlock = new ReedBlock(81, 70).setHardness(0.4F).setMaterial(Block.clothMaterial).setUnlocalizedName("cactus");
    public static final Block clayBlock = new PlantBlock2(82, 72).setHardness(0.6F).setMaterial(Block.gravelMaterial).setUnlocalizedName("clay");
    public static final Block reedsBlock = new BlockReed(83, 73).setHardness(0.0F).setMaterial(Block.grassMaterial).setUnlocalizedName("reeds").setNotInCreative();
    public static final Block jukeboxBlock = new JukeboxBlock(84, 74).setHardness(2.0F).setResistance(10.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("jukebox").enableStatsTracking();
    public static final Block fenceBlock = new BlockFence(85, 4).setHardness(2.0F).setResistance(5.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("fence");
    public static final Block pumpkinBlock = new SnowGolemBlock(86, 102, false).setHardness(1.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("pumpkin").enableStatsTracking();
    public static final Block netherrackBlock = new SimpleBlock(87, 103).setHardness(0.4F).setMaterial(Block.ironMaterial).setUnlocalizedName("hellrock");
    public static final Block soulSandBlock = new SoulSandBlock(88, 104).setHardness(0.5F).setMaterial(Block.sandMaterial).setUnlocalizedName("hellsand");
    public static final Block glowstoneBlock = new GlowstoneBlock(89, 105, BlockBehavior.fenceType).setHardness(0.3F).setMaterial(Block.glassMaterial).setLightValue(1.0F).setUnlocalizedName("lightgem");
    public static final NetherPortalBlock portalBlock = (NetherPortalBlock)new NetherPortalBlock(90, 14).setHardness(-1.0F).setMaterial(Block.glassMaterial).setLightValue(0.75F).setUnlocalizedName("portal");
    public static final Block litPumpkinBlock = new SnowGolemBlock(91, 102, true).setHardness(1.0F).setMaterial(Block.woodMaterial).setLightValue(1.0F).setUnlocalizedName("litpumpkin").enableStatsTracking();
    public static final Block cakeBlock = new HarvestableCropBlock(92, 121).setHardness(0.5F).setMaterial(Block.clothMaterial).setUnlocalizedName("cake").setNotInCreative().enableStatsTracking();
    public static final Block repeaterIdleBlock = new RepeaterBlock(93, false).setHardness(0.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("diode").setNotInCreative().enableStatsTracking();
    public static final Block repeaterActiveBlock = new RepeaterBlock(94, true).setHardness(0.0F).setLightValue(0.625F).setMaterial(Block.woodMaterial).setUnlocalizedName("diode").setNotInCreative().enableStatsTracking();
    /**
     * The only block in this list that sets the tile-entity flag, which hasTileEntityFlag reports
     * back.
     */
    public static final Block lockedChestBlock = new LockedChestBlock(95).setHardness(0.0F).setLightValue(1.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("lockedchest").setTileEntityFlag(true).enableStatsTracking();
    public static final Block trapdoorBlock = new Trapdoor(96, BlockBehavior.flaggedGrass).setHardness(3.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("trapdoor").setNotInCreative().enableStatsTracking();
    public static final Block monsterEggBlock = new MonsterEggBlock(97).setHardness(0.75F).setUnlocalizedName("monsterStoneEgg");
    public static final Block smoothStoneBrickBlock = new StoneBrick(98).setHardness(1.5F).setResistance(10.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("stonebricksmooth");
    public static final Block brownMushroomBlockCap = new LeavesBlock(99, BlockBehavior.flaggedGrass, 142, 0).setHardness(0.2F).setMaterial(Block.woodMaterial).setUnlocalizedName("mushroom").enableStatsTracking();
    public static final Block redMushroomBlockCap = new LeavesBlock(100, BlockBehavior.flaggedGrass, 142, 1).setHardness(0.2F).setMaterial(Block.woodMaterial).setUnlocalizedName("mushroom").enableStatsTracking();
    public static final Block ironFenceBlock = new IronFenceBlock(101, 85, 85, BlockBehavior.sandType, true).setHardness(5.0F).setResistance(10.0F).setMaterial(Block.hardMetalMaterial).setUnlocalizedName("fenceIron");
    public static final Block glassPaneBlock = new IronFenceBlock(102, 49, 148, BlockBehavior.fenceType, false).setHardness(0.3F).setMaterial(Block.glassMaterial).setUnlocalizedName("thinGlass");
    public static final Block melonBlock = new MelonBlock(103).setHardness(1.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("melon");
    public static final Block melonStemBlock = new BlockStem(104, Block.pumpkinBlock).setHardness(0.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("pumpkinStem").enableStatsTracking();
    public static final Block pumpkinStemBlock = new BlockStem(105, Block.melonBlock).setHardness(0.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("pumpkinStem").enableStatsTracking();
    public static final Block vineBlock = new PaneBlock(106).setHardness(0.2F).setMaterial(Block.grassMaterial).setUnlocalizedName("vine").enableStatsTracking();
    public static final Block fenceGateBlock = new BlockFenceGate(107, 4).setHardness(2.0F).setResistance(5.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("fenceGate").enableStatsTracking();
    public static final Block brickStairsBlock = new PipeBlock(108, Block.brickBlock, 0).setUnlocalizedName("stairsBrick").enableStatsTracking();
    public static final Block smoothStoneBrickStairsBlock = new PipeBlock(109, Block.smoothStoneBrickBlock, 0).setUnlocalizedName("stairsStoneBrickSmooth").enableStatsTracking();
    public static final MycelBlock mycelBlock = (MycelBlock)new MycelBlock(110).setHardness(0.6F).setMaterial(Block.grassMaterial).setUnlocalizedName("mycel");
    public static final Block lilyPadBlock = new PressurePlate(111, 76).setHardness(0.0F).setMaterial(Block.grassMaterial).setUnlocalizedName("waterlily");
    public static final Block netherBrickBlock = new Block(112, 224, BlockBehavior.dirtType).setHardness(2.0F).setResistance(10.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("netherBrick").setCreativeTab(CreativeTabs.buildingBlocks);
    public static final Block netherBrickFenceBlock = new BlockFence(113, 224, BlockBehavior.dirtType).setHardness(2.0F).setResistance(10.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("netherFence");
    public static final Block netherBrickStairsBlock = new PipeBlock(114, Block.netherBrickBlock, 0).setUnlocalizedName("stairsNetherBrick").enableStatsTracking();
    public static final Block netherWartBlock = new NetherWartBlock(115).setUnlocalizedName("netherStalk").enableStatsTracking();
    public static final Block enchantingTableBlock = new BlockEnchantingTable(116).setHardness(5.0F).setResistance(2000.0F).setUnlocalizedName("enchantmentTable");
    public static final Block brewingStandBlock = new ContainerBlock(117).setHardness(0.5F).setLightValue(0.125F).setUnlocalizedName("brewingStand").enableStatsTracking();
    public static final Block cauldronBlock = new CauldronBlock(118).setHardness(2.0F).setUnlocalizedName("cauldron").enableStatsTracking();
    /**
     * No setUnlocalizedName call is made here, so getUnlocalizedName returns null for this block.
     * pistonHeadBlock and pistonMovingBlock are in the same position.
     */
    public static final Block endPortalBlock = new BlockTorch(119, BlockBehavior.slimeType).setHardness(-1.0F).setResistance(6000000.0F);
    public static final Block endPortalFrameBlock = new BlockHeightSlab(120).setMaterial(Block.glassMaterial).setLightValue(0.125F).setHardness(-1.0F).setUnlocalizedName("endPortalFrame").enableStatsTracking().setResistance(6000000.0F).setCreativeTab(CreativeTabs.decorations);
    public static final Block endStoneBlock = new Block(121, 175, BlockBehavior.dirtType).setHardness(3.0F).setResistance(15.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("whiteStone").setCreativeTab(CreativeTabs.buildingBlocks);
    public static final Block dragonEggBlock = new BlockDragonEgg(122, 167).setHardness(3.0F).setResistance(15.0F).setMaterial(Block.ironMaterial).setLightValue(0.125F).setUnlocalizedName("dragonEgg");
    public static final Block redstoneLampIdleBlock = new BlockRedstoneTorch(123, false).setHardness(0.3F).setMaterial(Block.glassMaterial).setUnlocalizedName("redstoneLight").setCreativeTab(CreativeTabs.redstone);
    public static final Block redstoneLampActiveBlock = new BlockRedstoneTorch(124, true).setHardness(0.3F).setMaterial(Block.glassMaterial).setUnlocalizedName("redstoneLight");
    public static final SlabBlock woodDoubleSlabBlock = (SlabBlock)new Sapling(125, true).setHardness(2.0F).setResistance(5.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("woodSlab");
    public static final SlabBlock woodSlabBlock = (SlabBlock)new Sapling(126, false).setHardness(2.0F).setResistance(5.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("woodSlab");
    public static final Block cocoaBlock = new CocoaBlock(127).setHardness(0.2F).setResistance(5.0F).setMaterial(Block.woodMaterial).setUnlocalizedName("cocoa").enableStatsTracking();
    public static final Block sandStoneStairsBlock = new PipeBlock(128, Block.sandStoneBlock, 0).setUnlocalizedName("stairsSandStone").enableStatsTracking();
    public static final Block oreEmeraldBlock = new OreBlock(129, 171).setHardness(3.0F).setResistance(5.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("oreEmerald");
    public static final Block enderChestBlock = new BlockEndPortalFrame(130).setHardness(22.5F).setResistance(1000.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("enderChest").enableStatsTracking().setLightValue(0.5F);
    public static final TripwireHook tripWireSourceBlock = (TripwireHook)new TripwireHook(131).setUnlocalizedName("tripWireSource").enableStatsTracking();
    public static final Block tripWireBlock = new RedstoneWire(132).setUnlocalizedName("tripWire").enableStatsTracking();
    public static final Block blockEmeraldBlock = new MetalBlock(133, 25).setHardness(5.0F).setResistance(10.0F).setMaterial(Block.hardMetalMaterial).setUnlocalizedName("blockEmerald");
    public static final Block spruceStairsBlock = new PipeBlock(134, Block.woodPlanksBlock, 1).setUnlocalizedName("stairsWoodSpruce").enableStatsTracking();
    public static final Block birchStairsBlock = new PipeBlock(135, Block.woodPlanksBlock, 2).setUnlocalizedName("stairsWoodBirch").enableStatsTracking();
    public static final Block jungleStairsBlock = new PipeBlock(136, Block.woodPlanksBlock, 3).setUnlocalizedName("stairsWoodJungle").enableStatsTracking();
    public static final Block commandBlockBlock = new CommandBlock(137).setUnlocalizedName("commandBlock");
    public static final Block beaconBlock = new ChestBlock2(138).setUnlocalizedName("beacon").setLightValue(1.0F);
    public static final Block cobbleWallBlock = new CobblestoneWall(139, Block.cobblestoneBlock).setUnlocalizedName("cobbleWall");
    public static final Block flowerPotBlock = new FlowerPotBlock(140).setHardness(0.0F).setMaterial(Block.stoneMaterial).setUnlocalizedName("flowerPot");
    public static final Block carrotsBlock = new GrowingCropBlock(141).setUnlocalizedName("carrots");
    public static final Block potatoesBlock = new CropBlock(142).setUnlocalizedName("potatoes");
    public static final Block woodButtonBlock = new ButtonBlock(143, Block.woodPlanksBlock.drop, true).setHardness(0.5F).setMaterial(Block.woodMaterial).setUnlocalizedName("button").enableStatsTracking();
    public static final Block skullBlock = new SkullBlock(144).setHardness(1.0F).setMaterial(Block.ironMaterial).setUnlocalizedName("skull").enableStatsTracking();
    public static final Block anvilBlock = new AnvilBlock(145).setHardness(5.0F).setMaterial(Block.anvilMaterial).setResistance(2000.0F).setUnlocalizedName("anvil").enableStatsTracking();
    
    /* Id of the block */
    public final int blockId;
    /**
     * A negative value marks the block as unbreakable in getPlayerRelativeBlockHardness.
     */
    protected float hardness;
    /**
     * Stored as three times the value passed to setResistance, and never lower than five times the
     * hardness after setHardness runs. getExplosionResistanceFor divides it by 5.
     */
    protected float resistance;
    protected boolean renderAsNormal;
    protected boolean showInCreative;
    protected boolean hasTileEntityFlag;
    protected boolean isContainer;
    /**
     * The bounds are local to the block's own cell, with 0 to 1 on each axis for a full cube. They
     * are instance fields, yet one instance serves every position with this id, so any method that
     * reshapes them affects later queries at all positions.
     */
    protected double minX;
    protected double minY;
    protected double minZ;
    protected double maxX;
    protected double maxY;
    protected double maxZ;
    /**
     * The sound type, which starts as stoneMaterial and is replaced by setMaterial.
     */
    public SoundType material;
    public float friction;
    /**
     * The behaviour object fixed at construction. It is queried for solidity, renderability,
     * full-cube shape, translucency and push reaction.
     */
    public final BlockBehavior blockMaterial;
    public float slipperiness;

    /**
     * Null until setUnlocalizedName runs. Once set, it always begins with "tile.".
     */
    private String unlocalizedName;

    /**
     * Runs after every static field above, so all blocks are registered by now. The specialised
     * item entries are stored first so that the generic loop below, which only fills empty slots,
     * leaves them alone.
     */
    static
    {
        Item.itemsById[Block.clothBlock.blockId] = new ItemDye(Block.clothBlock.blockId - 256).setUnlocalizedName("cloth");
        Item.itemsById[Block.logBlock.blockId] = new ItemMultiBlock(Block.logBlock.blockId - 256, Block.logBlock, Sapling2.WOOD_TYPES).setUnlocalizedName("log");
        Item.itemsById[Block.woodPlanksBlock.blockId] = new ItemMultiBlock(Block.woodPlanksBlock.blockId - 256, Block.woodPlanksBlock, Leaves.woodNames).setUnlocalizedName("wood");
        Item.itemsById[Block.monsterEggBlock.blockId] = new ItemMultiBlock(Block.monsterEggBlock.blockId - 256, Block.monsterEggBlock, MonsterEggBlock.VARIANT_NAMES).setUnlocalizedName("monsterStoneEgg");
        Item.itemsById[Block.smoothStoneBrickBlock.blockId] = new ItemMultiBlock(Block.smoothStoneBrickBlock.blockId - 256, Block.smoothStoneBrickBlock, StoneBrick.VARIANTS).setUnlocalizedName("stonebricksmooth");
        Item.itemsById[Block.sandStoneBlock.blockId] = new ItemMultiBlock(Block.sandStoneBlock.blockId - 256, Block.sandStoneBlock, BlockQuartz.variantNames).setUnlocalizedName("sandStone");
        // The two stone slab ids receive PairedBlockItem entries built from the same pair of
        // blocks, with the final boolean being the only difference. The wooden slab pair below
        // follows the same pattern.
        Item.itemsById[Block.doubleStoneSlabBlock.blockId] = (new PairedBlockItem(Block.doubleStoneSlabBlock.blockId - 256, Block.doubleStoneSlabBlock, Block.stoneSlabBlock, false)).setUnlocalizedName("stoneSlab");
        Item.itemsById[Block.stoneSlabBlock.blockId] = (new PairedBlockItem(Block.stoneSlabBlock.blockId - 256, Block.doubleStoneSlabBlock, Block.stoneSlabBlock, true)).setUnlocalizedName("stoneSlab");
        Item.itemsById[Block.woodSlabBlock.blockId] = (new PairedBlockItem(Block.woodSlabBlock.blockId - 256, Block.woodSlabBlock, Block.woodDoubleSlabBlock, false)).setUnlocalizedName("woodSlab");
        Item.itemsById[Block.woodDoubleSlabBlock.blockId] = (new PairedBlockItem(Block.woodDoubleSlabBlock.blockId - 256, Block.woodSlabBlock, Block.woodDoubleSlabBlock, true)).setUnlocalizedName("woodSlab");
        Item.itemsById[Block.saplingBlock.blockId] = new ItemMultiBlock(Block.saplingBlock.blockId - 256, Block.saplingBlock, BlockSapling.woodTypes).setUnlocalizedName("sapling");
        Item.itemsById[Block.leavesBlock.blockId] = (new DyeItem(Block.leavesBlock.blockId - 256)).setUnlocalizedName("leaves");
        Item.itemsById[Block.vineBlock.blockId] = new ItemColoredBlock(Block.vineBlock.blockId - 256, false);
        Item.itemsById[Block.tallGrassBlock.blockId] = (new ItemColoredBlock(Block.tallGrassBlock.blockId - 256, true)).setSubtypeNames(new String[] {"shrub", "grass", "fern"});
        Item.itemsById[Block.lilyPadBlock.blockId] = new BucketItem(Block.lilyPadBlock.blockId - 256);
        Item.itemsById[Block.pistonBlock.blockId] = new ItemEnchantable(Block.pistonBlock.blockId - 256);
        Item.itemsById[Block.stickyPistonBlock.blockId] = new ItemEnchantable(Block.stickyPistonBlock.blockId - 256);
        Item.itemsById[Block.cobbleWallBlock.blockId] = (new ItemMultiBlock(Block.cobbleWallBlock.blockId - 256, Block.cobbleWallBlock, CobblestoneWall.cobblestoneVariants)).setUnlocalizedName("cobbleWall");
        Item.itemsById[Block.anvilBlock.blockId] = (new ItemBlockVariant(Block.anvilBlock)).setUnlocalizedName("anvil");
        
        // Only ids 0 to 255 are visited. Blocks with higher ids in the 4096-slot array get no item
        // entry here and keep usesNeighborLight false.
        for(int id = 0; id < 256; id++)
        {
            if(Block.blocksById[id] != null)
            {
                // The no-argument onBlockAdded hook is called only for blocks that receive a
                // generic BlockItem here. Blocks given a specialised item above never have it
                // called.
                if(Item.itemsById[id] == null)
                {
                    Item.itemsById[id] = new BlockItem(id - 256);
                    Block.blocksById[id].onBlockAdded();
                }

                boolean lightBlocking = false;

                // The base getRenderType returns 0, so only a subclass that overrides it to return
                // 10 takes this branch. The id > 0 guard keeps slot 0 out of this test and the
                // slab test.
                if(id > 0 && Block.blocksById[id].getRenderType() == 10)
                {
                	lightBlocking = true;
                }

                if(id > 0 && Block.blocksById[id] instanceof SlabBlock)
                {
                	lightBlocking = true;
                }

                if(id == Block.farmlandBlock.blockId)
                {
                	lightBlocking = true;
                }

                // Any one of these five conditions is enough to set the flag. Non-solid behaviour
                // and a light opacity of 0 are read from tables that the constructors and setters
                // have already filled in.
                if(Block.nonSolidMaterial[id])
                {
                	lightBlocking = true;
                }

                if(Block.lightOpacityLookup[id] == 0)
                {
                	lightBlocking = true;
                }

                Block.usesNeighborLight[id] = lightBlocking;
            }
        }

        // Set after the loop, so it cannot affect the loop's own check for id 0. None of the
        // fields above registers a block at id 0.
        Block.nonSolidMaterial[0] = true;
        // Called last, once every block and item entry above has been stored.
        StatList.init();
    }
    
    /**
     * Fills in the defaults, rejects a duplicate id and then registers the block. An id outside 0
     * to 4095 fails with ArrayIndexOutOfBoundsException on the first lookup. isOpaqueCubeFlag is
     * called during construction, so a subclass override runs before that subclass's own field
     * initializers and must not depend on them.
     */
    protected Block(int id, BlockBehavior material)
    {
        this.renderAsNormal = true;
        this.showInCreative = true;
        this.material = stoneMaterial;
        this.friction = 1.0F;
        this.slipperiness = 0.6F;

        if (blocksById[id] != null)
        {
            // Two fields that name the same id would throw here while the class is being
            // initialised, which aborts loading of the whole Block class.
            throw new IllegalArgumentException("Slot " + id + " is already occupied by " + blocksById[id] + " when adding " + this);
        }
        else
        {
            this.blockMaterial = material;
            blocksById[id] = this;
            this.blockId = id;
            // Every block starts as a full unit cube. Subclasses can reshape it with
            // setBlockBounds.
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
            opaqueCubeLookup[id] = this.isOpaqueCubeFlag();
            lightOpacityLookup[id] = this.isOpaqueCubeFlag() ? 255 : 0;
            nonSolidMaterial[id] = !material.isSolid();
        }
    }
    
    /**
     * Enables stats tracking
     */
    protected Block enableStatsTracking()
    {
        // Like the other setters, this returns this so it can sit anywhere in a builder chain.
        enableStats[this.blockId] = true;
        return this;
    }

    /**
     * A no-op hook that the static initializer calls once per block that receives a generic item
     * entry. It is unrelated to the four-argument onBlockAdded below.
     */
    protected void onBlockAdded()
    {
    }

    protected Block(int id, int drop, BlockBehavior material)
    {
        this(id, material);
        // drop is assigned only after the delegated constructor has registered the block.
        this.drop = drop;
    }

    protected Block setMaterial(SoundType material)
    {
        this.material = material;
        return this;
    }

    /**
     * Must run before the static initializer, as every builder chain does, for the new value to
     * count in usesNeighborLight.
     */
    protected Block setLightOpacity(int opacity)
    {
        lightOpacityLookup[this.blockId] = opacity;
        return this;
    }

    protected Block setLightValue(float lightValue)
    {
        // Truncates rather than rounds. 0.9375 gives 14 (15 × 0.9375 = 14.0625), 0.875 gives 13,
        // 0.625 gives 9, 0.5 gives 7, 0.125 gives 1 and 1.0 gives 15.
        lightValueLookup[this.blockId] = (int)(15.0F * lightValue);
        return this;
    }

    protected Block setResistance(float resistance)
    {
        // For obsidian, setHardness(50) first raises resistance to 250 and setResistance(2000)
        // then stores 6000, which getExplosionResistanceFor turns into 1200.
        this.resistance = resistance * 3.0F;
        return this;
    }

    /**
     * Returns false for an empty slot. With X-ray enabled, the base isSolid returns false, so this
     * also returns false for any block that does not override isSolid.
     */
    public static boolean isBlockLoaded(int id)
    {
        Block block = blocksById[id];
        return block == null ? false : block.blockMaterial.isRenderable() && block.isSolid();
    }

    public boolean isSolid()
    {
        // Reports the inverse of the X-ray toggle and never looks at the block itself.
        // canHarvestBlock and isBlockLoaded depend on it.
        return !Client.xray.isEnabled();
    }

    public boolean isPassable(BlockAccess blockAccess, int x, int y, int z)
    {
        // Ignores the position and answers only from the behaviour's full-cube test.
        return !this.blockMaterial.isFullCube();
    }
    
    public int getRenderType()
    {
        // The static initializer compares this value against 10 when it decides usesNeighborLight.
        return 0;
    }

    protected Block setHardness(float hardness)
    {
        // Raises resistance to at least five times the hardness and never lowers it. Dirt at 0.5
        // gets 2.5, which gives an explosion resistance of 0.5. A negative hardness such as -1
        // leaves the starting resistance of 0 as it is.
        this.hardness = hardness;

        if (this.resistance < hardness * 5.0F)
        {
            this.resistance = hardness * 5.0F;
        }

        return this;
    }

    protected Block setUnbreakable()
    {
        // Negative hardness is the only marker of unbreakability, and
        // getPlayerRelativeBlockHardness is what reads it.
        this.setHardness(-1.0F);
        return this;
    }

    public float getBlockHardness(World world, int x, int y, int z)
    {
        // Ignores the world and the coordinates, so every position returns the same value unless a
        // subclass overrides this.
        return this.hardness;
    }

    protected Block setTileEntityFlag(boolean flag)
    {
        this.hasTileEntityFlag = flag;
        return this;
    }

    public boolean hasTileEntityFlag()
    {
        return this.hasTileEntityFlag;
    }

    /**
     * No method here assigns isContainer, so it keeps its default of false unless a subclass sets
     * it.
     */
    public boolean isContainer()
    {
        return this.isContainer;
    }

    /**
     * Takes floats but stores them as doubles local to the cell. Collision, selection, ray tracing
     * and side culling all read these fields.
     */
    protected final void setBlockBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ)
    {
        this.minX = (double)minX;
        this.minY = (double)minY;
        this.minZ = (double)minZ;
        this.maxX = (double)maxX;
        this.maxY = (double)maxY;
        this.maxZ = (double)maxZ;
    }

    /**
     * With X-ray enabled, this returns a fixed 1000 for every block. Otherwise the emitted light
     * comes from the id actually found at the position, which need not be this block's id, and is
     * passed to getBrightnessRatio.
     */
    public float getBlockBrightness(BlockAccess blockAccess, int x, int y, int z)
    {
    	if (Client.xray.isEnabled())
    	{
    		return 1000F;
    	}
    	
        return blockAccess.getBrightnessRatio(x, y, z, lightValueLookup[blockAccess.getBlockId(x, y, z)]);
    }

    /**
     * Follows the same pattern as getBlockBrightness: a fixed 1000 under X-ray, otherwise the
     * integer result of blockAccess.getBrightness for the light value of the id at the position.
     */
    public int getFlammability(BlockAccess blockAccess, int x, int y, int z)
    {
    	if (Client.xray.isEnabled())
    	{
    		return 1000;
    	}
    	
        return blockAccess.getBrightness(x, y, z, lightValueLookup[blockAccess.getBlockId(x, y, z)]);
    }
    
    public boolean shouldSideBeRendered(BlockAccess blockAccess, int x, int y, int z, int side)
    {
    	// X-Ray
        if (Client.xray.isEnabled())    	
        {
        	// Under X-ray, the per-id flag in Client.xrayBlocks decides every face, regardless of
        	// side or neighbour.
        	return Client.xrayBlocks[this.blockId];
        }
        
        // Sides are numbered 0 bottom, 1 top, 2 min-Z, 3 max-Z, 4 min-X and 5 max-X. A face set in
        // from the cell edge is always drawn, otherwise the face is drawn only when the passed
        // position is not opaque. For example, a block with maxY 0.5 always draws side 1, while a
        // full cube draws side 1 only if isOpaque is false at the given coordinates.
        return side == 0 && this.minY > 0.0D ? true : (side == 1 && this.maxY < 1.0D ? true : (side == 2 && this.minZ > 0.0D ? true : (side == 3 && this.maxZ < 1.0D ? true : (side == 4 && this.minX > 0.0D ? true : (side == 5 && this.maxX < 1.0D ? true : !blockAccess.isOpaque(x, y, z))))));    
    }

    public boolean isSolidSide(BlockAccess blockAccess, int x, int y, int z, int side)
    {
        // Ignores the side and answers from the material at the given position.
        return blockAccess.getMaterial(x, y, z).isOpaque();
    }

    public int getTextureAt(BlockAccess blockAccess, int x, int y, int z, int side)
    {
        // Passes the getBiomeId value as the meta argument. The base overload ignores it and
        // returns drop for every side.
        return this.getTextureForSide(side, blockAccess.getBiomeId(x, y, z));
    }

    public int getTextureForSide(int side, int meta)
    {
        return this.getTextureForSide(side);
    }

    public int getTextureForSide(int side)
    {
        return this.drop;
    }

    public AxisAlignedBB getSelectedBoundingBox(World world, int x, int y, int z)
    {
        // Offsets the local bounds by the block's coordinates to give a world-space box taken from
        // the AxisAlignedBB pool.
        return AxisAlignedBB.getPool().obtain((double)x + this.minX, (double)y + this.minY, (double)z + this.minZ, (double)x + this.maxX, (double)y + this.maxY, (double)z + this.maxZ);
    }

    /**
     * A box is added only when getCollisionBoundingBox returns one and it meets the query mask, so
     * a subclass that returns null adds nothing. The entity argument is not used.
     */
    public void addCollisionBoxesToList(World world, int x, int y, int z, AxisAlignedBB mask, List list, Entity entity)
    {
        AxisAlignedBB box = this.getCollisionBoundingBox(world, x, y, z);

        if (box != null && mask.intersects(box))
        {
            list.add(box);
        }
    }

    /**
     * By default this matches the selection box, so selection and collision share one shape.
     */
    public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z)
    {
        return AxisAlignedBB.getPool().obtain((double)x + this.minX, (double)y + this.minY, (double)z + this.minZ, (double)x + this.maxX, (double)y + this.maxY, (double)z + this.maxZ);
    }

    public boolean isOpaqueCubeFlag()
    {
        // Read by the constructor to fill opaqueCubeLookup and to choose the 255 or 0 default
        // light opacity.
        return true;
    }

    public boolean isFullFaceVisible(int side, boolean flag)
    {
        // Ignores both arguments and defers to isRenderedFully.
        return this.isRenderedFully();
    }

    public boolean isRenderedFully()
    {
        return true;
    }

    public void updateTick(World world, int x, int y, int z, Random random)
    {
    }

    public void randomDisplayTick(World world, int x, int y, int z, Random random)
    {
    }

    public void onBlockBroken(World world, int x, int y, int z, int meta)
    {
    }

    public void onNeighborChange(World world, int x, int y, int z, int neighborId)
    {
    }

    public int getTickRate()
    {
        return 10;
    }

    public void onBlockAdded(World world, int x, int y, int z)
    {
    }

    public void breakBlock(World world, int x, int y, int z, int id, int meta)
    {
    }

    public int quantityDropped(Random random)
    {
        // The base drop count, which quantityDroppedWithBonus passes through unchanged.
        return 1;
    }

    public int getItemDropped(int meta, Random random, int fortune)
    {
        // dropBlockAsItemWithChance spawns nothing when this returns 0 or less.
        return this.blockId;
    }

    public float getPlayerRelativeBlockHardness(EntityPlayer player, World world, int x, int y, int z)
    {
        float blockHardness = this.getBlockHardness(world, x, y, z);
        // Hardness below 0 gives 0. Otherwise a player who cannot harvest gets 1 / hardness / 100,
        // and one who can gets strength / hardness / 30. For dirt at 0.5 with strength 1 these
        // give 0.02 and about 0.067. A hardness of 0, as on saplings and torches, divides by zero
        // and gives positive infinity whenever the numerator is positive.
        return blockHardness < 0.0F ? 0.0F : (!player.canHarvestBlock(this) ? 1.0F / blockHardness / 100.0F : player.getCurrentPlayerStrVsBlock(this) / blockHardness / 30.0F);
    }

    public final void dropBlockAsItem(World world, int x, int y, int z, int meta, int fortune)
    {
        // A chance of 1.0 always passes, because nextFloat returns values below 1.
        this.dropBlockAsItemWithChance(world, x, y, z, meta, 1.0F, fortune);
    }

    /**
     * Does nothing when world.isRemote is true. Otherwise each of the quantityDroppedWithBonus
     * attempts draws its own random float, so with chance 0.5 and a count of 3 anywhere from none
     * to three single-item stacks appear, each using damageDropped(meta).
     */
    public void dropBlockAsItemWithChance(World world, int x, int y, int z, int meta, float chance, int fortune)
    {
        if (!world.isRemote)
        {
            int count = this.quantityDroppedWithBonus(fortune, world.random);

            for (int i = 0; i < count; ++i)
            {
                if (world.random.nextFloat() <= chance)
                {
                    int droppedId = this.getItemDropped(meta, world.random, fortune);

                    if (droppedId > 0)
                    {
                    	this.dropItem(world, x, y, z, new ItemStack(droppedId, 1, this.damageDropped(meta)));
                    }
                }
            }
        }
    }

    protected void dropItem(World world, int x, int y, int z, ItemStack stack)
    {
        // Skipped on a remote world and when the doTileDrops game rule is false.
        if (!world.isRemote && world.getGameRules().getBoolean("doTileDrops"))
        {
            float spread = 0.7F;
            // Each axis offset is nextFloat × 0.7 plus 0.15, which places the item between 0.15
            // and 0.85 inside the cell so that it never lands on the cell's edge.
            double dx = (double)(world.random.nextFloat() * spread) + (double)(1.0F - spread) * 0.5D;
            double dy = (double)(world.random.nextFloat() * spread) + (double)(1.0F - spread) * 0.5D;
            double dz = (double)(world.random.nextFloat() * spread) + (double)(1.0F - spread) * 0.5D;
            DroppedItemEntity item = new DroppedItemEntity(world, (double)x + dx, (double)y + dy, (double)z + dz, stack);
            item.pickupDelay = 10;
            world.spawnEntityInWorld(item);
        }
    }

    protected void dropXp(World world, int x, int y, int z, int xp)
    {
        if (!world.isRemote)
        {
            // Spawns orbs at the block centre until xp is used up. Input of zero or less spawns
            // nothing, and the loop relies on getXpSplit returning a positive amount for any
            // positive remainder.
            while (xp > 0)
            {
                int orb = ExperienceOrb.getXpSplit(xp);
                xp -= orb;
                world.spawnEntityInWorld(new ExperienceOrb(world, (double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, orb));
            }
        }
    }

    public int damageDropped(int meta)
    {
        return 0;
    }

    public float getExplosionResistanceFor(Entity entity)
    {
        // Undoes part of the ×3 scaling from setResistance. Stone stores 30 after
        // setResistance(10), which gives 6 here. The entity argument is ignored.
        return this.resistance / 5.0F;
    }

    public MovingObjectPosition collisionRayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end)
    {
        // Runs first because a subclass may reshape the shared bounds to match this position. The
        // bounds then stay that way for later callers as well.
        this.setBlockBoundsBasedOnState((BlockAccess)world, x, y, z);
        // Moves both ends of the ray into the block's local space so they can be compared directly
        // with the 0 to 1 bounds.
        start = start.addVector((double)(-x), (double)(-y), (double)(-z));
        end = end.addVector((double)(-x), (double)(-y), (double)(-z));
        Vec3 hitMinX = start.getIntermediateWithXValue(end, this.minX);
        Vec3 hitMaxX = start.getIntermediateWithXValue(end, this.maxX);
        Vec3 hitMinY = start.getIntermediateWithYValue(end, this.minY);
        Vec3 hitMaxY = start.getIntermediateWithYValue(end, this.maxY);
        Vec3 hitMinZ = start.getIntermediateWithZValue(end, this.minZ);
        Vec3 hitMaxZ = start.getIntermediateWithZValue(end, this.maxZ);

        // A hit on an X plane counts only if it falls within the Y and Z extent of that face. The
        // same pattern follows for the Y planes (checked on X and Z) and the Z planes (checked on
        // X and Y).
        if (!this.isVecInsideYZBounds(hitMinX))
        {
            hitMinX = null;
        }

        if (!this.isVecInsideYZBounds(hitMaxX))
        {
            hitMaxX = null;
        }

        if (!this.isVecInsideXZBounds(hitMinY))
        {
            hitMinY = null;
        }

        if (!this.isVecInsideXZBounds(hitMaxY))
        {
            hitMaxY = null;
        }

        if (!this.isVecInsideXYBounds(hitMinZ))
        {
            hitMinZ = null;
        }

        if (!this.isVecInsideXYBounds(hitMaxZ))
        {
            hitMaxZ = null;
        }

        Vec3 closest = null;

        // Keeps the surviving hit nearest the ray start. Because the comparison is strict, an
        // exact tie keeps the plane checked first.
        if (hitMinX != null && (closest == null || start.distanceSquaredTo(hitMinX) < start.distanceSquaredTo(closest)))
        {
            closest = hitMinX;
        }

        if (hitMaxX != null && (closest == null || start.distanceSquaredTo(hitMaxX) < start.distanceSquaredTo(closest)))
        {
            closest = hitMaxX;
        }

        if (hitMinY != null && (closest == null || start.distanceSquaredTo(hitMinY) < start.distanceSquaredTo(closest)))
        {
            closest = hitMinY;
        }

        if (hitMaxY != null && (closest == null || start.distanceSquaredTo(hitMaxY) < start.distanceSquaredTo(closest)))
        {
            closest = hitMaxY;
        }

        if (hitMinZ != null && (closest == null || start.distanceSquaredTo(hitMinZ) < start.distanceSquaredTo(closest)))
        {
            closest = hitMinZ;
        }

        if (hitMaxZ != null && (closest == null || start.distanceSquaredTo(hitMaxZ) < start.distanceSquaredTo(closest)))
        {
            closest = hitMaxZ;
        }

        // No face was crossed within its extent, so the ray misses the block.
        if (closest == null)
        {
            return null;
        }
        else
        {
            int side = -1;

            // Compares by reference, which works because each plane produced its own vector. The
            // side codes match the numbering used by shouldSideBeRendered.
            if (closest == hitMinX)
            {
                side = 4;
            }

            if (closest == hitMaxX)
            {
                side = 5;
            }

            if (closest == hitMinY)
            {
                side = 0;
            }

            if (closest == hitMaxY)
            {
                side = 1;
            }

            if (closest == hitMinZ)
            {
                side = 2;
            }

            if (closest == hitMaxZ)
            {
                side = 3;
            }

            // Converts the hit point back to world coordinates before it is returned.
            return new MovingObjectPosition(x, y, z, side, closest.addVector((double)x, (double)y, (double)z));
        }
    }

    private boolean isVecInsideYZBounds(Vec3 vec)
    {
        // Null-safe, because the plane intersection can be null. The bounds are inclusive, so a
        // hit exactly on an edge still counts.
        return vec == null ? false : vec.yCoord >= this.minY && vec.yCoord <= this.maxY && vec.zCoord >= this.minZ && vec.zCoord <= this.maxZ;
    }

    private boolean isVecInsideXZBounds(Vec3 vec)
    {
        return vec == null ? false : vec.xCoord >= this.minX && vec.xCoord <= this.maxX && vec.zCoord >= this.minZ && vec.zCoord <= this.maxZ;
    }

    private boolean isVecInsideXYBounds(Vec3 vec)
    {
        return vec == null ? false : vec.xCoord >= this.minX && vec.xCoord <= this.maxX && vec.yCoord >= this.minY && vec.yCoord <= this.maxY;
    }

    public void onDestroyedByExplosion(World world, int x, int y, int z)
    {
    }

    public int getRenderLayer()
    {
        return 0;
    }

    public boolean canPlaceOnSide(World world, int x, int y, int z, int side)
    {
        // The side argument is ignored, and both placement checks must pass.
        return this.canPlaceAt(world, x, y, z) && this.canPlaceBlockAt(world, x, y, z);
    }

    public boolean canPlaceAt(World world, int x, int y, int z)
    {
        int neighborId = world.getBlockId(x, y, z);
        // Air (id 0) or a block whose behaviour is translucent allows placement. Every other
        // non-zero id at the position must have a registered block, otherwise this dereferences
        // null.
        return neighborId == 0 ? true : blocksById[neighborId].blockMaterial.isTranslucent();
    }

    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
    {
        // Returning false tells the caller that the block did not handle the click.
        return false;
    }

    public void onEntityWalking(World world, int x, int y, int z, Entity entity)
    {
    }

    public int getPlacementMetadata(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta)
    {
        // Keeps the item's metadata unchanged unless a subclass derives a new value from the side
        // or the hit point.
        return meta;
    }

    public void onBlockClicked(World world, int x, int y, int z, EntityPlayer player)
    {
    }

    public void onProjectileHit(World world, int x, int y, int z, Entity entity, Vec3 vec)
    {
    }

    /**
     * A no-op hook that collisionRayTrace calls before it reads the bounds, so subclasses can
     * resize the block for each position.
     */
    public void setBlockBoundsBasedOnState(BlockAccess blockAccess, int x, int y, int z)
    {
    }

    public final double getMinX()
    {
        return this.minX;
    }

    public final double getMaxX()
    {
        return this.maxX;
    }

    public final double getMinY()
    {
        return this.minY;
    }

    public final double getMaxY()
    {
        return this.maxY;
    }

    public final double getMinZ()
    {
        return this.minZ;
    }

    public final double getMaxZ()
    {
        return this.maxZ;
    }

    public int getMapColor()
    {
        // getMapColor, getRenderColor and the positional getMapColor all return this same constant
        // and ignore their arguments.
        return 16777215;
    }

    public int getRenderColor(int meta)
    {
        return 16777215;
    }

    public int getMapColor(BlockAccess blockAccess, int x, int y, int z)
    {
        return 16777215;
    }

    public boolean isProvidingWeakPower(BlockAccess blockAccess, int x, int y, int z, int side)
    {
        return false;
    }

    public boolean canProvidePower()
    {
        return false;
    }

    public void onEntityCollided(World world, int x, int y, int z, Entity entity)
    {
    }

    public boolean isProvidingPowerOnSide(BlockAccess blockAccess, int x, int y, int z, int side)
    {
        return false;
    }

    public void setDefaultBounds()
    {
    }

    public void onBlockHarvested(World world, EntityPlayer player, int x, int y, int z, int meta)
    {
        // Reads StatList.objectBreakStats at this block's id, which works only after the static
        // initializer has called StatList.init.
        player.addStat(StatList.objectBreakStats[this.blockId], 1);
        player.addExhaustion(0.025F);

        // Silk touch drops the block itself only when canHarvestBlock is true. With X-ray on, the
        // base isSolid is false, so this falls through to the normal drops with the player's
        // fortune level.
        if (this.canHarvestBlock() && EnchantmentHelper.hasSilkTouch(player))
        {
            ItemStack stack = this.createStackedBlock(meta);

            // A null stack from a subclass's createStackedBlock means nothing is dropped on this
            // path.
            if (stack != null)
            {
                this.dropItem(world, x, y, z, stack);
            }
        }
        else
        {
            this.dropBlockAsItem(world, x, y, z, meta, EnchantmentHelper.getFortuneModifier(player));
        }
    }

    protected boolean canHarvestBlock()
    {
        // True only for a block that reports solid and is not a container. Its result therefore
        // also depends on the X-ray toggle.
        return this.isSolid() && !this.isContainer;
    }

    protected ItemStack createStackedBlock(int meta)
    {
        int itemMeta = 0;

        // Keeps the metadata only when the item at this block's id has subtypes. Ids below 256
        // that have a block always receive an item entry in the static initializer, so the lookup
        // finds one for them.
        if (this.blockId >= 0 && this.blockId < Item.itemsById.length && Item.itemsById[this.blockId].getHasSubtypes())
        {
            itemMeta = meta;
        }

        return new ItemStack(this.blockId, 1, itemMeta);
    }

    public int quantityDroppedWithBonus(int fortune, Random random)
    {
        // Fortune is ignored here and the result is just quantityDropped.
        return this.quantityDropped(random);
    }

    public boolean canPlaceBlockAt(World world, int x, int y, int z)
    {
        return true;
    }

    public void onBlockPlacedBy(World world, int x, int y, int z, EntityLivingBase entity)
    {
    }

    public void onPostBlockPlaced(World world, int x, int y, int z, int meta)
    {
    }

    public Block setUnlocalizedName(String name)
    {
    	// For example, "stone" becomes "tile.stone", and getLocalizedName then asks Translations
    	// for "tile.stone.name". Several blocks share a name, such as both water blocks, both lava
    	// blocks and the two buttons.
    	unlocalizedName = "tile." + name;
        return this;
    }

    public String getLocalizedName()
    {
        return Translations.translate(this.getUnlocalizedName() + ".name");
    }

    public String getUnlocalizedName()
    {
        return unlocalizedName;
    }

    public void onBlockDestroyedByPlayer(World world, int x, int y, int z, int meta, int fortune)
    {
    }

    public boolean shouldShowInCreative()
    {
        // True by default and cleared only by setNotInCreative.
        return this.showInCreative;
    }

    protected Block setNotInCreative()
    {
        this.showInCreative = false;
        return this;
    }

    public int getPushReaction()
    {
        // Defers entirely to the behaviour object.
        return this.blockMaterial.getPushReaction();
    }

    public float getAmbientOcclusionLightValue(BlockAccess blockAccess, int x, int y, int z)
    {
        // Returns 0.2 for air and 1.0 for anything else at the given position, without looking at
        // this block.
        return blockAccess.isAirBlock(x, y, z) ? 0.2F : 1.0F;
    }

    public void onFallenOn(World world, int x, int y, int z, Entity entity, float fallDistance)
    {
    }

    public int getItemDropped(World world, int x, int y, int z)
    {
        // Like the random-based overload, this returns the block's own id.
        return this.blockId;
    }

    public int getDamageValue(World world, int x, int y, int z)
    {
        // Passes the getBiomeId value to damageDropped, which in the base class always returns 0.
        return this.damageDropped(world.getBiomeId(x, y, z));
    }

    public void getSubBlocks(int id, CreativeTabs tab, List list)
    {
        // Offers exactly one entry, metadata 0 with the given id, and ignores the tab.
        list.add(new ItemStack(id, 1, 0));
    }

    public CreativeTabs getCreativeTab()
    {
        return this.creativeTab;
    }
    
    public Block setCreativeTab(CreativeTabs tab)
    {
        this.creativeTab = tab;
        return this;
    }
    
    /**
     * A separate no-op overload with a different parameter order. It does not record stats or drop
     * items the way the earlier onBlockHarvested does.
     */
    public void onBlockHarvested(World world, int x, int y, int z, int meta, EntityPlayer player) {}
    public void onBlockChanged(World world, int x, int y, int z, int meta) {}
    public void onBlockUnloaded(World world, int x, int y, int z) {}
    public boolean hasComparatorInputs()
    {
        return false;
    }

    public boolean isFullCube()
    {
        return true;
    }

    public boolean canDropFromExplosion(Explosion blockAccess)
    {
        // Every block allows drops from an explosion unless a subclass says otherwise.
        return true;
    }
}
