/*
 * Client-side spear handling: stabs started by local jabs or by SpearMechanics through the
 * installed Hooks are kept as per-entity Swing state in STABS, and hit-sound times are kept per
 * entity in KINETIC_HIT_FEEDBACK. The end-of-tick handler advances and prunes both maps and eases
 * the first-person hand heights that the hand renderer interpolates. The render handlers read this
 * state to pose a held spear in first person, and on the first player render they swap in
 * spear-aware player and armor models. Input handlers turn attack presses into Jab packets while a
 * spear is held and undo the item-use slowdown. Model events wrap each spear's GUI and in-hand
 * models in a SpearModel that picks one by perspective.
 */
package com.bratenex.client;

import com.bratenex.BrateNex;
import com.bratenex.item.ModernWeapons;
import com.bratenex.item.SpearMechanics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerArmorBase;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.MovementInput;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Client-side rendering, animation and input handling for spears.
 */
@SideOnly(Side.CLIENT)
@Mod.EventBusSubscriber(modid = "bratenex", value = Side.CLIENT)
public final class SpearRender {
    static {
        // Runs when this class is initialized, so SpearMechanics can only reach these client hooks
        // after that point.
        SpearMechanics.client = new Hooks();
    }

    private SpearRender() {}

    /**
     * Per-entity stab state. animation climbs from 0 to 1 over duration ticks, and oldAnimation
     * keeps the previous tick's value for partial-tick interpolation.
     */
    public static final class Swing {
        EnumHand hand;
        int duration;
        int ticks;
        float oldAnimation;
        float animation;
        boolean active;

        /**
         * Refuses a restart while the swing is active with 0 < ticks <= duration/2. With duration
         * 10 a new stab is rejected at ticks 1 to 5 and accepted at 0 or 6 and later. The pose is
         * reset to 0 only when the swing was idle or the hand or duration changed, so a same-swing
         * restart continues from its current pose.
         */
        boolean startIfAble(EnumHand hand, int duration) {
            if (this.active && this.ticks <= this.duration / 2 && this.ticks > 0) {
                return false;
            } else {
                if (!this.active || this.hand != hand || this.duration != duration) {
                    this.oldAnimation = this.animation = 0;
                }
                this.hand = hand;
                this.duration = duration;
                this.active = true;
                this.ticks = 0;
                return true;
            }
        }

        /**
         * Trace with duration 4: each call sets animation from the pre-increment ticks, giving 0,
         * .25, .5, .75 and then 1. On the call where ticks is 5, the test 5 > 4 ends the swing and
         * zeroes animation, so a swing lasts duration + 2 calls. With duration 0 the division is
         * skipped and animation keeps its value.
         */
        void tick() {
            this.oldAnimation = this.animation;
            if (this.active) {
                if (this.duration > 0)
                    this.animation = Math.min((float) this.ticks / this.duration, 1);
                if (this.ticks++ > this.duration) {
                    this.active = false;
                    this.animation = 0;
                }
            } else {
                this.animation = 0;
            }
        }

        /**
         * When animation has dropped below oldAnimation (the end-of-swing reset or a restart), it
         * blends toward animation + 1 so the value runs on forward instead of sweeping back. For
         * example, old 0.75, new 0 and partialTicks 0.5 give 0.75 + 0.25 * 0.5 = 0.875.
         */
        float get(float partialTicks) {
            return this.animation >= this.oldAnimation
                    ? this.oldAnimation + (this.animation - this.oldAnimation) * partialTicks
                    : this.oldAnimation + (this.animation + 1 - this.oldAnimation) * partialTicks;
        }
    }

    /**
     * Keyed by entity id. Entries are created by startStab and removed only in onClientTick.
     */
    private static final Map<Integer, Swing> STABS = new HashMap<>();
    /**
     * World time of the last played hit sound, per entity id. It is read by
     * ticksSinceKineticHitFeedback and pruned after 40 ticks.
     */
    private static final Map<Integer, Long> KINETIC_HIT_FEEDBACK = new HashMap<>();

