package app.hack;

import net.minecraft.client.Minecraft;

import app.controller.ClientPlayer;

public class MinecraftAccess {

	public static Minecraft getMinecraft() {
		return Minecraft.getMinecraft();
	}

	public static ClientPlayer getPlayer() {
		return getMinecraft().thePlayer;
	}
}
