// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.item;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

/**
 * No use behaviour here; the game's egg spawns the entity named in its tag.
 */
public class ItemMonsterPlacer extends Item {
    /** The entity id stored in the egg's EntityTag. */
    @Nullable
    public static ResourceLocation func_190908_h(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null || !tag.func_150297_b("EntityTag", 10)) return null;
        NBTTagCompound entity = tag.func_74775_l("EntityTag");
        if (!entity.func_150297_b("id", 8)) return null;
        String id = entity.func_74779_i("id");
        ResourceLocation rl = new ResourceLocation(id);
        if (!id.contains(":")) entity.func_74778_a("id", rl.toString());
        return rl;
    }

    public static void func_185078_a(ItemStack stack, ResourceLocation id) {
        NBTTagCompound entity = new NBTTagCompound();
        entity.func_74778_a("id", id.toString());
        if (!stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74782_a("EntityTag", entity);
    }
}
