// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NBTTagList extends NBTBase implements Iterable<NBTBase> {
    private List<NBTBase> tagList = new ArrayList<>();
    private byte tagType = 0;

    /** Adds a tag; a tag of another type than the list's is refused, as the host does. */
    public void func_74742_a(NBTBase tag) {
        // End tags and tags of a mismatched type are refused silently here; Minecraft logs a
        // warning.
        if (tag.func_74732_a() == 0) return;
        if (tagType == 0) tagType = tag.func_74732_a();
        else if (tagType != tag.func_74732_a()) return;
        tagList.add(tag);
    }

    public NBTBase func_74744_a(int i) { return tagList.remove(i); }

    /**
     * An index out of range gives a new empty compound (type 10) here, whereas Minecraft returns
     * an end tag of type 0.
     */
    public NBTBase func_179238_g(int i) { return i >= 0 && i < tagList.size() ? tagList.get(i) : new NBTTagCompound(); }

    public NBTTagCompound func_150305_b(int i) {
        if (i >= 0 && i < tagList.size() && tagList.get(i).func_74732_a() == 10) return (NBTTagCompound) tagList.get(i);
        return new NBTTagCompound();
    }

    public int func_186858_c(int i) {
        if (i >= 0 && i < tagList.size() && tagList.get(i).func_74732_a() == 3) return ((NBTTagInt) tagList.get(i)).func_150287_d();
        return 0;
    }

    public String func_150307_f(int i) {
        if (i < 0 || i >= tagList.size()) return "";
        NBTBase t = tagList.get(i);
        return t.func_74732_a() == 8 ? ((NBTTagString) t).func_150285_a_() : t.toString();
    }

    public int func_74745_c() { return tagList.size(); }

    public int func_150303_d() { return tagType; }

    @Override public boolean func_82582_d() { return tagList.isEmpty(); }

    @Override public byte func_74732_a() { return 9; }

    @Override public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = tagType;
        for (NBTBase t : tagList) copy.tagList.add(t.func_74737_b());
        return copy;
    }

    @Override public Iterator<NBTBase> iterator() { return tagList.iterator(); }

    @Override public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        NBTTagList l = (NBTTagList) o;
        return tagType == l.tagType && tagList.equals(l.tagList);
    }

    @Override public int hashCode() { return super.hashCode() ^ tagList.hashCode(); }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < tagList.size(); i++) sb.append(i == 0 ? "" : ",").append(tagList.get(i));
        return sb.append(']').toString();
    }
}