    /**
     * The result of startIfAble is ignored, so a rejected restart simply leaves the running swing
     * untouched.
     */
    static void startStab(final int entityId, final EnumHand hand, final int duration) {
        STABS.computeIfAbsent(entityId, id -> new Swing()).startIfAble(hand, duration);
    }

    /**
     * @return A Swing object if the entity is currently stabbing, and {@literal null} otherwise
     */
    @Nullable
    static Swing stab(final Entity entity) {
        final Swing swing = STABS.get(entity.func_145782_y());
        // A swing that has ended but is still kept for interpolation (active false) is reported as
        // no stab.
        return swing != null && swing.active ? swing : null;
    }

    /**
     * Returns 0 when nothing is recorded, otherwise world time minus the recorded time plus
     * partialTicks. For example, recorded 100, now 103 and partial 0.25 give 3.25.
     */
    static float ticksSinceKineticHitFeedback(Entity entity, float partialTicks) {
        final @Nullable Long last = KINETIC_HIT_FEEDBACK.get(entity.func_145782_y());
        return last == null ? 0 : entity.field_70170_p.func_82737_E() - last + partialTicks;
    }

    /**
     * Installed into SpearMechanics.client by the static block. Each method runs on the client in
     * response to SpearMechanics.
     */
    private static final class Hooks implements SpearMechanics.ClientHooks {
        @Override
        public void stab(int entityId, int duration) {
            // Stabs started this way are always recorded for the main hand.
            startStab(entityId, EnumHand.MAIN_HAND, duration);
        }

        @Override
        public void kineticHit(int entityId) {
            final Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71441_e == null)
                return;
            // Unknown ids and entities that are not EntityLivingBase are ignored, and no time is
            // recorded for them.
            final Entity entity = mc.field_71441_e.func_73045_a(entityId);
            if (!(entity instanceof EntityLivingBase))
                return;
            final long now = mc.field_71441_e.func_82737_E();
            final Long last = KINETIC_HIT_FEEDBACK.get(entityId);
            // Plays the hit sound at most once every 10 ticks per entity
            if (last == null || now - last > SpearMechanics.HIT_FEEDBACK_TICKS) {
                KINETIC_HIT_FEEDBACK.put(entityId, now);
                // The sound comes from the params of the entity's func_184607_cu stack. If that
                // stack has no params, the time is still recorded and no sound plays.
                final @Nullable SpearMechanics.Params params = SpearMechanics.params(((EntityLivingBase) entity).func_184607_cu());
                if (params != null) {
                    mc.field_71441_e.func_184134_a(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, params.hitSound(), entity.func_184176_by(), 1f, 1f, false);
                }
            }
        }

        @Override
        public void impulse(double x, double y, double z) {
            // The impulse is added to the local player's motion fields and is dropped when there
            // is no player.
            final @Nullable EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
            if (player != null) {
                player.field_70159_w += x;
                player.field_70181_x += y;
                player.field_70179_y += z;
            }
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Work is done once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        final Minecraft mc = Minecraft.func_71410_x();
        // With no world or player, both maps are emptied so entity ids from an old world do not
        // carry over.
        if (mc.field_71441_e == null || mc.field_71439_g == null) {
            STABS.clear();
            KINETIC_HIT_FEEDBACK.clear();
            return;
        }

        // While mc.func_147113_T() is true nothing advances, so swings and hand heights freeze.
        if (mc.func_147113_T()) {
            return;
        }

        final Iterator<Map.Entry<Integer, Swing>> it = STABS.entrySet().iterator();
        while (it.hasNext()) {
            final Map.Entry<Integer, Swing> entry = it.next();
            final Swing swing = entry.getValue();
            swing.tick();
            // An entry is kept while the swing is active or its oldAnimation is still nonzero.
            // That leaves one more tick for interpolation to settle, and only while the entity
            // still exists in the world.
            if ((swing.active || swing.oldAnimation != 0) && mc.field_71441_e.func_73045_a(entry.getKey()) != null) {
                continue;
            }
            it.remove();
        }

        // After removal, ticksSinceKineticHitFeedback returns 0 again for that entity and the next
        // kinetic hit always plays its sound.
        KINETIC_HIT_FEEDBACK.entrySet().removeIf(e -> mc.field_71441_e.func_82737_E() - e.getValue() > 40);

        tickHands(mc.field_71439_g);
    }

