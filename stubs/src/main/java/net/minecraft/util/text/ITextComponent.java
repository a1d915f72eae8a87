// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.util.text;

public interface ITextComponent {
    String func_150261_e();

    /** The text of this component with its formatting codes. */
    default String func_150254_d() { return func_150260_c(); }

    default String func_150260_c() { return func_150261_e(); }
}
