/*
 * Compass items whose "angle" model property points the needle at a block position stored in the
 * stack's NBT as TargetX, TargetY, TargetZ and TargetDim. target reads that position and setTarget
 * writes it. The property getter turns it into an eased rotation each world tick. The recovery
 * variant also copies its holder's last death position from persisted player data into the stack
 * on the server, so its needle follows the latest death. Without a stored target in the current
 * dimension the needle spins.
 */
package com.bratenex.item;

import com.bratenex.ModCreativeTab;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItemFrame;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A compass pointing at a stored world position. The recovery variant tracks the
 * player's own last death, read from the player's persisted NBT.
 */
public class ItemModernCompass extends Item {

	/** Key of the last-death compound in the player's persisted NBT. */
	public static final String DEATH_TAG = "BrateNexLastDeath";

	/**
	 * Switches stack size, last-death syncing and glint behaviour.
	 */
	private final boolean recovery;

	public ItemModernCompass(String name, boolean recovery) {
		this.recovery = recovery;
		func_77655_b("bratenex." + name);
		setRegistryName("bratenex", name);
		func_77637_a(ModCreativeTab.MAIN);
		func_77625_d(recovery ? 64 : 1);
		// One getter object exists per item, so its client-side rotation and lastTick are shared
		// by every stack of this item that is rendered.
		func_185043_a(new ResourceLocation("angle"), new IItemPropertyGetter() {
			@SideOnly(Side.CLIENT)
			private double rotation;
			@SideOnly(Side.CLIENT)
			private long lastTick;

			@Override
			@SideOnly(Side.CLIENT)
			public float func_185085_a(ItemStack stack, @Nullable World world, @Nullable EntityLivingBase entity) {
				// The requester is the holding entity, or else the item frame showing the stack;
				// with neither, the angle is 0.
				Object requester = entity != null ? entity : stack.func_82836_z();
				if (requester == null) {
					return 0;
				}
				if (world == null) {
					world = ((Entity) requester).field_70170_p;
				}
				BlockPos target = target(stack, world);
				// Without a target the needle spins randomly; otherwise it turns toward the target.
				double angle;
				if (target == null) {
					angle = Math.random();
				} else {
					// Item frames have no free yaw, so the frame's horizontal facing index times
					// 90 degrees is used.
					double yaw = requester instanceof EntityItemFrame
							? (double) (((EntityItemFrame) requester).field_174860_b.func_176736_b() * 90)
							: ((Entity) requester).field_70177_z;
					// Yaw is converted to turns in [0, 1); for example, -90 degrees becomes -0.25,
					// then 0.75.
					yaw = MathHelper.func_191273_b(yaw / 360.0, 1.0);
					// atan2 of the Z and X offsets to the block centre, divided by 2π, gives the
					// target direction in turns.
					double toTarget = Math.atan2(target.func_177952_p() + 0.5 - ((Entity) requester).field_70161_v,
							target.func_177958_n() + 0.5 - ((Entity) requester).field_70165_t) / (Math.PI * 2);
					// With yaw 0 and the target straight along +Z, toTarget is 0.25 and angle is
					// 0.5 - (0 - 0.25 - 0.25) = 1.0, which equals 0 once wrapped.
					angle = 0.5 - (yaw - 0.25 - toTarget);
				}
				// Ease the needle toward the angle once per world tick.
				if (world.func_82737_E() != lastTick) {
					lastTick = world.func_82737_E();
					// Shortest signed difference in [-0.5, 0.5): from rotation 0.9 to angle 0.1 it
					// gives +0.2, so the needle crosses 0 instead of swinging back 0.8.
					double delta = MathHelper.func_191273_b(angle - rotation + 0.5, 1.0) - 0.5;
					// Moves 30% of the way per tick; 0.9 plus 0.2 times 0.3 gives 0.96.
					rotation = MathHelper.func_191273_b(rotation + delta * 0.3, 1.0);
				}
				return MathHelper.func_188207_b((float) rotation, 1.0F);
			}
		});
	}

	@Nullable
	public static BlockPos target(ItemStack stack, World world) {
		// Returns null when there is no tag or no TargetX, or when the stored dimension differs; a
		// missing TargetDim reads as 0.
		NBTTagCompound tag = stack.func_77978_p();
		if (tag == null || !tag.func_74764_b("TargetX") || tag.func_74762_e("TargetDim") != world.field_73011_w.getDimension()) {
			return null;
		}
		return new BlockPos(tag.func_74762_e("TargetX"), tag.func_74762_e("TargetY"), tag.func_74762_e("TargetZ"));
	}

	public static void setTarget(ItemStack stack, BlockPos pos, int dimension) {
		// Reuses the existing compound so any other keys on the stack are kept.
		NBTTagCompound tag = stack.func_77942_o() ? stack.func_77978_p() : new NBTTagCompound();
		tag.func_74768_a("TargetX", pos.func_177958_n());
		tag.func_74768_a("TargetY", pos.func_177956_o());
		tag.func_74768_a("TargetZ", pos.func_177952_p());
		tag.func_74768_a("TargetDim", dimension);
		stack.func_77982_d(tag);
	}

	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {
		// Runs only for recovery compasses, on the server, in a player's inventory, and on world
		// ticks that are multiples of 20.
		if (!recovery || world.field_72995_K || !(entity instanceof EntityPlayer) || world.func_82737_E() % 20 != 0) {
			return;
		}
		// The player's persisted compound is read; no death record means the stored target is left
		// as it is.
		NBTTagCompound data = entity.getEntityData().func_74775_l(EntityPlayer.PERSISTED_NBT_TAG);
		if (!data.func_74764_b(DEATH_TAG)) {
			return;
		}
		NBTTagCompound death = data.func_74775_l(DEATH_TAG);
		BlockPos pos = new BlockPos(death.func_74762_e("X"), death.func_74762_e("Y"), death.func_74762_e("Z"));
		int dim = death.func_74762_e("Dim");
		NBTTagCompound tag = stack.func_77978_p();
		// Rewrites only when some field differs; the TargetX presence check catches a death at X
		// 0, which would otherwise match a missing key's default 0.
		if (tag == null || tag.func_74762_e("TargetX") != pos.func_177958_n() || tag.func_74762_e("TargetY") != pos.func_177956_o()
				|| tag.func_74762_e("TargetZ") != pos.func_177952_p() || tag.func_74762_e("TargetDim") != dim || !tag.func_74764_b("TargetX")) {
			setTarget(stack, pos, dim);
		}
	}

	@Override
	public boolean func_77636_d(ItemStack stack) {
		// The plain compass always glints; the recovery one glints only when the base item says
		// so.
		return !recovery || super.func_77636_d(stack);
	}
}
