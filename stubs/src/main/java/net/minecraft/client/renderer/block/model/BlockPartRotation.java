// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.block.model;

/** An element's rotation; the stand-in's quad baking takes none. */
public class BlockPartRotation {
}
