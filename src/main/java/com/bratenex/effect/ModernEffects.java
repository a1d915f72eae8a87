/*
 * Defines thirteen effects as ModernPotion instances and six PotionType wrappers, and hands them
 * to Forge when the Register events for Potion and PotionType fire. Brewing recipes are added only
 * when registerBrewing is called. Effect behaviour lives in event handlers: the living update,
 * fall and break-speed handlers change movement and mining. The hurt and death handlers spawn
 * entities or blocks, but only where field_72995_K is false. Two client-only handlers draw the
 * darkness fog. The handlers share no mutable state, only the static effect constants, which class
 * initialisation builds before any of them runs.
 */
package com.bratenex.effect;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Registers the modern mob effects and their potion types:
 *
 * Beneficial  — slow_falling, dolphins_grace, conduit_power,
 *               breath_of_the_nautilus, bad_omen, raid_omen, trial_omen,
 *               hero_of_the_village
 * Harmful     — darkness, infested, oozing, weaving, wind_charged
 *
 * Effects and potion types are registered via RegistryEvent.Register
 * handlers; their behaviour is applied from the event handlers below.
 */
@Mod.EventBusSubscriber(modid = "bratenex")
public final class ModernEffects {

    /**
     * A minimal Potion using the translation key effect.bratenex.&lt;name&gt;
     * and its own icon texture.
     */
    public static class ModernPotion extends Potion {
        /**
         * Built once from the effect name, so renaming an effect also requires renaming its
         * texture file.
         */
        private final ResourceLocation icon;

        ModernPotion(String name, boolean bad, int color) {
            super(bad, color);
            setRegistryName("bratenex", name);
            func_76390_b("effect." + "bratenex" + "." + name);
            // Each texture must sit at textures/mob_effect/<name>.png in the bratenex domain.
            // Both renderers draw the whole file as one 18x18 image.
            icon = new ResourceLocation("bratenex", "textures/mob_effect/" + name + ".png");
            // Only effects created with bad set to false pass through func_188413_j. BAD_OMEN and
            // the other omen constants pass false, so they take this path too.
            if (!bad) {
                func_188413_j(); // mark as beneficial
            }
        }

        /**
         * Returns false for every ModernPotion, whatever its bad flag or colour.
         */
        @Override
        public boolean func_76400_d() {
            return false;
        }

        // Draw the 18x18 icon from the mod texture in the inventory.
        @Override
        @SideOnly(Side.CLIENT)
        public void renderInventoryEffect(int x, int y, PotionEffect effect, Minecraft mc) {
            // The texture is bound before drawing, and the image is placed 6 and 7 pixels in from
            // x and y.
            mc.func_110434_K().func_110577_a(icon);
            Gui.func_146110_a(x + 6, y + 7, 0, 0, 18, 18, 18, 18);
        }

        // Draw the same icon on the in-game HUD, faded by alpha.
        @Override
        @SideOnly(Side.CLIENT)
        public void renderHUDEffect(int x, int y, PotionEffect effect, Minecraft mc, float alpha) {
            mc.func_110434_K().func_110577_a(icon);
            // White is combined with the given alpha, so the icon keeps its own colours while it
            // fades.
            GlStateManager.func_179131_c(1f, 1f, 1f, alpha);
            Gui.func_146110_a(x + 3, y + 3, 0, 0, 18, 18, 18, 18);
        }
    }

    /**
     * The colours are 0xRRGGBB values given to the Potion constructor. Each name serves as the
     * registry path, the func_76390_b key and the icon file name.
     */
    public static final ModernPotion SLOW_FALLING = new ModernPotion("slow_falling", false, 0xF3CFB9);
    public static final ModernPotion DOLPHINS_GRACE = new ModernPotion("dolphins_grace", false, 0x88A3BE);
    public static final ModernPotion CONDUIT_POWER = new ModernPotion("conduit_power", false, 0x1DC2D1);
    public static final ModernPotion BREATH_OF_THE_NAUTILUS = new ModernPotion("breath_of_the_nautilus", false, 0x00FFEE);

