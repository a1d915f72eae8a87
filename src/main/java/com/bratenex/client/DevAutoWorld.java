/*
 * Only when the system property bratenex.autoworld is true, registerIfRequested adds a handler
 * that, the first time the title screen opens, cancels it and starts a new survival world with a
 * random seed and a name built from the current time. Once a player is online, the first counted
 * server tick logs how many of the mod's entity types could be created. Every 40 ticks, up to tick
 * 2400, the first player gets flight and is moved 64 or more blocks along one axis.
 */
package com.bratenex.client;

import com.bratenex.BrateNex;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Opt-in development helper (<code>-Dbratenex.autoworld=true</code>): creates a new world once
 * the title screen first opens, checks that the mod's entities can be created, then teleports the
 * first player further and further out. No-op otherwise.
 */
@SideOnly(Side.CLIENT)
public final class DevAutoWorld {

	/**
	 * Set on the first title screen, so a later return to it opens normally.
	 */
	private boolean done;
	/**
	 * Counts only end-phase ticks with a player online, so the schedule starts once the world is
	 * joined.
	 */
	private int ticks;

	private DevAutoWorld() {
	}

	public static void registerIfRequested() {
		if (Boolean.getBoolean("bratenex.autoworld")) {
			MinecraftForge.EVENT_BUS.register(new DevAutoWorld());
		}
	}

	@SubscribeEvent
	public void onGuiOpen(GuiOpenEvent event) {
		if (!done && event.getGui() instanceof GuiMainMenu) {
			done = true;
			String name = "autoworld-" + System.currentTimeMillis();
			BrateNex.LOGGER.info("Dev test: creating the default world {}", name);
			WorldSettings settings = new WorldSettings(new Random().nextLong(), GameType.SURVIVAL, true, false, WorldType.field_77137_b);
			Minecraft.func_71410_x().func_71371_a(name, name, settings);
			event.setCanceled(true);
			return;
		}
	}

	/** Construction smoke test: every entity type of the mod must be creatable. */
	private static void checkEntities(World world) {
		int ok = 0;
		for (EntityEntry entity : ForgeRegistries.ENTITIES) {
			// Only entity types in the mod's namespace are tried.
			if (!"bratenex".equals(entity.getRegistryName().func_110624_b())) {
				continue;
			}
			if (entity.newInstance(world) == null) {
				BrateNex.LOGGER.error("Dev test: entity {} could not be created",
						entity.getRegistryName());
			} else {
				ok++;
			}
		}
		BrateNex.LOGGER.info("Dev test: {} entities created", ok);
	}

	@SubscribeEvent
	public void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}
		MinecraftServer server =
				FMLCommonHandler.instance().getMinecraftServerInstance();
		if (server == null || server.func_184103_al().func_181057_v().isEmpty()) {
			return;
		}
		ticks++;
		if (ticks == 1) {
			checkEntities(server.func_71218_a(0));
		}
		if (ticks % 40 == 0 && ticks <= 40 * 60) {
			EntityPlayerMP player = server.func_184103_al().func_181057_v().get(0);
			// Example: at tick 360, step 9 gives radius 64 * (1 + 1) = 128 and step % 4 == 1, so
			// the player moves 128 blocks toward +z.
			int step = ticks / 40;
			// Cycle through +x, +z, -x, -z, moving further out every 8 steps
			int radius = 64 * (1 + step / 8);
			double x = player.field_70165_t + (step % 4 == 0 ? radius : step % 4 == 2 ? -radius : 0);
			double z = player.field_70161_v + (step % 4 == 1 ? radius : step % 4 == 3 ? -radius : 0);
			player.field_71075_bZ.field_75102_a = true;
			player.field_71075_bZ.field_75101_c = true;
			player.field_71075_bZ.field_75100_b = true;
			// Height is fixed at 120 and facing kept, so each jump lands high above the new
			// position.
			player.field_71135_a.func_147364_a(x, 120, z, player.field_70177_z, player.field_70125_A);
			BrateNex.LOGGER.info("Dev test: step {} at {} {}", step, (int) x, (int) z);
		} else if (ticks == 40 * 60 + 1) {
			BrateNex.LOGGER.info("Dev test: exploration done");
		}
	}
}
