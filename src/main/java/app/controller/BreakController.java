package app.controller;

import app.hack.Friends;
import app.hack.Client;

import net.minecraft.client.Minecraft;

import unnamed.EntityPlayer;
import unnamed.Entity;
import unnamed.PlaceBlockPacket;
import unnamed.ItemSlotPacket;
import unnamed.BlockActionPacket2;
import unnamed.ClientWorld;
import unnamed.PlayerController;
import unnamed.NetClientHandler;
import unnamed.Vec3;
import unnamed.Block;
import unnamed.GameType;
import unnamed.World;
import unnamed.BlockItem;
import unnamed.ItemStack;

@SuppressWarnings("ALL") public class   BreakController extends PlayerController
{
  private final Minecraft mc;
  private final NetClientHandler connection;

  private int  breakX          = -1;
  private int  breakY          = -1;
  private int  breakZ          = -1;
  private float breakProgress  = 0;
  private float stepProgress   = 0;
  private float stepTicks      = 0;
  private int blockHitDelay    = 0;
  private boolean isBreaking   = false;
  private GameType gameType    = GameType.SURVIVAL;

  public BreakController(Minecraft mc, NetClientHandler connection)
  {
    super(mc, connection);
    this.mc = mc;
    this.connection = connection;
  }

  @Override public ClientPlayer createContainer(World world)
  { return new ClientPlayer(this.mc, world, this.mc.session, this.connection); }

  @Override public boolean breakBlock(int x, int y, int z, int side)
  {
    if (gameType.isAdventure() && !mc.thePlayer.canCurrentToolHarvestBlock(x, y, z)) {
      return false;
    } else {
      ClientWorld world = this.mc.theWorld;
      Block block = Block.blocksById[world.getBlockId(x, y, z)];
      if (block == null) {
        return false;
      } else {
        world.playAuxEffect(2001, x, y, z, block.blockId + (world.getBlockMetadata(x, y, z) << 12));
        int metadata = world.getBlockMetadata(x, y, z);
        boolean removed = world.setBlock(x, y, z, 0);
        if (removed) {
          block.onBlockBroken(world, x, y, z, metadata);
        }

        if (!gameType.isCreative()) {
          ItemStack heldItem = this.mc.thePlayer.getCurrentEquippedItem();
          if (heldItem != null) {
            heldItem.onBlockDestroyed(world, block.blockId, x, y, z, this.mc.thePlayer);
            if (heldItem.stackSize == 0) {
              this.mc.thePlayer.destroyCurrentEquippedItem();
            }
          }
        }

        return removed;
      }
    }
  }

  @Override public void attackBlock(int x, int y, int z, int side)
  {
    autoTool(x, y, z);
    if (!gameType.isAdventure() || mc.thePlayer.canCurrentToolHarvestBlock(x, y, z))
    {
      if (gameType.isCreative())
      {
        connection.sendPacket(new BlockActionPacket2(0, x, y, z, side));
        breakBlockSafely(this.mc, this, x, y, z, side);
        blockHitDelay = Client.speedMine.isEnabled() ? (Client.noCheat.isEnabled() && this.isCreative()) ? 2 : Client.noCheat.isEnabled() ? 2 : 0 : 5;
      }
      else if (!isBreaking || x != breakX || y != breakY || z != breakZ)
      {
        if (isBreaking)
          connection.sendPacket(new BlockActionPacket2(2, x, y, z, side));
        connection.sendPacket(new BlockActionPacket2(0, x, y, z, side));
        int blockId = mc.theWorld.getBlockId(x, y, z);
        if (blockId > 0 && breakProgress == 0f)
          Block.blocksById[blockId].onBlockClicked(mc.theWorld, x, y, z, mc.thePlayer);
        if (blockId > 0 && Block.blocksById[blockId].getPlayerRelativeBlockHardness(mc.thePlayer, mc.thePlayer.worldObj, x, y, z) >= 1f)
          breakBlock(x, y, z, side);
        else
        {
          isBreaking = true;
          breakX = x;
          breakY = y;
          breakZ = z;
          breakProgress = 0f;
          stepProgress = 0f;
          stepTicks = 0f;
          mc.theWorld.destroyBlockPartially(mc.thePlayer.entityId, breakX, breakY, breakZ, (int)(breakProgress * 10f) - 1);
        }
      }
    }
  }

  @Override public void resetBlockRemoving()
  {
    if (isBreaking)
      connection.sendPacket(new BlockActionPacket2(1, breakX, breakY, breakZ, -1));
    isBreaking = false;
    breakProgress = 0f;
    mc.theWorld.destroyBlockPartially(mc.thePlayer.entityId, breakX, breakY, breakZ, -1);
  }

