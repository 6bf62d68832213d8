package app.controller;

import app.hack.Friends;
import app.hack.Client;

import net.minecraft.client.Minecraft;

import unnamed.abi;
import unnamed.ae8;
import unnamed.ai2;
import unnamed.ajk;
import unnamed.ajl;
import unnamed.aju;
import unnamed.el;
import unnamed.em;
import unnamed.et;
import unnamed.ln;
import unnamed.my;
import unnamed.we;
import unnamed.wl;
import unnamed.x6;
import unnamed.yt;

@SuppressWarnings("ALL") public class   BreakController extends em
{
  private final Minecraft mc;
  private final et connection2;

  private int  breakX          = -1;
  private int  breakY          = -1;
  private int  breakZ          = -1;
  private float breakProgress  = 0;
  private float stepProgress   = 0;
  private float stepTicks      = 0;
  private int blockHitDelay2   = 0;
  private boolean isBreaking   = false;
  private we gameType2   = we.SURVIVAL;
  private int lastSlot = 0;

  public BreakController(Minecraft mc, et connection)
  {
    super(mc, connection);
    this.mc = mc;
    this.connection2 = connection;
  }

  @Override public ClientPlayer a(wl world)
  { return new ClientPlayer(this.mc, world, this.mc.hr, this.connection2); }