    public static final ModernPotion DARKNESS = new ModernPotion("darkness", true, 0x292721);
    public static final ModernPotion INFESTED = new ModernPotion("infested", true, 0x8C9B8C);
    public static final ModernPotion OOZING = new ModernPotion("oozing", true, 0x99FFA3);
    public static final ModernPotion WEAVING = new ModernPotion("weaving", true, 0x78695A);
    public static final ModernPotion WIND_CHARGED = new ModernPotion("wind_charged", true, 0xBDC9FF);
    public static final ModernPotion BAD_OMEN = new ModernPotion("bad_omen", false, 0x0B6138);
    public static final ModernPotion RAID_OMEN = new ModernPotion("raid_omen", false, 0xDE4058);
    public static final ModernPotion TRIAL_OMEN = new ModernPotion("trial_omen", false, 0x16A6A6);
    public static final ModernPotion HERO_OF_THE_VILLAGE = new ModernPotion("hero_of_the_village", false, 0x44FF44);

    // Potion types (with a long slow falling variant)
    public static final PotionType SLOW_FALLING_POTION = type("slow_falling", new PotionEffect(SLOW_FALLING, 1800));
    /**
     * Durations are in ticks: 1800 is 90 seconds, 4800 is 240 and 3600 is 180. These fields must
     * stay below the effect constants, because static fields initialise in text order and would
     * otherwise read null.
     */
    public static final PotionType LONG_SLOW_FALLING_POTION = type("long_slow_falling", new PotionEffect(SLOW_FALLING, 4800));
    /**
     * Some type names differ from the effect names (infestation, wind_charging), and these names
     * become the registry paths.
     */
    public static final PotionType INFESTED_POTION = type("infestation", new PotionEffect(INFESTED, 3600));
    public static final PotionType OOZING_POTION = type("oozing", new PotionEffect(OOZING, 3600));
    public static final PotionType WEAVING_POTION = type("weaving", new PotionEffect(WEAVING, 3600));
    public static final PotionType WIND_CHARGED_POTION = type("wind_charging", new PotionEffect(WIND_CHARGED, 3600));

    private ModernEffects() {
    }

    /**
     * The same name is used as the PotionType name and as its registry path in the bratenex
     * domain, and each type wraps exactly one effect.
     */
    private static PotionType type(String name, PotionEffect effect) {
        PotionType type = new PotionType(name, new PotionEffect[]{effect});
        type.setRegistryName("bratenex", name);
        return type;
    }

    @SubscribeEvent
    public static void onPotionRegister(RegistryEvent.Register<Potion> event) {
        // The list must contain each of the thirteen effect constants, because the potion types
        // and handlers refer to these same instances.
        event.getRegistry().registerAll(
                SLOW_FALLING, DOLPHINS_GRACE, CONDUIT_POWER, BREATH_OF_THE_NAUTILUS,
                DARKNESS, INFESTED, OOZING, WEAVING, WIND_CHARGED,
                BAD_OMEN, RAID_OMEN, TRIAL_OMEN, HERO_OF_THE_VILLAGE);
    }

    @SubscribeEvent
    public static void onPotionTypeRegister(RegistryEvent.Register<PotionType> event) {
        // Runs on its own registry event. The types only hold the effect objects that were built
        // during class initialisation.
        event.getRegistry().registerAll(
                SLOW_FALLING_POTION, LONG_SLOW_FALLING_POTION, INFESTED_POTION, OOZING_POTION,
                WEAVING_POTION, WIND_CHARGED_POTION);
    }