  @Override public void continueBlockDamage(int x, int y, int z, int side)
  {
    autoTool(x, y, z);
    syncCurrentSlot2();
    if (blockHitDelay > 0) --blockHitDelay;
    else if (gameType.isCreative())
    {
      blockHitDelay = Client.speedMine.isEnabled() ? (Client.noCheat.isEnabled() && this.isCreative()) ? 2 : Client.noCheat.isEnabled() ? 2 : 0 : 5;
      connection.sendPacket(new BlockActionPacket2(0, x, y, z, side));
      breakBlockSafely(this.mc, this, x, y, z, side);
    }
    else if (x == breakX && y == breakY && z == breakZ)
    {
      int blockId = mc.theWorld.getBlockId(x, y, z);
      if (blockId == 0)
      {
        isBreaking = false;
        return;
      }


      Block block = Block.blocksById[blockId];
      breakProgress += block.getPlayerRelativeBlockHardness(mc.thePlayer, mc.thePlayer.worldObj, x, y, z) * (Client.speedMine.isEnabled() ? Client.mineSpeed.getValue() : 1f);
      if (stepTicks % 4f == 0f && block != null)
      {
        this.mc.sndManager.playSound(block.material.getBreakSound(),
            x + 0.5f,
            y + 0.5f,
            z + 0.5f,
            (block.material.getVolume() + 1f) / 8f,
            block.material.getPitch() * 0.5f);
      }
      ++stepTicks;
      if (breakProgress >= (Client.speedMine.isEnabled() ? 0.85f : 1.0f) || Client.instant.isEnabled())
      {
        isBreaking = false;
        connection.sendPacket(new BlockActionPacket2(2, x, y, z, side));
        breakBlock(x, y, z, side);
        breakProgress = 0.0f;
        stepProgress = 0.0f;
        stepTicks = 0.0f;
        blockHitDelay = Client.speedMine.isEnabled() ? (Client.noCheat.isEnabled() && this.isCreative()) ? 2 : Client.noCheat.isEnabled() ? 3 : 0 : 5;
      }

      mc.theWorld.destroyBlockPartially(mc.thePlayer.entityId, breakX, breakY, breakZ, (int)(breakProgress * 10.0F) - 1);
    }
    else
      attackBlock(x, y, z, side);
  }

  public void autoTool(int x, int y, int z)
  {
    if (Client.autoTool.isEnabled() && blockHitDelay <= 0) {
      try {
        float bestStrength = 1.0F;
        int bestSlot = -1;

        for (int i = 0; i < 9; ++i) {
          ItemStack itemStack2 = this.mc.thePlayer.inventory.getStackInSlot(i);
          if (itemStack2 != null) {
            if (this.mc.theWorld.getBlockId(x, y, z) == 0) {
              return;
            }
            float str2 = itemStack2.getStrVsBlock(Block.blocksById[this.mc.theWorld.getBlockId(x, y, z)]);
            if (str2 > bestStrength) {
              bestStrength = str2;
              bestSlot = i;
            }
          }
        }

        if (bestSlot != -1) {
          this.mc.thePlayer.inventory.currentItem = bestSlot;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  private void syncCurrentSlot2()
  {
    syncCurrentSlot();
  }

  @Override public boolean rightClickBlock(EntityPlayer player, World world, ItemStack itemStack, int x, int y, int z, int side, Vec3 hitVec)
  {
    syncCurrentSlot2();
    float hitX = (float)hitVec.xCoord - x;
    float hitY = (float)hitVec.yCoord - y;
    float hitZ = (float)hitVec.zCoord - z;
    boolean ok = false;
    int blockId = world.getBlockId(x, y, z);
    if(blockId != 0) {
      if (Client.nuker.isEnabled() && Client.idNuking.isEnabled()){
        Client.nukerBlockId = blockId;
        Client.nuker.name = "Nuker (" + blockId + ")";
      }
    }
    if (blockId > 0 && Block.blocksById[blockId].onBlockActivated(world, x, y, z, player, side, hitX, hitY, hitZ))
      ok = true;
    if (!ok && itemStack != null && itemStack.getItem() instanceof BlockItem
        && !((BlockItem)itemStack.getItem()).canPlace(world, x, y, z, side, player, itemStack))
      return false;
    connection.sendPacket(new PlaceBlockPacket(x, y, z, side, player.inventory.getCurrentItem(), hitX, hitY, hitZ));
    if (ok)
      return true;
    else if (itemStack == null)
      return false;
    else if (gameType.isCreative())
    {
      int damage = itemStack.getItemDamage();
      int stackSize = itemStack.stackSize;
      boolean used = itemStack.tryPlaceItemIntoWorld(player, world, x, y, z, side, hitX, hitY, hitZ);
      itemStack.setItemDamage(damage);
      itemStack.stackSize = stackSize;
      return used;
    }
    else
      return itemStack.tryPlaceItemIntoWorld(player, world, x, y, z, side, hitX, hitY, hitZ);
  }

  public static void breakBlockSafely(Minecraft minecraft, PlayerController controller, int x, int y, int z, int side)
  {
    if (!minecraft.theWorld.extinguishFire(minecraft.thePlayer, x, y, z, side))
      controller.breakBlock(x, y, z, side);
  }

  @Override public void setGameType(GameType gameType)
  {
    this.gameType = gameType;
    this.gameType.applyAbilities(this.mc.thePlayer.capabilities);
  }

  @Override public boolean isNotCreative() { return !gameType.isCreative(); }

  @Override public boolean isCreative() { return gameType.isCreative(); }

  @Override public void updateAbilities(EntityPlayer player) { gameType.applyAbilities(player.capabilities); }

  @Override public boolean isSurvivalMode() { return gameType.isSurvivalLike(); }

  @Override public void setCreativeSlot(ItemStack stack, int slot)
  {
    if (gameType.isCreative()) {
      this.connection.sendPacket(new ItemSlotPacket(slot, stack));
    }
  }

  @Override public void dropItem(ItemStack stack)
  {
    if (gameType.isCreative() && stack != null) {
      this.connection.sendPacket(new ItemSlotPacket(-1, stack));
    }

  }

  @Override public boolean hasExtendedReach() { return gameType.isCreative(); }


    @Override
    public void attackEntity(EntityPlayer player, Entity entity) {
        if(Friends.isFriend(entity.getEntityName()) && entity instanceof EntityPlayer)
            return;
        super.attackEntity(player, entity);
    }

}