    /**
     * Hand heights run from 0 (lowered) to 1 (raised). The o-prefixed copies hold the previous
     * tick's values for interpolation in onRenderHand.
     */
    private static float mainHandHeight;
    private static float oMainHandHeight;
    private static float offHandHeight;
    private static float oOffHandHeight;
    /**
     * Stacks currently drawn in each hand. They lag behind the held stacks until the hand has
     * lowered below 0.1.
     */
    private static ItemStack mainHandItem = ItemStack.field_190927_a;
    private static ItemStack offHandItem = ItemStack.field_190927_a;
    private static int itemSwapTicker;
    private static ItemStack lastMainHand = ItemStack.field_190927_a;
    private static boolean wasUsing;

    /**
     * Called once per unpaused client tick from onClientTick, and the order of steps matters. The
     * previous heights are saved before the new step is applied, so rendering can blend between
     * them.
     */
    private static void tickHands(EntityPlayerSP player) {
        final ItemStack held = player.func_184614_ca();
        ++itemSwapTicker;

        // lastMainHand is replaced whenever func_77989_b reports a difference. The swap counter
        // restarts only when func_185132_d also fails, so smaller changes keep the swing timing.
        if (!ItemStack.func_77989_b(lastMainHand, held)) {
            if (!ItemStack.func_185132_d(lastMainHand, held)) {
                itemSwapTicker = 0;
            }
            lastMainHand = held.func_77946_l();
        }

        // Drops the using hand when the player starts using an item
        final boolean using = player.func_184587_cr();
        if (using && !wasUsing) {
            if (player.func_184600_cs() == EnumHand.MAIN_HAND) {
                mainHandHeight = 0;
            } else {
                offHandHeight = 0;
            }
        }
        wasUsing = using;

        oMainHandHeight = mainHandHeight;
        oOffHandHeight = offHandHeight;
        final ItemStack nextMain = player.func_184614_ca();
        final ItemStack nextOff = player.func_184592_cb();

        // If the held stack has the same Item as the drawn one, it is adopted at once and the hand
        // is not lowered.
        if (mainHandItem.func_77973_b() == nextMain.func_77973_b()) {
            mainHandItem = nextMain;
        }

        if (offHandItem.func_77973_b() == nextOff.func_77973_b()) {
            offHandItem = nextOff;
        }

        // attackAnim is (itemSwapTicker + 1) / func_184818_cX() clamped to [0, 1], and the main
        // target is its cube. With ticker 4 and divisor 10 it is 0.5, giving a target of 0.125.
        // The target is 0 while a different stack is drawn, compared by reference, so the hand
        // drops first.
        final float attackAnim = MathHelper.func_76131_a((itemSwapTicker + 1.0F) / player.func_184818_cX(), 0, 1);
        final float mainTarget = mainHandItem != nextMain ? 0 : attackAnim * attackAnim * attackAnim;
        final float offTarget = offHandItem != nextOff ? 0 : 1;
        // Each tick moves a height by at most 0.4, so rising from 0 to 1 takes three ticks: 0.4,
        // 0.8, then 1.0.
        mainHandHeight += MathHelper.func_76131_a(mainTarget - mainHandHeight, -0.4f, 0.4f);
        offHandHeight += MathHelper.func_76131_a(offTarget - offHandHeight, -0.4f, 0.4f);

        // Once the hand is nearly down, the drawn stack switches so the new item rises into view.
        if (mainHandHeight < 0.1f) {
            mainHandItem = nextMain;
        }

        if (offHandHeight < 0.1f) {
            offHandItem = nextOff;
        }
    }

    @SubscribeEvent
    public static void onMouseInput(InputEvent.MouseInputEvent event) {
        handleAttackKey();
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.KeyInputEvent event) {
        handleAttackKey();
    }

