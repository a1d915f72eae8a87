/*
 * Named sets of blocks that count as soil, each given as registry names and tested against a block
 * state's block. The names resolve to blocks on the first test call and stay cached, so the first
 * test must come after block registration or late names stay missing for good.
 */
package com.bratenex.blocks.modern;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public enum Soils implements Predicate<IBlockState> {
	DIRT("minecraft:grass", "minecraft:dirt", "minecraft:farmland", "minecraft:mycelium",
			"bratenex:moss_block", "bratenex:pale_moss_block", "bratenex:rooted_dirt", "bratenex:mud"),
	DRY("minecraft:grass", "minecraft:dirt", "minecraft:farmland", "minecraft:sand",
			"minecraft:hardened_clay", "minecraft:stained_hardened_clay",
			"bratenex:moss_block", "bratenex:rooted_dirt", "bratenex:mud"),
	NETHER("minecraft:netherrack", "minecraft:soul_sand", "minecraft:mycelium", "minecraft:grass", "minecraft:dirt", "minecraft:farmland",
			"bratenex:crimson_nylium", "bratenex:warped_nylium", "bratenex:soul_soil",
			"bratenex:moss_block", "bratenex:rooted_dirt", "bratenex:mud"),
	AZALEA("minecraft:grass", "minecraft:dirt", "minecraft:farmland", "minecraft:clay",
			"bratenex:moss_block", "bratenex:pale_moss_block", "bratenex:rooted_dirt", "bratenex:mud"),
	CACTUS("minecraft:cactus", "minecraft:farmland");

	private final String[] names;
	/**
	 * Null until the first test call fills it.
	 */
	private Set<Block> blocks;

	Soils(String... names) {
		this.names = names;
	}

	@Override
	public boolean test(IBlockState state) {
		// Names that fail to resolve, or resolve to a block registered under a different name, are
		// dropped, so such an entry never matches.
		if (blocks == null) {
			Set<Block> set = new HashSet<>();
			for (String name : names) {
				Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(name));
				if (block != null && block.getRegistryName().toString().equals(name))
					set.add(block);
			}
			blocks = set;
		}
		return blocks.contains(state.func_177230_c());
	}
}
