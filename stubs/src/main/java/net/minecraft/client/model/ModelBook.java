// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.model;

/** The enchanting table book model. */
public class ModelBook extends ModelBase {
}