  @Override public boolean do__2(int x, int y, int z, int side)
  {
    if (gameType2.do_() && !mc.hu.else__3(x, y, z)) {
      return false;
    } else {
      el world = this.mc.hw;
      my block = my.n[world.byte_(x, y, z)];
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
          yt heldItem = this.mc.hu.fW();
          if (heldItem != null) {
            heldItem.a(world, block.i, x, y, z, this.mc.hu);
            if (heldItem.if_ == 0) {
              this.mc.hu.fF();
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
    if (!gameType2.do_() || mc.hu.else__3(x, y, z))
    {
      if (gameType2.if_())
      {
        connection2.for__2(new aju(0, x, y, z, side));
        breakBlockSafely(this.mc, this, x, y, z, side);
        blockHitDelay2 = Client.speedMine.isEnabled() ? (Client.noCheat.isEnabled() && this.try_()) ? 2 : Client.noCheat.isEnabled() ? 2 : 0 : 5;
      }
      else if (!isBreaking || x != breakX || y != breakY || z != breakZ)
      {
        if (isBreaking)
          connection2.for__2(new aju(2, x, y, z, side));
        connection2.for__2(new aju(0, x, y, z, side));
        int blockId = mc.hw.byte_(x, y, z);
        if (blockId > 0 && breakProgress == 0f)
          my.n[blockId].a(mc.hw, x, y, z, mc.hu);
        if (blockId > 0 && my.n[blockId].a(mc.hu, mc.hu.cz, x, y, z) >= 1f)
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
          mc.hw.if__20(mc.hu.cE, breakX, breakY, breakZ, (int)(breakProgress * 10f) - 1);
        }
      }
    }
  }

  @Override public void char_()
  {
    if (isBreaking)
      connection2.for__2(new aju(1, breakX, breakY, breakZ, -1));
    isBreaking = false;
    breakProgress = 0f;
    mc.hw.if__20(mc.hu.cE, breakX, breakY, breakZ, -1);
  }

  @Override public void if__2(int x, int y, int z, int side)
  {
    autoTool(x, y, z);
    syncCurrentSlot2();
    if (blockHitDelay2 > 0) --blockHitDelay2;
    else if (gameType2.if_())
    {
      blockHitDelay2 = Client.speedMine.isEnabled() ? (Client.noCheat.isEnabled() && this.try_()) ? 2 : Client.noCheat.isEnabled() ? 2 : 0 : 5;
      connection2.for__2(new aju(0, x, y, z, side));
      breakBlockSafely(this.mc, this, x, y, z, side);
    }
    else if (x == breakX && y == breakY && z == breakZ)
    {
      int blockId = mc.hw.byte_(x, y, z);
      if (blockId == 0)
      {
        isBreaking = false;
        return;
      }


      my block = my.n[blockId];
      breakProgress += block.a(mc.hu, mc.hu.cz, x, y, z) * (Client.speedMine.isEnabled() ? Client.mineSpeed.getValue() : 1f);
      if (stepTicks % 4f == 0f && block != null)
      {
        this.mc.g9.a(block.a.if_(),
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
        connection2.for__2(new aju(2, x, y, z, side));
        do__2(x, y, z, side);
        breakProgress = 0.0f;
        stepProgress = 0.0f;
        stepTicks = 0.0f;
        blockHitDelay2 = Client.speedMine.isEnabled() ? (Client.noCheat.isEnabled() && this.try_()) ? 2 : Client.noCheat.isEnabled() ? 3 : 0 : 5;
      }

      mc.hw.if__20(mc.hu.cE, breakX, breakY, breakZ, (int)(breakProgress * 10.0F) - 1);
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
        yt itemStack = null;

        for (int i = 0; i < 9; ++i) {
          yt itemStack2 = this.mc.hu.mi.o(i);
          if (itemStack2 != null) {
            if (this.mc.hw.byte_(x, y, z) == 0) {
              return;
            }
            float str2 = itemStack2.a(my.n[this.mc.hw.byte_(x, y, z)]);
            if (str2 > bestStrength) {
              bestStrength = str2;
              bestSlot = i;
            }
          }
        }

        if (bestSlot != -1) {
          this.mc.hu.mi.oo = bestSlot;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  private void syncCurrentSlot2()
  {
    int slot = mc.hu.mi.oo;
    if (slot != lastSlot)
    {
      lastSlot = slot;
      connection2.for__2(new ajl(lastSlot));
    }
  }

  @Override public boolean a(abi player, wl world, yt itemStack, int x, int y, int z, int side, ln hitVec)
  {
    syncCurrentSlot2();
    float hitX = (float)hitVec.int_ - x;
    float hitY = (float)hitVec.for_ - y;
    float hitZ = (float)hitVec.do_ - z;
    boolean ok = false;
    int blockId = world.byte_(x, y, z);
    if(blockId != 0) {
      if (Client.nuker.isEnabled() && Client.idNuking.isEnabled()){
        Client.hackIndex = blockId;
        Client.nuker.name = "Nuker (" + blockId + ")";
      }
    }
    if (blockId > 0 && my.n[blockId].a(world, x, y, z, player, side, hitX, hitY, hitZ))
      ok = true;
    if (!ok && itemStack != null && itemStack.for_() instanceof x6
        && !((x6)itemStack.for_()).a(world, x, y, z, side, player, itemStack))
      return false;
    connection2.for__2(new ai2(x, y, z, side, player.mi.gx(), hitX, hitY, hitZ));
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

  public static void breakBlockSafely(Minecraft minecraft, em controller, int x, int y, int z, int side)
  {
    if (!minecraft.hw.a(minecraft.hu, x, y, z, side))
      controller.do__2(x, y, z, side);
  }

  @Override public void a(we gameType)
  {
    this.gameType2 = gameType;
    this.gameType2.a(this.mc.hu.mq);
  }

  @Override public boolean int_() { return !gameType2.if_(); }

  @Override public boolean try_() { return gameType2.if_(); }

  @Override public void a(abi player) { gameType2.a(player.mq); }

  @Override public boolean byte_() { return gameType2.a(); }

  @Override public void a(yt stack, int slot)
  {
    if (gameType2.if_()) {
      this.connection2.for__2(new ajk(slot, stack));
    }
  }

  @Override public void a(yt stack)
  {
    if (gameType2.if_() && stack != null) {
      this.connection2.for__2(new ajk(-1, stack));
    }

  }

  @Override public boolean case_() { return gameType2.if_(); }


    @Override
    public void if__4(abi player, ae8 entity) {
        if(Friends.isFriend(entity.ak()) && entity instanceof abi)
            return;
        super.if__4(player, entity);
    }

}
