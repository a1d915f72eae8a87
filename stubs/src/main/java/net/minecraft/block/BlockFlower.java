// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

public abstract class BlockFlower extends BlockBush {
    protected BlockFlower() {}
}
