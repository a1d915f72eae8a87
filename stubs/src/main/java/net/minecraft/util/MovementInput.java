// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.util;

public class MovementInput {
    public float field_78902_a;
    public float field_192832_b;
}
