/*
 * Groups the item subclasses of the mod. Each one overrides item hooks for eating, drinking,
 * planting, holding use, armor ticks or riding. named gives an item the shared unlocalized name,
 * registry name and creative tab and returns it for chaining. Several classes start a held use
 * with setActiveHand and do their effect when the use finishes. Server-only work such as placing
 * blocks, applying effects and boosting mounts is guarded by the world's remote flag.
 */
package com.bratenex.item;

import com.bratenex.ModCreativeTab;
import com.bratenex.effect.ModernEffects;
import com.bratenex.entity.mob.LandMobs;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemEgg;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemRecord;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Item classes: food, music discs, instruments, armor, and tools. */
public final class ModernItems {

	private ModernItems() {
	}

	/**
	 * Sets name, registry name and tab but not stack size, which each caller sets itself.
	 * FungusOnAStick repeats these steps inline instead.
	 */
	static <T extends Item> T named(T item, String name) {
		item.func_77655_b("bratenex." + name);
		item.setRegistryName("bratenex", name);
		item.func_77637_a(ModCreativeTab.MAIN);
		return item;
	}

	/** A music disc registered as {@code bratenex:music_disc_<song>}. */
	public static class Disc extends ItemRecord {
		public Disc(String song, SoundEvent sound) {
			// Record name bratenex_<song>, registry name music_disc_<song>.
			super("bratenex_" + song, sound);
			named(this, "music_disc_" + song);
		}
	}

	public static class Food extends ItemFood {

		/**
		 * Null means plain food. Otherwise this item is handed back after eating, like a bowl or
		 * bottle.
		 */
		@Nullable
		private Item container;
		private boolean drink;

		public Food(String name, int hunger, float saturation) {
			super(hunger, saturation, false);
			named(this, name);
		}

		/**
		 * Limits the stack to one when the food leaves a container. Returns this so it chains
		 * after the constructor.
		 */
		public Food container(Item container) {
			this.container = container;
			func_77625_d(1);
			return this;
		}

		public Food drink() {
			this.drink = true;
			return this;
		}

		@Override
		public EnumAction func_77661_b(ItemStack stack) {
			return drink ? EnumAction.DRINK : EnumAction.EAT;
		}

