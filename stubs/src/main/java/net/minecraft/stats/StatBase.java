// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.stats;

import net.minecraft.util.text.ITextComponent;

public class StatBase {
    private final String id;
    private final ITextComponent statName;

    public StatBase(String id, ITextComponent name) {
        this.id = id;
        this.statName = name;
    }

    @Override public String toString() { return "Stat{id=" + id + ", name=" + statName.func_150260_c() + "}"; }
}
