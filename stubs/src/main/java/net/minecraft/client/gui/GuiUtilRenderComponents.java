// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

public class GuiUtilRenderComponents {
    /** Splits the component's text into lines no wider than maxWidth, breaking between words where it can. */
    public static List<ITextComponent> func_178908_a(ITextComponent component, int maxWidth, FontRenderer font,
            boolean trimSpace, boolean forceTextColor) {
        List<ITextComponent> lines = new ArrayList<>();
        for (String paragraph : component.func_150254_d().split("\n", -1)) {
            String rest = paragraph;
            while (font.func_78256_a(rest) > maxWidth) {
                int cut = 1;
                while (cut < rest.length() && font.func_78256_a(rest.substring(0, cut + 1)) <= maxWidth) cut++;
                int space = rest.lastIndexOf(' ', cut);
                if (space > 0) cut = space;
                lines.add(new TextComponentString(rest.substring(0, cut)));
                rest = rest.substring(cut);
                if (trimSpace) rest = rest.replaceFirst("^ +", "");
            }
            lines.add(new TextComponentString(rest));
        }
        return lines;
    }
}