    /** Adds the brewing recipes for the potion types. */
    public static void registerBrewing() {
        // recipes
        net.minecraft.potion.PotionHelper.func_193357_a(
                net.minecraft.init.PotionTypes.field_185233_e,
                net.minecraft.item.Item.func_150898_a(Blocks.field_150348_b), INFESTED_POTION);
        // This is not an event handler, so a caller must run registerBrewing after ModModernItems
        // has set PHANTOM_MEMBRANE and BREEZE_ROD. Every recipe except the last starts from
        // PotionTypes.field_185233_e.
        net.minecraft.potion.PotionHelper.func_193357_a(
                net.minecraft.init.PotionTypes.field_185233_e,
                net.minecraft.item.Item.func_150898_a(Blocks.field_180399_cE), OOZING_POTION);
        net.minecraft.potion.PotionHelper.func_193357_a(
                net.minecraft.init.PotionTypes.field_185233_e,
                net.minecraft.item.Item.func_150898_a(Blocks.field_150321_G), WEAVING_POTION);
        // slow falling from phantom membrane
        net.minecraft.potion.PotionHelper.func_193357_a(
                net.minecraft.init.PotionTypes.field_185233_e,
                com.bratenex.init.ModModernItems.PHANTOM_MEMBRANE, SLOW_FALLING_POTION);
        net.minecraft.potion.PotionHelper.func_193357_a(
                net.minecraft.init.PotionTypes.field_185233_e,
                com.bratenex.init.ModModernItems.BREEZE_ROD, WIND_CHARGED_POTION);
        // This recipe chains from SLOW_FALLING_POTION, so the long variant can only be brewed from
        // an existing slow falling potion.
        net.minecraft.potion.PotionHelper.func_193357_a(
                SLOW_FALLING_POTION, net.minecraft.init.Items.field_151137_ax,
                LONG_SLOW_FALLING_POTION);
    }

    // apply some of the effects behaviourally.

    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        // Runs for every living entity on every update. The checks are independent, so several
        // effects can act in the same tick.
        EntityLivingBase entity = event.getEntityLiving();

        // Slow falling: clamp downward velocity and reset fall distance.
        if (entity.func_70644_a(SLOW_FALLING) && entity.field_70181_x < -0.08) {
            // Only speeds below -0.08 are clamped: -0.5 becomes -0.08, while -0.03 or any upward
            // motion is left alone.
            entity.field_70181_x = -0.08;
            entity.field_70143_R = 0;
        }

