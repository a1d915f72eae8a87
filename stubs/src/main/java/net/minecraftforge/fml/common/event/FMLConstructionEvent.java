// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.fml.common.event;

/** A mod lifecycle stage; the loader passes it to the mod's @Mod.EventHandler methods. */
public class FMLConstructionEvent {
}
