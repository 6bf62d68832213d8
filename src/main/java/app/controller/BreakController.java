package app.controller;

import app.hack.Friends;
import app.hack.Client;

import net.minecraft.client.Minecraft;

import unnamed.EntityPlayer;
import unnamed.Entity;
import unnamed.PlaceBlockPacket;
import unnamed.ItemSlotPacket;
import unnamed.HeldItemChangePacket;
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
  private final NetClientHandler connection2;

  private int  breakX          = -1;
  private int  breakY          = -1;
  private int  breakZ          = -1;
  private float breakProgress  = 0;
  private float stepProgress   = 0;
  private float stepTicks      = 0;
  private int blockHitDelay2   = 0;
  private boolean isBreaking   = false;
  private GameType gameType2   = GameType.SURVIVAL;
  private int lastSlot = 0;

  public BreakController(Minecraft mc, NetClientHandler connection)
  {
    super(mc, connection);
    this.mc = mc;
    this.connection2 = connection;
  }

  @Override public ClientPlayer a(World world)
  { return new ClientPlayer(this.mc, world, this.mc.session, this.connection2); }

  @Override public boolean do__2(int x, int y, int z, int side)
  {
    if (gameType2.do_() && !mc.thePlayer.else__3(x, y, z)) {
      return false;
    } else {
      ClientWorld world = this.mc.theWorld;
      Block block = Block.n[world.byte_(x, y, z)];
      if (block == null) {
        return false;
      } else {
        world.try__7(2001, x, y, z, block.i + (world.new_(x, y, z) << 12));
        int metadata = world.new_(x, y, z);
        boolean removed = world.else_(x, y, z, 0);
        if (removed) {
          block.if__5(world, x, y, z, metadata);
        }

        if (!gameType2.if_()) {
          ItemStack heldItem = this.mc.thePlayer.fW();
          if (heldItem != null) {
            heldItem.a(world, block.i, x, y, z, this.mc.thePlayer);
            if (heldItem.if_ == 0) {
              this.mc.thePlayer.fF();
            }
          }
        }

        return removed;
      }
    }
  }

  @Override public void a(int x, int y, int z, int side)
  {
    autoTool(x, y, z);
    if (!gameType2.do_() || mc.thePlayer.else__3(x, y, z))
    {
      if (gameType2.if_())
      {
        connection2.sendPacket(new BlockActionPacket2(0, x, y, z, side));
        breakBlockSafely(this.mc, this, x, y, z, side);
        blockHitDelay2 = Client.speedMine.isEnabled() ? (Client.noCheat.isEnabled() && this.try_()) ? 2 : Client.noCheat.isEnabled() ? 2 : 0 : 5;
      }
      else if (!isBreaking || x != breakX || y != breakY || z != breakZ)
      {
        if (isBreaking)
          connection2.sendPacket(new BlockActionPacket2(2, x, y, z, side));
        connection2.sendPacket(new BlockActionPacket2(0, x, y, z, side));
        int blockId = mc.theWorld.byte_(x, y, z);
        if (blockId > 0 && breakProgress == 0f)
          Block.n[blockId].a(mc.theWorld, x, y, z, mc.thePlayer);
        if (blockId > 0 && Block.n[blockId].a(mc.thePlayer, mc.thePlayer.cz, x, y, z) >= 1f)
          do__2(x, y, z, side);
        else
        {
          isBreaking = true;
          breakX = x;
          breakY = y;
          breakZ = z;
          breakProgress = 0f;
          stepProgress = 0f;
          stepTicks = 0f;
          mc.theWorld.if__20(mc.thePlayer.cE, breakX, breakY, breakZ, (int)(breakProgress * 10f) - 1);
        }
      }
    }
  }

  @Override public void char_()
  {
    if (isBreaking)
      connection2.sendPacket(new BlockActionPacket2(1, breakX, breakY, breakZ, -1));
    isBreaking = false;
    breakProgress = 0f;
    mc.theWorld.if__20(mc.thePlayer.cE, breakX, breakY, breakZ, -1);
  }

  @Override public void if__2(int x, int y, int z, int side)
  {
    autoTool(x, y, z);
    syncCurrentSlot2();
    if (blockHitDelay2 > 0) --blockHitDelay2;
    else if (gameType2.if_())
    {
      blockHitDelay2 = Client.speedMine.isEnabled() ? (Client.noCheat.isEnabled() && this.try_()) ? 2 : Client.noCheat.isEnabled() ? 2 : 0 : 5;
      connection2.sendPacket(new BlockActionPacket2(0, x, y, z, side));
      breakBlockSafely(this.mc, this, x, y, z, side);
    }
    else if (x == breakX && y == breakY && z == breakZ)
    {
      int blockId = mc.theWorld.byte_(x, y, z);
      if (blockId == 0)
      {
        isBreaking = false;
        return;
      }


      Block block = Block.n[blockId];
      breakProgress += block.a(mc.thePlayer, mc.thePlayer.cz, x, y, z) * (Client.speedMine.isEnabled() ? Client.mineSpeed.getValue() : 1f);
      if (stepTicks % 4f == 0f && block != null)
      {
        this.mc.sndManager.a(block.a.if_(),
            x + 0.5f,
            y + 0.5f,
            z + 0.5f,
            (block.a.for_() + 1f) / 8f,
            block.a.a() * 0.5f);
      }
      ++stepTicks;
      if (breakProgress >= (Client.speedMine.isEnabled() ? 0.85f : 1.0f) || Client.instant.isEnabled())
      {
        isBreaking = false;
        connection2.sendPacket(new BlockActionPacket2(2, x, y, z, side));
        do__2(x, y, z, side);
        breakProgress = 0.0f;
        stepProgress = 0.0f;
        stepTicks = 0.0f;
        blockHitDelay2 = Client.speedMine.isEnabled() ? (Client.noCheat.isEnabled() && this.try_()) ? 2 : Client.noCheat.isEnabled() ? 3 : 0 : 5;
      }

      mc.theWorld.if__20(mc.thePlayer.cE, breakX, breakY, breakZ, (int)(breakProgress * 10.0F) - 1);
    }
    else
      a(x, y, z, side);
  }

  public void autoTool(int x, int y, int z)
  {
    if (Client.autoTool.isEnabled() && blockHitDelay2 <= 0) {
      try {
        float bestStrength = 1.0F;
        float strength = 0.0F;
        int bestSlot = -1;
        ItemStack itemStack = null;

        for (int i = 0; i < 9; ++i) {
          ItemStack itemStack2 = this.mc.thePlayer.mi.o(i);
          if (itemStack2 != null) {
            if (this.mc.theWorld.byte_(x, y, z) == 0) {
              return;
            }
            float str2 = itemStack2.a(Block.n[this.mc.theWorld.byte_(x, y, z)]);
            if (str2 > bestStrength) {
              bestStrength = str2;
              bestSlot = i;
            }
          }
        }

        if (bestSlot != -1) {
          this.mc.thePlayer.mi.oo = bestSlot;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  private void syncCurrentSlot2()
  {
    int slot = mc.thePlayer.mi.oo;
    if (slot != lastSlot)
    {
      lastSlot = slot;
      connection2.sendPacket(new HeldItemChangePacket(lastSlot));
    }
  }

  @Override public boolean a(EntityPlayer player, World world, ItemStack itemStack, int x, int y, int z, int side, Vec3 hitVec)
  {
    syncCurrentSlot2();
    float hitX = (float)hitVec.xCoord - x;
    float hitY = (float)hitVec.yCoord - y;
    float hitZ = (float)hitVec.zCoord - z;
    boolean ok = false;
    int blockId = world.byte_(x, y, z);
    if(blockId != 0) {
      if (Client.nuker.isEnabled() && Client.idNuking.isEnabled()){
        Client.hackIndex = blockId;
        Client.nuker.name = "Nuker (" + blockId + ")";
      }
    }
    if (blockId > 0 && Block.n[blockId].a(world, x, y, z, player, side, hitX, hitY, hitZ))
      ok = true;
    if (!ok && itemStack != null && itemStack.for_() instanceof BlockItem
        && !((BlockItem)itemStack.for_()).a(world, x, y, z, side, player, itemStack))
      return false;
    connection2.sendPacket(new PlaceBlockPacket(x, y, z, side, player.mi.gx(), hitX, hitY, hitZ));
    if (ok)
      return true;
    else if (itemStack == null)
      return false;
    else if (gameType2.if_())
    {
      int damage = itemStack.h();
      int stackSize = itemStack.if_;
      boolean used = itemStack.a(player, world, x, y, z, side, hitX, hitY, hitZ);
      itemStack.if__3(damage);
      itemStack.if_ = stackSize;
      return used;
    }
    else
      return itemStack.a(player, world, x, y, z, side, hitX, hitY, hitZ);
  }

  public static void breakBlockSafely(Minecraft minecraft, PlayerController controller, int x, int y, int z, int side)
  {
    if (!minecraft.theWorld.a(minecraft.thePlayer, x, y, z, side))
      controller.do__2(x, y, z, side);
  }

  @Override public void a(GameType gameType)
  {
    this.gameType2 = gameType;
    this.gameType2.a(this.mc.thePlayer.mq);
  }

  @Override public boolean int_() { return !gameType2.if_(); }

  @Override public boolean try_() { return gameType2.if_(); }

  @Override public void a(EntityPlayer player) { gameType2.a(player.mq); }

  @Override public boolean byte_() { return gameType2.a(); }

  @Override public void a(ItemStack stack, int slot)
  {
    if (gameType2.if_()) {
      this.connection2.sendPacket(new ItemSlotPacket(slot, stack));
    }
  }

  @Override public void a(ItemStack stack)
  {
    if (gameType2.if_() && stack != null) {
      this.connection2.sendPacket(new ItemSlotPacket(-1, stack));
    }

  }

  @Override public boolean case_() { return gameType2.if_(); }


    @Override
    public void if__4(EntityPlayer player, Entity entity) {
        if(Friends.isFriend(entity.ak()) && entity instanceof EntityPlayer)
            return;
        super.if__4(player, entity);
    }

}
