/*
 * Creates thirteen ModernEnchantment instances and registers them on the Enchantment registry
 * event. Four of the item types they use are built here from registry names, and the armour ones
 * use the vanilla feet and legs types. Only soul_speed and swift_sneak get behaviour, as
 * horizontal speed multipliers applied in the player tick handler. Static initialisation runs in
 * text order: item types first, then the enchantments, then the static block that sets the mutual
 * exclusions. All of this finishes before the registry handler passes the enchantments on.
 */
package com.bratenex.effect;

import java.util.function.Predicate;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Modern enchantments for trident, crossbow, mace, spear and
 * armor (soul_speed, swift_sneak). Custom item types use item registry
 * name matching installed directly on the Enchantment type.
 *
 * Implemented soul_speed (movement boost on soul blocks) and swift_sneak.
 */
@Mod.EventBusSubscriber(modid = "bratenex")
public final class ModernEnchantments {

    /**
     * Tests only the registry path and ignores the domain. With mace, the names mace and
     * netherite_mace pass, while mace_head and macebox fail. A null item or a null registry name
     * fails.
     */
    private static Predicate<Item> named(String... types) {
        return item -> {
            if (item == null || item.getRegistryName() == null) return false;
            String path = item.getRegistryName().func_110623_a();
            for (String type : types) {
                if (path.equals(type) || path.endsWith("_" + type)) return true;
            }
            return false;
        };
    }

    // matched against the item registry path ("trident", "crossbow")
    public static final EnumEnchantmentType TRIDENT = EnumHelper.addEnchantmentType(
            "BRATENEX_TRIDENT", named("trident")::test);
    /**
     * Each type gets its own BRATENEX_ name and its own named predicate, adapted through ::test.
     */
    public static final EnumEnchantmentType CROSSBOW = EnumHelper.addEnchantmentType(
            "BRATENEX_CROSSBOW", named("crossbow")::test);
    public static final EnumEnchantmentType MACE = EnumHelper.addEnchantmentType(
            "BRATENEX_MACE", named("mace")::test);
    public static final EnumEnchantmentType SPEAR = EnumHelper.addEnchantmentType(
            "BRATENEX_SPEAR", named("spear")::test);

    /**
     * One array shared by every hand enchantment, listing both the main hand and the off hand.
     */
    private static final EntityEquipmentSlot[] HANDS = {EntityEquipmentSlot.MAINHAND, EntityEquipmentSlot.OFFHAND};

    // trident and crossbow enchantments
    public static final ModernEnchantment LOYALTY = new ModernEnchantment("loyalty", Enchantment.Rarity.UNCOMMON, TRIDENT, 3, HANDS);
    public static final ModernEnchantment RIPTIDE = new ModernEnchantment("riptide", Enchantment.Rarity.RARE, TRIDENT, 3, HANDS);
    public static final ModernEnchantment CHANNELING = new ModernEnchantment("channeling", Enchantment.Rarity.VERY_RARE, TRIDENT, 1, HANDS);
    public static final ModernEnchantment IMPALING = new ModernEnchantment("impaling", Enchantment.Rarity.RARE, TRIDENT, 5, HANDS);
    public static final ModernEnchantment MULTISHOT = new ModernEnchantment("multishot", Enchantment.Rarity.RARE, CROSSBOW, 1, HANDS);
    public static final ModernEnchantment PIERCING = new ModernEnchantment("piercing", Enchantment.Rarity.COMMON, CROSSBOW, 4, HANDS);
    public static final ModernEnchantment QUICK_CHARGE = new ModernEnchantment("quick_charge", Enchantment.Rarity.UNCOMMON, CROSSBOW, 3, HANDS);
    // mace + spear
    public static final ModernEnchantment DENSITY = new ModernEnchantment("density", Enchantment.Rarity.UNCOMMON, MACE, 5, HANDS);
    public static final ModernEnchantment BREACH = new ModernEnchantment("breach", Enchantment.Rarity.RARE, MACE, 4, HANDS);
    /**
     * treasure() sets the flag and returns the same instance, so it can be chained inside the
     * field initializer.
     */
    public static final ModernEnchantment WIND_BURST = new ModernEnchantment("wind_burst", Enchantment.Rarity.RARE, MACE, 3, HANDS).treasure();
    /**
     * An anonymous subclass with its own range, 5 + (level − 1) × 8 to 25 + (level − 1) × 8. Level
     * 3 gives 21 to 41, where the default formulas give 21 to 51.
     */
    public static final ModernEnchantment LUNGE = new ModernEnchantment("lunge", Enchantment.Rarity.UNCOMMON, SPEAR, 3, HANDS) {
        @Override
        public int func_77321_a(int level) { return 5 + (level - 1) * 8; }
        @Override
        public int func_77317_b(int level) { return 25 + (level - 1) * 8; }
    };
    // armor utility (treasure)
    public static final ModernEnchantment SOUL_SPEED = new ModernEnchantment("soul_speed", Enchantment.Rarity.VERY_RARE, EnumEnchantmentType.ARMOR_FEET, 3, EntityEquipmentSlot.FEET).treasure();
    /**
     * The armour enchantments each have a single slot and are treasure. Their effect comes only
     * from onPlayerTick.
     */
    public static final ModernEnchantment SWIFT_SNEAK = new ModernEnchantment("swift_sneak", Enchantment.Rarity.VERY_RARE, EnumEnchantmentType.ARMOR_LEGS, 3, EntityEquipmentSlot.LEGS).treasure();

