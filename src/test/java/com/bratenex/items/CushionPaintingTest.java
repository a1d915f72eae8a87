package com.bratenex.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.entity.EntityCushion;
import com.bratenex.entity.EntityModernPainting;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;

/** F1 cushion: placed, sat on, broken into its item; F12 modern paintings hung by the painting item. */
class CushionPaintingTest {
    static List<String> drops(WorldServer world, AxisAlignedBB area) {
        return world.func_72872_a(EntityItem.class, area).stream()
                .map(e -> e.func_92059_d().func_190916_E() + " " + e.func_92059_d().func_77973_b().getRegistryName()).collect(Collectors.toList());
    }

    @Test
    void cushionIsPlacedSeatsAPlayerAndBreaksIntoItsItem() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos ground = new BlockPos(0, 63, 0);
        world.func_175656_a(ground, Blocks.field_150348_b.func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:white_cushion"), 2));
        TestHost.use(player, EnumHand.MAIN_HAND, ground, EnumFacing.UP);
        AxisAlignedBB above = new AxisAlignedBB(ground.func_177984_a()).func_186662_g(0.5);
        List<EntityCushion> cushions = world.func_72872_a(EntityCushion.class, above);
        assertEquals(1, cushions.size());
        EntityCushion cushion = cushions.get(0);
        assertEquals(64.0, cushion.field_70163_u, 1e-6, "rests on the top of the stone");
        assertEquals(1, player.func_184614_ca().func_190916_E());

        TestHost.interact(player, EnumHand.MAIN_HAND, cushion);
        assertSame(cushion, player.func_184187_bx(), "the player sits on the cushion");

        TestHost.attack(player, cushion);
        assertTrue(cushion.field_70128_L);
        assertEquals(null, player.func_184187_bx());
        assertEquals(List.of("1 bratenex:white_cushion"), drops(world, above.func_186662_g(1)));

        // A creative punch breaks a cushion without a drop.
        world.func_72872_a(EntityItem.class, above.func_186662_g(1)).forEach(e -> e.func_70106_y());
        TestHost.use(player, EnumHand.MAIN_HAND, ground, EnumFacing.UP);
        EntityCushion second = world.func_72872_a(EntityCushion.class, above).get(0);
        player.func_71033_a(GameType.CREATIVE);
        TestHost.attack(player, second);
        assertTrue(second.field_70128_L);
        assertTrue(drops(world, above.func_186662_g(1)).isEmpty());
    }

    @Test
    void paintingHangsOnAWallWithRoomOnly() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        for (int x = -3; x <= 3; x++)
            for (int y = 62; y <= 68; y++) world.func_175656_a(new BlockPos(x, y, 0), Blocks.field_150348_b.func_176223_P());
        BlockPos wall = new BlockPos(0, 65, 0);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151159_an, 2));
        TestHost.use(player, EnumHand.MAIN_HAND, wall, EnumFacing.SOUTH);
        AxisAlignedBB front = new AxisAlignedBB(-4, 60, 0, 4, 70, 2);
        List<EntityModernPainting> hung = world.func_72872_a(EntityModernPainting.class, front);
        assertEquals(1, hung.size());
        EntityModernPainting painting = hung.get(0);
        assertEquals(EnumFacing.SOUTH, painting.field_174860_b);
        assertTrue(painting.func_70518_d(), painting.getVariantName() + " fits the wall");
        assertEquals(1, player.func_184614_ca().func_190916_E());

        // Its variant survives a save and the spawn data sent to clients.
        NBTTagCompound saved = painting.func_189511_e(new NBTTagCompound());
        EntityModernPainting loaded = new EntityModernPainting(world);
        loaded.func_70020_e(saved);
        assertEquals(painting.getVariantName(), loaded.getVariantName());
        ByteBuf buffer = Unpooled.buffer();
        painting.writeSpawnData(buffer);
        EntityModernPainting client = new EntityModernPainting(world);
        client.readSpawnData(buffer);
        assertEquals(painting.getVariantName(), client.getVariantName());
        assertEquals(painting.func_174813_aQ(), client.func_174813_aQ());

        // The same spot is taken now: nothing more is hung and the item is kept.
        TestHost.use(player, EnumHand.MAIN_HAND, wall, EnumFacing.SOUTH);
        assertEquals(1, world.func_72872_a(EntityModernPainting.class, front).size());
        assertEquals(1, player.func_184614_ca().func_190916_E());

        TestHost.attack(player, painting);
        assertTrue(painting.field_70128_L);
        assertEquals(List.of("1 minecraft:painting"), drops(world, front.func_186662_g(2)));
    }
}
