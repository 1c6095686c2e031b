/*
 * Starts the mod once through EasyMinerExample.start, then checks its behaviour by building small
 * block worlds, breaking one block at x 0, z 0 as a player with a chosen tool, facing and sneak
 * state, and reading the world's drop list and the blocks left behind. The tests cover the data
 * generator's output, which plane area mining takes for each facing, which blocks it skips, when
 * it keeps to the target alone, and how far tree felling reaches.
 */
package com.example.easyminer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.example.easyminer.example.EasyMinerExample;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;

class EasyMinerModTest {

	static final String PICKAXE = "mineable/pickaxe";
	static final class_2680 LOG = new class_2680("log", 2.0F, Set.of(class_3481.field_15475));
	static final class_2680 LEAVES = new class_2680("leaves", 0.2F, Set.of(class_3481.field_15503));
	/**
	 * Set once for the whole class, because BEFORE is a static list that keeps any listener each
	 * run of start registers.
	 */
	static List<?> packs;

	@BeforeAll
	static void load() throws Exception {
		packs = EasyMinerExample.start().packs;
	}

	static class_3218 mine(class_3218 world, String tool, float yaw, float pitch, boolean sneaking, int y) {
		world.tryBreakBlock(new class_3222(new class_1799(tool), yaw, pitch, sneaking), new class_2338(0, y, 0));
		return world;
	}

	static class_3218 stoneCube() {
		class_3218 world = new class_3218();
		world.fill(new class_2680("stone", 1.5F, Set.of(PICKAXE)), -1, -1, -1, 1, 1, 1);
		return world;
	}

	@Test
	void dataGeneratorMakesOneEmptyPack() {
		// One pack, and it holds no providers.
		assertEquals(List.of(List.of()), packs);
	}

	// Any other plane would take the block at x, y, z.
	@ParameterizedTest
	@CsvSource({"0, 0, 0, 0, 1", "-90, 0, 1, 0, 0", "90, 0, 1, 0, 0", "0, 70, 0, 1, 0", "0, -70, 0, 1, 0"})
	void areaMiningBreaksThePlaneFacingThePlayer(float yaw, float pitch, int x, int y, int z) {
		class_3218 world = mine(stoneCube(), PICKAXE, yaw, pitch, false, 0);
		// Nine is the 3x3 plane through the origin at right angles to the view. Yaw 0 takes the
		// plane z = 0, so (0, 0, 1) stays, and pitch 70 takes y = 0, so (0, 1, 0) stays.
		assertEquals(9, world.drops.size());
		assertEquals("stone", world.method_8320(new class_2338(x, y, z)).name());
	}

	@Test
	void areaMiningLeavesUnbreakableAndWrongToolBlocks() {
		class_3218 world = stoneCube();
		// Bedrock with hardness -1 at (1, 0, 0) and dirt without the pickaxe tag at (-1, 0, 0)
		// both lie in the plane z = 0, so 9 - 2 = 7.
		world.fill(new class_2680("bedrock", -1.0F, Set.of(PICKAXE)), 1, 0, 0, 1, 0, 0);
		world.fill(new class_2680("dirt", 0.5F, Set.of()), -1, 0, 0, -1, 0, 0);
		assertEquals(7, mine(world, PICKAXE, 0, 0, false, 0).drops.size());
	}

	@ParameterizedTest
	@CsvSource({"true, mineable/pickaxe", "false, mineable/shovel"})
	void sneakingOrAWrongToolBreaksTheTargetOnly(boolean sneaking, String target) {
		class_3218 world = stoneCube();
		world.fill(new class_2680("target", 1, Set.of(target)), 0, 0, 0, 0, 0, 0);
		// The single drop is the target itself, which the world breaks whenever no listener
		// cancels the break.
		assertEquals(1, mine(world, PICKAXE, 0, 0, sneaking, 0).drops.size());
	}

	@Test
	void treeFellingBreaksJoinedLogsAboveAndLeavesNearThem() {
		class_3218 world = new class_3218();
		// A leaves column from y -4 to 10 whose y 0 to 4 the logs then replace. A branch log sits
		// diagonally at (1, 5, 1).
		world.fill(LEAVES, 0, -4, 0, 0, 10, 0);
		world.fill(LOG, 0, 0, 0, 0, 4, 0);
		world.fill(LOG, 1, 5, 1, 1, 5, 1);
		mine(world, class_3481.field_15475, 0, 0, false, 1);
		// Logs 1 to 4 and the branch go; leaves -3 to 9 (9 near the branch) go.
		assertEquals(LOG, world.method_8320(new class_2338(0, 0, 0)));
		assertEquals(5, world.drops.stream().filter(LOG::equals).count());
		assertEquals(8, world.drops.stream().filter(LEAVES::equals).count());
	}
}