		/**
		 * The superclass consumes one item first. An emptied stack is replaced in hand by the
		 * container. Otherwise a player gets the container in their inventory, or dropped when it
		 * is full, and non-player eaters get none.
		 */
		@Override
		public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) {
			ItemStack rest = super.func_77654_b(stack, world, entity);
			if (container == null) {
				return rest;
			}
			if (rest.func_190926_b()) {
				return new ItemStack(container);
			}
			if (entity instanceof EntityPlayer && !((EntityPlayer) entity).field_71071_by.func_70441_a(new ItemStack(container))) {
				((EntityPlayer) entity).func_71019_a(new ItemStack(container), false);
			}
			return rest;
		}
	}

	/** Food that plants a block when used on the top face of a block, or on the bottom face for ceiling plants. */
	public static class PlantingFood extends Food {

		private final Supplier<Block> plant;
		private final boolean ceiling;

		public PlantingFood(String name, int hunger, float saturation, Supplier<Block> plant, boolean ceiling) {
			super(name, hunger, saturation);
			this.plant = plant;
			this.ceiling = ceiling;
		}

		@Override
		public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand,
				EnumFacing facing, float hitX, float hitY, float hitZ) {
			ItemStack stack = player.func_184586_b(hand);
			// Only the top face counts for ground plants and only the bottom face for ceiling
			// plants; other faces fall through to normal eating.
			if (facing != (ceiling ? EnumFacing.DOWN : EnumFacing.UP)) {
				return EnumActionResult.PASS;
			}
			BlockPos target = pos.func_177972_a(facing);
			Block block = plant.get();
			// Needs edit permission on the target, an empty target position, and the plant's own
			// placement check there.
			if (player.func_175151_a(target, facing, stack) && world.func_175623_d(target) && block.func_176196_c(world, target)) {
				// Placing and consuming happen on the server only, while the sound and SUCCESS
				// result happen on both sides.
				if (!world.field_72995_K) {
					world.func_180501_a(target, block.func_176223_P(), 11);
					if (!player.field_71075_bZ.field_75098_d) {
						stack.func_190918_g(1);
					}
				}
				world.func_184133_a(player, target, SoundEvents.field_187577_bU, SoundCategory.BLOCKS, 1, 0.8f);
				return EnumActionResult.SUCCESS;
			}
			return EnumActionResult.PASS;
		}
	}

	/** A drinkable bad omen; the amplifier, 0 through 4, is stored in the stack. */
	public static class OminousBottle extends Item {

		public OminousBottle(String name) {
			named(this, name);
		}

		@Override
		public int func_77626_a(ItemStack stack) {
			// Drinking takes 32 ticks before the finish handler runs.
			return 32;
		}

		@Override
		public EnumAction func_77661_b(ItemStack stack) {
			return EnumAction.DRINK;
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
			player.func_184598_c(hand);
			return new ActionResult<>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
		}

		@Override
		public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) {
			if (!world.field_72995_K) {
				// A stored amplifier is clamped to 0 to 4: 7 becomes 4, -1 becomes 0, and a stack
				// without a tag gives 0.
				int amplifier = stack.func_77942_o() ? Math.max(0, Math.min(4, stack.func_77978_p().func_74762_e("Amplifier"))) : 0;
				// 20 × 60 × 100 = 120000 ticks, which is 100 minutes at 20 ticks per second.
				entity.func_70690_d(new PotionEffect(ModernEffects.BAD_OMEN, 20 * 60 * 100, amplifier, false, true));
			}
			// Creative players keep the bottle; the same, possibly emptied, stack is returned.
			if (!(entity instanceof EntityPlayer) || !((EntityPlayer) entity).field_71075_bZ.field_75098_d) {
				stack.func_190918_g(1);
			}
			return stack;
		}
	}

	/** A spyglass; plays a sound when use starts and when it stops. */
	public static class Spyglass extends Item {

		public Spyglass(String name) {
			named(this, name);
			func_77625_d(1);
		}

		@Override
		public int func_77626_a(ItemStack stack) {
			// Use can last up to 1200 ticks before the finish handler stops it.
			return 1200;
		}

		@Override
		public EnumAction func_77661_b(ItemStack stack) {
			return EnumAction.NONE;
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
			player.func_184185_a(ModernSounds.SPYGLASS_USE, 1, 1);
			player.func_184598_c(hand);
			return new ActionResult<>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
		}

		@Override
		public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
			// Early release and a full-length use both play the stop sound, so it is heard however
			// the use ends.
			entity.func_184185_a(ModernSounds.SPYGLASS_STOP, 1, 1);
		}

		@Override
		public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) {
			entity.func_184185_a(ModernSounds.SPYGLASS_STOP, 1, 1);
			return stack;
		}
	}

	/** Eight goat horn instruments in one item; metadata picks the instrument. */
	public static class GoatHorn extends Item {

		/**
		 * Metadata indexes this array and ModernSounds.GOAT_HORN alike, so both must keep the same
		 * order and the sound array needs at least eight entries.
		 */
		public static final String[] INSTRUMENTS = {"ponder", "sing", "seek", "feel", "admire", "call", "yearn", "dream"};

		public GoatHorn(String name) {
			named(this, name);
			func_77625_d(1);
			func_77627_a(true);
		}

		@Override
		public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
			if (func_194125_a(tab)) {
				// Lists one stack per instrument, with metadata 0 to 7.
				for (int i = 0; i < INSTRUMENTS.length; ++i) {
					items.add(new ItemStack(this, 1, i));
				}
			}
		}

		@Override
		public int func_77626_a(ItemStack stack) {
			return 140;
		}

		@Override
		public EnumAction func_77661_b(ItemStack stack) {
			return EnumAction.BOW;
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
			ItemStack stack = player.func_184586_b(hand);
			// floorMod keeps any metadata in range: 10 gives 2 ("seek") and -1 gives 7 ("dream").
			int variant = Math.floorMod(stack.func_77960_j(), INSTRUMENTS.length);
			// A null player means the sound also goes to the user; volume 16 widens how far it
			// carries.
			world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, ModernSounds.GOAT_HORN[variant],
					SoundCategory.RECORDS, 16, 1);
			// Cooldown equals the 140-tick use duration, so the horn can't be replayed mid-sound.
			player.func_184811_cZ().func_185145_a(this, 140);
			player.func_184598_c(hand);
			return new ActionResult<>(EnumActionResult.SUCCESS, stack);
		}

		@Override
		@SideOnly(Side.CLIENT)
		public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
			String key = "instrument.minecraft." + INSTRUMENTS[Math.floorMod(stack.func_77960_j(), INSTRUMENTS.length)] + "_goat_horn";
			tooltip.add(TextFormatting.GRAY + I18n.func_74838_a(key));
		}
	}

	/** A helmet that gives water breathing while its wearer is out of water. */
	public static class TurtleHelmet extends ItemArmor {

		public TurtleHelmet(String name, ArmorMaterial material) {
			super(material, 0, EntityEquipmentSlot.HEAD);
			named(this, name);
		}

		@Override
		public void onArmorTick(World world, EntityPlayer player, ItemStack stack) {
			// Only on the server and only while the wearer is out of water.
			if (!world.field_72995_K && !player.func_70055_a(Material.field_151586_h)) {
				PotionEffect effect = player.func_70660_b(MobEffects.field_76427_o);
				// Refreshed whenever under 200 ticks remain, so after entering water about 10
				// seconds of breathing remain.
				if (effect == null || effect.func_76459_b() < 200) {
					player.func_70690_d(new PotionEffect(MobEffects.field_76427_o, 200, 0, false, false));
				}
			}
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type) {
			// Every stack and slot uses the same texture.
			return "bratenex:textures/models/armor/turtle_layer_1.png";
		}
	}

	/** Boosts a ridden strider at the cost of durability; when it breaks, a fishing rod is left. */
	public static class FungusOnAStick extends Item {

		public FungusOnAStick(String name) {
			func_77655_b("bratenex." + name);
			setRegistryName("bratenex", name);
			func_77637_a(ModCreativeTab.MAIN);
			func_77625_d(1);
			// 100 uses of damage before it turns into a fishing rod.
			func_77656_e(100);
		}

		@Override
		public boolean func_77662_d() {
			return true;
		}

		@Override
		public boolean func_77629_n_() {
			return true;
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
			ItemStack stack = player.func_184586_b(hand);
			// Clients pass and the server alone decides whether a boost happens.
			if (world.field_72995_K) {
				return new ActionResult<>(EnumActionResult.PASS, stack);
			}
			if (player.func_184218_aH() && player.func_184187_bx() instanceof LandMobs.Strider) {
				LandMobs.Strider strider = (LandMobs.Strider) player.func_184187_bx();
				// Durability is spent only when the strider can be steered and boost() reports
				// success.
				if (strider.func_82171_bF() && strider.boost()) {
					stack.func_77972_a(1, player);
					// Damage that breaks the item empties the stack; the returned fishing rod
					// carries over the old tag.
					if (stack.func_190926_b()) {
						ItemStack rod = new ItemStack(Items.field_151112_aM);
						rod.func_77982_d(stack.func_77978_p());
						return new ActionResult<>(EnumActionResult.SUCCESS, rod);
					}
					return new ActionResult<>(EnumActionResult.SUCCESS, stack);
				}
			}
			// Reached when the player isn't riding a strider or the boost fails, and the result is
			// PASS.
			player.func_71029_a(StatList.func_188057_b(this));
			return new ActionResult<>(EnumActionResult.PASS, stack);
		}
	}

	public static class Egg extends ItemEgg {
		/**
		 * Only naming is added; throwing comes from ItemEgg.
		 */
		public Egg(String name) {
			named(this, name);
		}
	}
}
