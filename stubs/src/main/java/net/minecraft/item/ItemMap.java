// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapData;

public class ItemMap extends Item {
    /** The maps of each world by number (the host keeps them as the world's saved data "map_<n>"). */
    private static final Map<World, Map<Integer, MapData>> MAPS = new WeakHashMap<>();

    public ItemMap() { func_77627_a(true); }

    /** The data of map number meta; a new map (scale 3) is made on the server when there is none. */
    @Nullable
    public MapData func_77873_a(ItemStack stack, World world) {
        synchronized (MAPS) {
            Map<Integer, MapData> maps = MAPS.computeIfAbsent(world, w -> new HashMap<>());
            MapData data = maps.get(stack.func_77960_j());
            if (data == null && !world.field_72995_K) {
                int id = maps.size();
                while (maps.containsKey(id)) id++;
                stack.func_77964_b(id);
                data = new MapData("map_" + id);
                data.field_76197_d = 3;
                maps.put(id, data);
            }
            return data;
        }
    }

    /** A map made with "map_scale_direction" (zoomed) becomes a new map number one scale further out (0-4). */
    @Override
    public void func_77622_d(ItemStack stack, World world, EntityPlayer player) {
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null || !tag.func_150297_b("map_scale_direction", 99)) return;
        int direction = tag.func_74762_e("map_scale_direction");
        tag.func_82580_o("map_scale_direction");
        MapData old = func_77873_a(stack, world);
        if (old == null || world.field_72995_K) return;
        synchronized (MAPS) {
            Map<Integer, MapData> maps = MAPS.get(world);
            int id = maps.size();
            while (maps.containsKey(id)) id++;
            MapData data = new MapData("map_" + id);
            data.field_76197_d = (byte) Math.max(0, Math.min(4, old.field_76197_d + direction));
            maps.put(id, data);
            stack.func_77964_b(id);
        }
    }
}