        // Read once and shared by the two water-only effects below.
        boolean inWater = entity.func_70090_H();
        if (inWater && entity.func_70644_a(DOLPHINS_GRACE)) {
            // The 1.08 factor scales only the two horizontal fields and is applied again on each
            // tick spent in water.
            entity.field_70159_w *= 1.08;
            entity.field_70179_y *= 1.08;
        }
        // conduit/nautilus: water breathing
        if (inWater && (entity.func_70644_a(CONDUIT_POWER) || entity.func_70644_a(BREATH_OF_THE_NAUTILUS))) {
            // Either effect is enough. Outside water, this value is not refreshed.
            entity.func_70050_g(300); // refresh air supply
        }
    }

    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        // Cancelling the whole event removes the fall outcome while the effect lasts,
        // independently of the velocity clamp in onLivingUpdate.
        if (event.getEntityLiving().func_70644_a(SLOW_FALLING)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        EntityPlayer player = event.getEntityPlayer();
        if (player.func_70644_a(CONDUIT_POWER)) {
            // The multiplier is 1 + (value + 1) × 0.2, so a func_76458_c value of 0 gives 1.2 and
            // a value of 1 gives 1.4.
            int level = player.func_70660_b(CONDUIT_POWER).func_76458_c();
            float speed = event.getNewSpeed() * (1f + (level + 1) * 0.2f);
            // conduit gives aqua affinity-ish underwater boost
            if (player.func_70055_a(net.minecraft.block.material.Material.field_151586_h)) {
                // This stacks on the effect multiplier: a value of 0 gives 6 times the incoming
                // speed when the Material.field_151586_h check passes.
                speed *= 5f;
            }
            event.setNewSpeed(speed);
        }
    }

    // Infested: chance to spawn silverfish when the entity is hurt.
    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        World world = entity.field_70170_p;
        // Stops at once when field_72995_K is true, so nothing below is spawned there.
        if (world.field_72995_K) return;

        // Each hurt has a 10% chance. The loop bound is re-rolled on every pass, but the first
        // pass always runs and a third never does, so 1 or 2 silverfish appear with even odds.
        if (entity.func_70644_a(INFESTED) && world.field_73012_v.nextFloat() < 0.1F) {
            for (int i = 0; i < 1 + world.field_73012_v.nextInt(2); i++) {
                EntitySilverfish fish = new EntitySilverfish(world);
                // Each silverfish is placed at the entity's mid-height, with a random yaw from 0
                // to 360 and zero pitch.
                fish.func_70012_b(entity.field_70165_t,
                        entity.field_70163_u + entity.field_70131_O / 2.0F, entity.field_70161_v,
                        world.field_73012_v.nextFloat() * 360.0F, 0.0F);
                world.func_72838_d(fish);
            }
        }
    }

    // on death side effects:
    // oozing → slimes, weaving → cobwebs, wind charged → wind burst.
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        World world = entity.field_70170_p;
        if (world.field_72995_K) return;

        // The three effect checks are independent, so a death with several of these effects
        // triggers each of them.
        if (entity.func_70644_a(OOZING)) {
            for (int i = 0; i < 2; i++) {
                EntitySlime slime = new EntitySlime(world);
                slime.func_70012_b(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v,
                        world.field_73012_v.nextFloat() * 360.0F, 0.0F);
                world.func_72838_d(slime);
                // rewrite the stored size via NBT
                net.minecraft.nbt.NBTTagCompound tag = new net.minecraft.nbt.NBTTagCompound();
                // The tag is filled from the spawned slime first, so reading it back changes only
                // Size, which holds the size minus one. Both slimes end with size 1.
                slime.func_70014_b(tag);
                tag.func_74768_a("Size", 0);
                slime.func_70037_a(tag);
            }
        }
        if (entity.func_70644_a(WEAVING)) {
            BlockPos origin = new BlockPos(entity);
            // The bound is re-rolled on each pass: two passes always run and a third runs half the
            // time. Offsets range from -1 to 1 in x and z and from 0 to 1 upward. Picks can
            // repeat, which can leave fewer webs.
            for (int i = 0; i < 2 + world.field_73012_v.nextInt(2); i++) {
                BlockPos web = origin.func_177982_a(
                        world.field_73012_v.nextInt(3) - 1, world.field_73012_v.nextInt(2),
                        world.field_73012_v.nextInt(3) - 1);
                // A web is set only where func_175623_d holds for the spot. Other spots are
                // skipped, not retried.
                if (world.func_175623_d(web)) {
                    world.func_175656_a(web, Blocks.field_150321_G.func_176223_P());
                }
            }
        }
        if (entity.func_70644_a(WIND_CHARGED)) {
            // The burst starts at the entity's mid-height, with the dying entity as the last
            // argument. The numbers 3.0 and 1.2 are interpreted by WindBurst.
            WindBurst.burst(world, entity.field_70165_t,
                    entity.field_70163_u + entity.field_70131_O / 2.0F, entity.field_70161_v,
                    3.0, 1.2, entity);
        }
    }

    // Darkness: heavy black fog on the client.
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public static void onFogDensity(EntityViewRenderEvent.FogDensity event) {
        if (event.getEntity() instanceof EntityLivingBase
                && ((EntityLivingBase) event.getEntity()).func_70644_a(DARKNESS)) {
            // pulsing close-range fog
            float pulse = (float) (Math.sin(event.getEntity().field_70173_aa * 0.1) * 0.5 + 0.5);
            // The pulse runs from 0 to 1 with a period of about 63 ticks (2π / 0.1), so the
            // density swings between 0.15 and 0.25 under EXP fog.
            net.minecraft.client.renderer.GlStateManager.func_187430_a(
                    net.minecraft.client.renderer.GlStateManager.FogMode.EXP);
            event.setDensity(0.15F + 0.10F * pulse);
            // Forge applies the density set here only if the event is cancelled.
            event.setCanceled(true);
        }
    }

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public static void onFogColors(EntityViewRenderEvent.FogColors event) {
        if (event.getEntity() instanceof EntityLivingBase
                && ((EntityLivingBase) event.getEntity()).func_70644_a(DARKNESS)) {
            // The fog is pure black whatever the pulse, for any living view entity that has
            // DARKNESS.
            event.setRed(0.0F);
            event.setGreen(0.0F);
            event.setBlue(0.0F);
        }
    }
}