    private static void handleAttackKey() {
        // Consumes the attack key while a spear is held and jabs instead
        Minecraft mc = Minecraft.func_71410_x();
        // This only acts when mc.field_71462_r is null and the main-hand Item is a spear.
        // Otherwise attack input passes through untouched.
        if (mc.field_71439_g != null && mc.field_71462_r == null
                && mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ModernWeapons.Spear) {
            KeyBinding attack = mc.field_71474_y.field_74312_F;
            // Drains every queued press. Presses made while an item is in use are consumed without
            // a jab.
            while (attack.func_151468_f()) {
                if (!mc.field_71439_g.func_184587_cr()) {
                    jab(mc, mc.field_71439_g);
                }
            }
            // Forces the binding's pressed state off, so code that checks the key later this tick
            // does not see it held.
            if (attack.func_151470_d()) {
                KeyBinding.func_74510_a(attack.func_151463_i(), false);
            }
        }
    }

    private static void jab(final Minecraft mc, final EntityPlayerSP player) {
        final @Nullable SpearMechanics.Params params = SpearMechanics.params(player.func_184614_ca());
        // Returns unless the stack has spear params, func_175149_v() is false and func_184825_o(0)
        // is at least 1. The negated "< 1" test also rejects NaN.
        if (!(params != null && !player.func_175149_v() && !(player.func_184825_o(0) < 1))) {
            return;
        }

        // Actually attack
        SpearMechanics.CHANNEL.sendToServer(new SpearMechanics.Jab(player.field_71071_by.field_70461_c));

        // Do some basic client prediction
        player.func_184821_cY();
        // If a stab for this entity arrives through Hooks.stab during the first half of this
        // swing, startIfAble rejects it, so the local prediction is not restarted.
        startStab(player.func_145782_y(), EnumHand.MAIN_HAND, SpearMechanics.swingDuration(player, params));
        player.field_70170_p.func_184148_a(player, player.field_70165_t, player.field_70163_u, player.field_70161_v, params.attackSound(), player.func_184176_by(), 1f, 1f);
    }

    @SubscribeEvent
    public static void onInputUpdate(InputUpdateEvent event) {
        if (!(event.getEntityPlayer() instanceof EntityPlayerSP))
            return;
        final EntityPlayerSP player = (EntityPlayerSP) event.getEntityPlayer();
        // Undoes the item-use slowdown while a spear is in use and allows sprinting
        if (player.func_184587_cr() && !player.func_184218_aH() && player.func_184607_cu().func_77973_b() instanceof ModernWeapons.Spear) {
            final MovementInput input = event.getMovementInput();
            // Dividing by 0.2 reverses the 0.2 scale, so a strafe value of 0.2 becomes 1.0. This
            // only happens while a spear is in use and the player is not riding (func_184218_aH
            // false).
            input.field_78902_a /= 0.2f;
            input.field_192832_b /= 0.2f;
            final boolean canSprint = player.func_71024_bL().func_75116_a() > 6 || player.field_71075_bZ.field_75101_c;
            if (!player.func_70051_ag() && input.field_192832_b * 0.2f >= 0.8f && canSprint && !player.func_70644_a(MobEffects.field_76440_q) && Minecraft.func_71410_x().field_71474_y.field_151444_V.func_151470_d()) {
                player.func_70031_b(true);
            }
        }
    }

