/*
 * Tests items that put entities into a world from TestHost. Each test gives a player a stack and
 * uses it on a block or into the air. It then finds the new entity with a box query and checks
 * where it sits, what is left in the hand, and what breaking it drops. The pool helper lays a
 * water square for the boat test, and drops turns the item entities in a box into count and
 * registry name strings so drop checks can compare plain lists. The painting and boat tests also
 * write entities out and read them into fresh instances, to show that variant, wood and chest are
 * kept.
 */
package com.bratenex.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.entity.EntityCushion;
import com.bratenex.entity.EntityModernBoat;
import com.bratenex.entity.EntityModernPainting;
import com.bratenex.entity.mob.AquaticMobs;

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

/** Items that place entities: F1 cushion, F8 mob buckets, F9 boats, F12 modern paintings. */
class PlacedEntitiesTest {
    /**
     * Box from x and z −10 to 10 and y 50 to 80; the boat test searches it for the placed boats
     * and for the item dropped when one breaks.
     */
    static final AxisAlignedBB AROUND = new AxisAlignedBB(-10, 50, -10, 10, 80, 10);

    /** A stone floor at y 62 with a pool of water at y 63 north of the player's stone. */
    static WorldServer pool() {
        // Fills a 7 by 7 square, x −3 to 3 and z −4 to 2, with stone at y 62 and water on top of
        // every column at y 63.
        WorldServer world = TestHost.world();
        for (int x = -3; x <= 3; x++)
            for (int z = -4; z <= 2; z++) {
                world.func_175656_a(new BlockPos(x, 62, z), Blocks.field_150348_b.func_176223_P());
                world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150355_j.func_176223_P());
            }
        return world;
    }

    /**
     * One string per item entity in the area, such as "1 bratenex:white_cushion"; the order
     * follows the world's query, so callers expecting one drop compare against a one-element list.
     */
    static List<String> drops(WorldServer world, AxisAlignedBB area) {
        return world.func_72872_a(EntityItem.class, area).stream()
                .map(e -> e.func_92059_d().func_190916_E() + " " + e.func_92059_d().func_77973_b().getRegistryName()).collect(Collectors.toList());
    }

    /**
     * Places a cushion from a stack of two, sits on it, and breaks it twice: a survival punch
     * drops the cushion item, a creative punch drops nothing.
     */
    @Test
    void cushionIsPlacedSeatsAPlayerAndBreaksIntoItsItem() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // The stone's top face is at y 64, which is the height the placed cushion is checked
        // against below.
        BlockPos ground = new BlockPos(0, 63, 0);
        world.func_175656_a(ground, Blocks.field_150348_b.func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:white_cushion"), 2));
        TestHost.use(player, EnumHand.MAIN_HAND, ground, EnumFacing.UP);
        // Search box around the block just above the ground, so it holds the cushion on the stone
        // and little else.
        AxisAlignedBB above = new AxisAlignedBB(ground.func_177984_a()).func_186662_g(0.5);
        List<EntityCushion> cushions = world.func_72872_a(EntityCushion.class, above);
        assertEquals(1, cushions.size());
        EntityCushion cushion = cushions.get(0);
        assertEquals(64.0, cushion.field_70163_u, 1e-6, "rests on the top of the stone");
        // Placing used one of the two cushions.
        assertEquals(1, player.func_184614_ca().func_190916_E());

        TestHost.interact(player, EnumHand.MAIN_HAND, cushion);
        assertSame(cushion, player.func_184187_bx(), "the player sits on the cushion");

        // A survival punch kills the cushion, unseats its rider, and leaves exactly one cushion
        // item nearby.
        TestHost.attack(player, cushion);
        assertTrue(cushion.field_70128_L);
        assertEquals(null, player.func_184187_bx());
        assertEquals(List.of("1 bratenex:white_cushion"), drops(world, above.func_186662_g(1)));

        // A creative punch breaks a cushion without a drop.
        world.func_72872_a(EntityItem.class, above.func_186662_g(1)).forEach(e -> e.func_70106_y());
        // The first drop was removed just above, so the empty check at the end can only fail on a
        // drop from the creative break; the second cushion is placed on the freed spot.
        TestHost.use(player, EnumHand.MAIN_HAND, ground, EnumFacing.UP);
        EntityCushion second = world.func_72872_a(EntityCushion.class, above).get(0);
        // The game mode changes only after placing, so the placement is the same survival use as
        // the first one.
        player.func_71033_a(GameType.CREATIVE);
        TestHost.attack(player, second);
        assertTrue(second.field_70128_L);
        assertTrue(drops(world, above.func_186662_g(1)).isEmpty());
    }

    /**
     * Hangs a modern painting on a stone wall and checks its facing, its fit and the item use. It
     * then reads the painting back from a save tag and from spawn data, shows that a second use on
     * the taken spot fails, and checks that breaking it drops one vanilla painting item.
     */
    @Test
    void paintingHangsOnAWallWithRoomOnly() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // A wall at z 0 from x −3 to 3 and y 62 to 68 leaves three blocks on every side of the
        // clicked block at y 65, so larger variants can fit.
        for (int x = -3; x <= 3; x++)
            for (int y = 62; y <= 68; y++) world.func_175656_a(new BlockPos(x, y, 0), Blocks.field_150348_b.func_176223_P());
        BlockPos wall = new BlockPos(0, 65, 0);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151159_an, 2));
        TestHost.use(player, EnumHand.MAIN_HAND, wall, EnumFacing.SOUTH);
        // Covers the wall's south face, from z 0 to 2 and well beyond the wall on x and y, where a
        // painting hung facing south sits.
        AxisAlignedBB front = new AxisAlignedBB(-4, 60, 0, 4, 70, 2);
        List<EntityModernPainting> hung = world.func_72872_a(EntityModernPainting.class, front);
        assertEquals(1, hung.size());
        EntityModernPainting painting = hung.get(0);
        assertEquals(EnumFacing.SOUTH, painting.field_174860_b);
        // The variant name goes into the failure text, so a failing run shows which variant did
        // not fit.
        assertTrue(painting.func_70518_d(), painting.getVariantName() + " fits the wall");
        assertEquals(1, player.func_184614_ca().func_190916_E());

        // Its variant survives a save and the spawn data sent to clients.
        NBTTagCompound saved = painting.func_189511_e(new NBTTagCompound());
        EntityModernPainting loaded = new EntityModernPainting(world);
        loaded.func_70020_e(saved);
        assertEquals(painting.getVariantName(), loaded.getVariantName());
        // The buffer written for clients is read into a second instance; equal bounding boxes show
        // the copy gets the same size and place as well as the variant.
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

        // Drops are searched in front grown by 2 on each side, so an item that lands a little off
        // the wall is still counted.
        TestHost.attack(player, painting);
        assertTrue(painting.field_70128_L);
        assertEquals(List.of("1 minecraft:painting"), drops(world, front.func_186662_g(2)));
    }

    /**
     * Scoops a cod into a water bucket, then empties the cod bucket while looking down at stone,
     * expecting water and one cod above the stone and an empty bucket left in hand.
     */
    @Test
    void waterBucketScoopsACodAndTheCodBucketReleasesIt() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        AquaticMobs.Cod cod = new AquaticMobs.Cod(world);
        // The cod is interacted with directly, so its place only has to be in the world.
        cod.func_70012_b(0.5, 64, 1.5, 0, 0);
        world.func_72838_d(cod);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151131_as));
        TestHost.interact(player, EnumHand.MAIN_HAND, cod);
        assertTrue(cod.field_70128_L, "the cod is in the bucket");
        assertEquals("bratenex:cod_bucket", player.func_184614_ca().func_77973_b().getRegistryName().toString());

        // Used looking down at a stone block two blocks ahead: water and a cod go in front of its top.
        BlockPos stone = new BlockPos(0, 63, 1);
        world.func_175656_a(stone, Blocks.field_150348_b.func_176223_P());
        // With no block targeted, this downward pitch is what aims the pour at the stone placed
        // one block ahead.
        player.field_70125_A = 45;
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        BlockPos above = stone.func_177984_a();
        assertEquals(Blocks.field_150358_i, world.func_180495_p(above).func_177230_c());
        // Cods are counted only in a small box around the block above the stone, where the new cod
        // is expected.
        List<AquaticMobs.Cod> cods = world.func_72872_a(AquaticMobs.Cod.class, new AxisAlignedBB(above).func_186662_g(0.5));
        assertEquals(1, cods.size());
        assertEquals(Items.field_151133_ar, player.func_184614_ca().func_77973_b(), "an empty bucket is left");
    }

    /**
     * Places a cherry boat on the pool, punches it until it breaks, then places a spruce chest
     * boat and reloads it from a save tag. The wood is stored as an index into
     * EntityModernBoat.WOODS.
     */
    @Test
    void boatItemPlacesItsWoodOnWaterAndBreakingGivesItBack() {
        WorldServer world = pool();
        EntityPlayerMP player = TestHost.player(world);
        player.field_70125_A = 35; // looking at the water about two blocks ahead
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:cherry_boat")));
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        List<EntityModernBoat> boats = world.func_72872_a(EntityModernBoat.class, AROUND);
        assertEquals(1, boats.size());
        EntityModernBoat boat = boats.get(0);
        assertEquals("cherry", EntityModernBoat.WOODS[boat.getWood()]);
        assertEquals(false, boat.hasChest());
        // The water block spans y 63 to 64, so a height strictly between them means the boat
        // floats in the water, neither on the floor at 62 nor above the surface.
        assertTrue(boat.field_70163_u > 63 && boat.field_70163_u < 64, "sits in the water's top");
        // The single boat in the stack was used up.
        assertTrue(player.func_184614_ca().func_190926_b());

        // Up to 30 rounds of five ticks and one punch; the loop ends as soon as the boat is dead,
        // so no punch lands on a dead boat, and the cap only limits a failing run.
        for (int i = 0; i < 30 && !boat.field_70128_L; i++) {
            TestHost.tick(world, 5); // punched as fast as the attack recharges
            TestHost.attack(player, boat);
        }
        assertTrue(boat.field_70128_L);
        // Exactly one drop is allowed: the cherry boat item itself.
        assertEquals(List.of("1 bratenex:cherry_boat"), drops(world, AROUND));

        // A chest boat (also of a vanilla wood) keeps wood and chest through a save.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:spruce_chest_boat")));
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        // The broken cherry boat may still turn up in the box, so dead boats are filtered out to
        // pick the new chest boat.
        EntityModernBoat chest = world.func_72872_a(EntityModernBoat.class, AROUND).stream().filter(b -> !b.field_70128_L).findFirst().get();
        assertTrue(chest.hasChest());
        EntityModernBoat loaded = new EntityModernBoat(world);
        loaded.func_70020_e(chest.func_189511_e(new NBTTagCompound()));
        assertEquals("spruce", EntityModernBoat.WOODS[loaded.getWood()]);
        assertTrue(loaded.hasChest());
        // The reloaded boat's item must be the spruce chest boat, which ties the stored wood index
        // and chest flag back to one item.
        assertEquals(TestHost.item("bratenex:spruce_chest_boat"), loaded.func_184455_j());
    }
}