    static {
        // declare mutual exclusions
        RIPTIDE.incompatible(LOYALTY, CHANNELING);
        // incompatible() replaces the list instead of adding to it, so each enchantment gets one
        // call. Every pair is set on both sides because the override checks only its own list.
        LOYALTY.incompatible(RIPTIDE);
        CHANNELING.incompatible(RIPTIDE);
        MULTISHOT.incompatible(PIERCING);
        PIERCING.incompatible(MULTISHOT);
        DENSITY.incompatible(BREACH);
        BREACH.incompatible(DENSITY);
    }

    private ModernEnchantments() { }

    @SubscribeEvent
    public static void onEnchantmentRegister(RegistryEvent.Register<Enchantment> event) {
        event.getRegistry().registerAll(LOYALTY, RIPTIDE, CHANNELING, IMPALING, MULTISHOT, PIERCING,
                QUICK_CHARGE, DENSITY, BREACH, WIND_BURST, LUNGE, SOUL_SPEED, SWIFT_SNEAK);
    }

    public static int level(Enchantment enchantment, ItemStack stack) {
        return EnchantmentHelper.func_77506_a(enchantment, stack);
    }

    /**
     * soul_speed (soul block speed) + swift_sneak (sneaking speed),
     * applied to the horizontal motion at the end of each player tick.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire at both START and END, so filtering to END applies the multipliers
        // once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        EntityPlayer player = event.player;

        int soul = level(SOUL_SPEED, player.func_184582_a(EntityEquipmentSlot.FEET));
        // Applies only while field_70122_E is set. The block is sampled 0.5 below the feet
        // position.
        if (soul > 0 && player.field_70122_E) {
            net.minecraft.util.math.BlockPos below = new net.minecraft.util.math.BlockPos(
                    player.field_70165_t, player.field_70163_u - 0.5, player.field_70161_v);
            net.minecraft.block.Block block = player.field_70170_p.func_180495_p(below).func_177230_c();
            // Soul sand is matched by identity, and soul soil by registry path alone, so a
            // soul_soil block from any domain counts.
            boolean soulBlock = block == net.minecraft.init.Blocks.field_150425_aM
                    || "soul_soil".equals(block.getRegistryName().func_110623_a());
            if (soulBlock) {
                // soul sand boosts more than soul soil; the factor is capped at 3
                double factor = (block == net.minecraft.init.Blocks.field_150425_aM ? 2.5 : 1.0)
                        * (1.0 + 0.105 * soul);
                // The capped factor is halved and then shifted up by 0.5. Soul sand at level 1
                // gives 2.5 × 1.105 = 2.7625, a multiplier of about 1.88. Level 3 reaches the cap
                // of 3, giving 2.0. Soul soil at level 3 gives 1.315, about 1.16.
                player.field_70159_w *= Math.min(factor, 3.0) * 0.5 + 0.5;
                player.field_70179_y *= Math.min(factor, 3.0) * 0.5 + 0.5;
            }
        }

        int sneak = level(SWIFT_SNEAK, player.func_184582_a(EntityEquipmentSlot.LEGS));
        if (sneak > 0 && player.func_70093_af() && player.field_70122_E) {
            // Level 1 gives 0.45 / 0.3 = 1.5, and 40% of the excess makes a multiplier of 1.2.
            // Level 3 gives 2.5 and a multiplier of 1.6.
            double factor = (0.3 + 0.15 * sneak) / 0.3;
            player.field_70159_w *= 1.0 + (factor - 1.0) * 0.4;
            player.field_70179_y *= 1.0 + (factor - 1.0) * 0.4;
        }
    }

    /** Generic single-purpose enchantment, allowed on a custom item type. */
    public static class ModernEnchantment extends Enchantment {
        /**
         * The highest level, returned by func_77325_b, which is 1 for channeling and multishot.
         */
        private final int max;
        private boolean treasure;
        /**
         * Starts empty, so the compatibility loop checks nothing until incompatible() is called.
         */
        private Enchantment[] incompatible = new Enchantment[0];

        ModernEnchantment(String name, Rarity rarity, EnumEnchantmentType type, int max, EntityEquipmentSlot... slots) {
            super(rarity, type, slots);
            this.max = max;
            // func_77322_b receives bratenex.<name>, while the registry name uses the bratenex
            // domain and the bare name.
            func_77322_b("bratenex" + "." + name);
            setRegistryName("bratenex", name);
        }

        ModernEnchantment treasure() {
            this.treasure = true;
            return this;
        }

        void incompatible(Enchantment... others) {
            this.incompatible = others;
        }

        @Override
        public int func_77325_b() {
            return max;
        }

        @Override
        public int func_77321_a(int level) {
            // With the defaults, level 1 spans 1 to 31 and level 3 spans 21 to 51, because
            // func_77317_b is always 30 above this value.
            return 1 + (level - 1) * 10;
        }

        @Override
        public int func_77317_b(int level) {
            return func_77321_a(level) + 30;
        }

        @Override
        public boolean func_185261_e() {
            return treasure;
        }

        @Override
        protected boolean func_77326_a(Enchantment other) {
            for (Enchantment e : incompatible) {
                // The comparison is by identity, so only the exact instances passed to
                // incompatible() are rejected. Anything else falls through to the super check.
                if (e == other) return false;
            }
            return super.func_77326_a(other);
        }
    }
}