    @SubscribeEvent
    public static void onRenderHand(RenderSpecificHandEvent event) {
        final ItemStack stack = event.getItemStack();
        final @Nullable SpearMechanics.Params params = SpearMechanics.params(stack);

        final Minecraft mc = Minecraft.func_71410_x();
        final EntityPlayerSP player = mc.field_71439_g;
        if (params == null || player == null)
            return;

        // Only stacks with spear params reach here. Everything else returns above and keeps the
        // default hand rendering.
        event.setCanceled(true);
        final EnumHand hand = event.getHand();
        final boolean mainHand = hand == EnumHand.MAIN_HAND;
        // The off hand draws on the side opposite func_184591_cq().
        final EnumHandSide side = mainHand ? player.func_184591_cq() : player.func_184591_cq().func_188468_a();

        final boolean right = side == EnumHandSide.RIGHT;
        // invert mirrors every x offset, so the right hand sits at 0.56 and the left at -0.56.
        final int invert = right ? 1 : -1;
        final float partialTicks = event.getPartialTicks();

        // This push is paired with the pop at the end. Every path below reaches it, so the matrix
        // stack stays balanced.
        GlStateManager.func_179094_E();

        if (player.func_184587_cr() && player.func_184605_cv() > 0 && player.func_184600_cs() == hand) {
            GlStateManager.func_179109_b(((float) invert) * 0.56f, -0.52f, -0.72f);
            // Example: if USE_DURATION were 20, with 15 ticks remaining and partialTicks 0.5,
            // timeHeld is 20 - 15.5 = 4.5.
            final float timeHeld = SpearMechanics.USE_DURATION - (player.func_184605_cv() - partialTicks + 1f);
            SpearAnimations.firstPersonUse(ticksSinceKineticHitFeedback(player, partialTicks), timeHeld, invert, params);
        } else {
            final float height = mainHand
                    ? oMainHandHeight + (mainHandHeight - oMainHandHeight) * partialTicks
                    : oOffHandHeight + (offHandHeight - oOffHandHeight) * partialTicks;
            // At height 1 there is no extra offset. At height 0 the arm drops by 1.95 * 0.6 =
            // 1.17.
            final float inverseArmHeight = 1.95f * (1f - height);
            GlStateManager.func_179109_b(((float) invert) * 0.56f, -0.52f + inverseArmHeight * -0.6f, -0.72f);

            final @Nullable Swing stab = stab(player);
            if (stab != null) {
                // A stab on the other hand leaves this hand unposed, and the vanilla swing is not
                // used for it either.
                if (stab.hand == hand) {
                    SpearAnimations.firstPersonAttack(stab.get(partialTicks), invert);
                }
            } else {
                final float swingProgress = event.getSwingProgress();
                if (swingProgress > 0f) {
                    SpearAnimations.firstPersonWhack(swingProgress, invert);
                }
            }
        }

        // Renders the held item
        mc.func_175597_ag().func_187462_a(
                player,
                stack,
                right ? ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND : ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND,
                !right
        );

        // Restores the matrix pushed above.
        GlStateManager.func_179121_F();
    }

    // True while a player is being rendered
    private static boolean renderingPlayer;

