/*
 * Checks that the mod's client renderers run by drawing one frame of each: every bound tile-entity
 * renderer of a mod block placed in a client world, the item renderers that reuse them, and the
 * renderer of every spawned mod entity. A last test poses the warden model at rest and a quarter
 * second into its attack and compares one arm rotation. The static client helper starts the test
 * host and installs a fresh client world, and the other tests in this package call it as their
 * setup; model reads the posed model out of a renderer by reflection.
 */
package com.bratenex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.client.model.ModernModel;
import com.bratenex.entity.mob.HostileMobs;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** I2: each bound tile-entity renderer and each entity renderer draws one frame of its kind; the warden's keyframes pose it. */
class RenderersTest {
    /**
     * Each call builds and installs a new client world, so a test does not see blocks or entities
     * left by another.
     */
    static WorldClient client() {
        TestHost.start();
        WorldClient world = new WorldClient(new WorldSettings(TestHost.SEED, GameType.SURVIVAL, true, false, WorldType.field_77137_b), "client");
        Minecraft.func_71410_x().func_71403_a(world);
        return world;
    }

    @Test
    void everyBoundTileRendererDrawsAPlacedBlock() {
        WorldClient world = client();
        // The dispatcher's map from tile-entity class to renderer; only classes in this map are
        // drawn.
        Map<Class<? extends TileEntity>, TileEntitySpecialRenderer<? extends TileEntity>> bound = TileEntityRendererDispatcher.field_147556_a.field_147559_m;
        List<Class<?>> drawn = new ArrayList<>();
        int x = 0;
        for (Block block : ForgeRegistries.BLOCKS) {
            IBlockState state = block.func_176223_P();
            // Only blocks of the mod that report a tile entity for their default state are probed.
            if (!"bratenex".equals(block.getRegistryName().func_110624_b()) || !block.hasTileEntity(state)) continue;
            TileEntity probe = block.createTileEntity(world, state);
            // A class is drawn once even if several blocks share it, and blocks whose tile class
            // has no renderer are skipped.
            if (probe == null || !bound.containsKey(probe.getClass()) || drawn.contains(probe.getClass())) continue;
            // x advances by 2 before use, so the first block sits at x 2 and each tile gets its
            // own position.
            BlockPos pos = new BlockPos(x += 2, 64, 0);
            world.func_175656_a(pos, state);
            TileEntity te = world.func_175625_s(pos);
            // The tile the world created for the placed block must have the class the probe had.
            assertEquals(probe.getClass(), te.getClass(), block.getRegistryName().toString());
            TileEntityRendererDispatcher.field_147556_a.func_192854_a(te, pos.func_177958_n(), 64, 0, 0.5F, -1, 1.0F);
            drawn.add(te.getClass());
        }
        List<Class<?>> mine = new ArrayList<>();
        bound.keySet().stream().filter(c -> c.getName().startsWith("com.bratenex")).forEach(mine::add);
        // Exactly 10 renderers must be bound to the mod's classes, and each must have been drawn
        // above.
        assertEquals(10, mine.size(), mine.toString());
        assertTrue(drawn.containsAll(mine), "not drawn: " + mine.stream().filter(c -> !drawn.contains(c)).toList());

        // The item renderers draw through the same tile renderers.
        for (String name : new String[] {"bratenex:shulker_box", "bratenex:decorated_pot", "bratenex:copper_chest"}) {
            Item item = TestHost.item(name);
            TileEntityItemStackRenderer teisr = item.getTileEntityItemStackRenderer();
            assertNotNull(teisr, name);
            teisr.renderByItem(new ItemStack(item), 0.5F);
        }
    }

    @Test
    void everyEntityRendererDrawsASpawnedEntity() {
        WorldClient world = client();
        Minecraft mc = Minecraft.func_71410_x();
        int count = 0;
        for (EntityEntry entry : ForgeRegistries.ENTITIES) {
            if (!"bratenex".equals(entry.getRegistryName().func_110624_b())) continue;
            // Spawned 4 blocks apart along x so entities do not share a position.
            Entity entity = entry.newInstance(world);
            entity.func_70012_b(count * 4, 64, 8, 0, 0);
            world.func_72838_d(entity);
            Render<Entity> render = mc.func_175598_ae().func_78713_a(entity);
            assertNotNull(render, entry.getRegistryName().toString());
            mc.func_175598_ae().func_188391_a(entity, 0, 0, 4, 0, 0.5F, false);
            count++;
        }
        // At least 45 mod entities must have been drawn.
        assertTrue(count >= 45, "bratenex entities: " + count);
    }

    @Test
    void wardenAttackKeyframesPoseTheModel() throws ReflectiveOperationException {
        WorldClient world = client();
        HostileMobs.Warden warden = new HostileMobs.Warden(world);
        warden.func_70012_b(0, 64, 0, 0, 0);
        world.func_72838_d(warden);
        Minecraft mc = Minecraft.func_71410_x();
        RenderLivingBase<HostileMobs.Warden> render = (RenderLivingBase<HostileMobs.Warden>) (Render<?>) mc.func_175598_ae().func_78713_a(warden);
        // The model's pose is read at tick 10 before the attack to get the arm's rest rotation.
        warden.field_70173_aa = 10;
        mc.func_175598_ae().func_188391_a(warden, 0, 0, 0, 0, 0.0F, false);
        // Read after the first render, by which the posed model is built.
        ModernModel model = model(render);
        assertTrue(model.has("right_arm") && model.has("head"), "built from warden.json");
        // The rest rotation the attack pose must differ from.
        float rest = model.part("right_arm").field_78795_f;

        warden.func_70103_a((byte) 4); // the attack status: starts attackAnimationState
        warden.field_70173_aa = 15;    // a quarter second into the attack
        mc.func_175598_ae().func_188391_a(warden, 0, 0, 0, 0, 0.0F, false);
        assertNotEquals(rest, model.part("right_arm").field_78795_f, "the attack keyframes turn the arm");
    }

    /**
     * Reads the private field named model of the renderer's main model class, which holds the
     * posed model.
     */
    private static ModernModel model(RenderLivingBase<?> render) throws ReflectiveOperationException {
        Object animated = render.func_177087_b();
        Field f = animated.getClass().getDeclaredField("model");
        f.setAccessible(true);
        return (ModernModel) f.get(animated);
    }
}