    static boolean isRenderingPlayer() {
        return renderingPlayer;
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        // The swap happens once, on the first player render. The skin map key "slim" selects the
        // slim arm model.
        if (!modelsInstalled) {
            modelsInstalled = true;
            for (final Map.Entry<String, RenderPlayer> entry : Minecraft.func_71410_x().func_175598_ae().getSkinMap().entrySet()) {
                installModels(entry.getValue(), "slim".equals(entry.getKey()));
            }
        }
        renderingPlayer = true;
    }

    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        renderingPlayer = false;
    }

    /**
     * Set once the spear player models have been installed
     */
    private static boolean modelsInstalled;

    /**
     * @param renderer A player renderer
     */
    private static void installModels(RenderPlayer renderer, boolean slim) {
        try {
            // Sets the player to use the spear model
            if (!(renderer.func_177087_b() instanceof SpearAnimations.SpearModelPlayer)) {
                ReflectionHelper.setPrivateValue(RenderLivingBase.class, renderer, new SpearAnimations.SpearModelPlayer(renderer.func_177087_b(), slim), "mainModel", "field_77045_g");
            }

            // Replaces the armor models with spear-aware biped models
            final List<LayerRenderer<?>> layers = ReflectionHelper.getPrivateValue(RenderLivingBase.class, renderer, "layerRenderers", "field_177097_h");
            for (LayerRenderer<?> layer : layers) {
                if (layer instanceof LayerBipedArmor) {
                    // Leggings get a SpearModelBiped built with 0.5 and the main armor layer one
                    // built with 1.
                    ReflectionHelper.setPrivateValue(LayerArmorBase.class, (LayerArmorBase<?>) layer, new SpearAnimations.SpearModelBiped(0.5f), "modelLeggings", "field_177189_c");
                    ReflectionHelper.setPrivateValue(LayerArmorBase.class, (LayerArmorBase<?>) layer, new SpearAnimations.SpearModelBiped(1f), "modelArmor", "field_177186_d");
                }
            }
        } catch (RuntimeException e) {
            // Any runtime failure is logged. modelsInstalled is already true at this point, so the
            // install is not retried.
            BrateNex.LOGGER.warn("Could not install the spear player models", e);
        }
    }

    private static ResourceLocation inHandModel(Item item) {
        final ResourceLocation name = item.getRegistryName();
        // The namespace stays the same and "_in_hand" is appended to the path, e.g.
        // "bratenex:iron_spear" becomes "bratenex:iron_spear_in_hand".
        return new ResourceLocation(name.func_110624_b(), name.func_110623_a() + "_in_hand");
    }

    @SubscribeEvent
    public static void onModelRegister(ModelRegistryEvent event) {
        // Registers the in-hand model variant of each spear, in addition to the GUI variant
        for (Item item : ForgeRegistries.ITEMS) {
            if (item instanceof ModernWeapons.Spear) {
                ModelBakery.registerItemVariants(item, inHandModel(item));
            }
        }
    }

    @SubscribeEvent
    public static void onModelBake(ModelBakeEvent event) {
        // Connect up the submodels
        for (Item item : ForgeRegistries.ITEMS) {
            if (item instanceof ModernWeapons.Spear) {
                ModelResourceLocation guiLocation = new ModelResourceLocation(item.getRegistryName(), "inventory");
                final IBakedModel gui = event.getModelRegistry().func_82594_a(guiLocation);
                final IBakedModel hand = event.getModelRegistry().func_82594_a(new ModelResourceLocation(inHandModel(item), "inventory"));
                // If either model is missing, the original GUI model stays registered unchanged.
                if (gui != null && hand != null)
                    event.getModelRegistry().func_82595_a(guiLocation, new SpearModel(gui, hand));
            }
        }
    }

    // Uses the GUI model in inventories, on the ground and in frames, and the in-hand model elsewhere
    private static final class SpearModel implements IBakedModel {
        private final IBakedModel gui;
        private final IBakedModel hand;

        SpearModel(IBakedModel gui, IBakedModel hand) {
            this.gui = gui;
            this.hand = hand;
        }

        @Override
        public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
            return this.gui.func_188616_a(state, side, rand);
        }

        @Override
        public boolean func_177555_b() {
            return this.gui.func_177555_b();
        }

        @Override
        public boolean func_177556_c() {
            return this.gui.func_177556_c();
        }

        public boolean func_188618_c() {
            // Always false, whatever the wrapped models report.
            return false;
        }

        @Override
        public TextureAtlasSprite func_177554_e() {
            return this.gui.func_177554_e();
        }

        @Override
        public ItemCameraTransforms func_177552_f() {
            return this.gui.func_177552_f();
        }

        @Override
        public ItemOverrideList func_188617_f() {
            // Returns the shared field_188022_a list, so the GUI model's own overrides are never
            // consulted.
            return ItemOverrideList.field_188022_a;
        }

        @Override
        public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType type) {
            // GUI, ground and framed items use the GUI model. Every other perspective, including
            // NONE and any value not listed, uses the in-hand model.
            switch (type) {
                case GUI:
                case GROUND:
                case FIXED:
                    return this.gui.handlePerspective(type);
                case THIRD_PERSON_RIGHT_HAND:
                case FIRST_PERSON_RIGHT_HAND:
                case THIRD_PERSON_LEFT_HAND:
                case FIRST_PERSON_LEFT_HAND:
                case NONE:
                default:
                    return this.hand.handlePerspective(type);
            }
        }
    }
}
