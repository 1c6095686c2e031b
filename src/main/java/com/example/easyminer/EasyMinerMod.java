/*
 * Lets a player break extra blocks along with the one they break, on the server only and only when
 * not sneaking and the held item can harvest the block. If the block matches
 * class_3481.field_15475, fellTree breaks the connected blocks with that tag and then the
 * class_3481.field_15503 blocks near them. Otherwise break3x3 breaks a 3x3 square that
 * getBreakPlaneFace orients from the player's view. BREAKING holds the players whose handler is
 * running, so a nested event for the same player breaks only its own block.
 */
package com.example.easyminer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;

public class EasyMinerMod implements ModInitializer {

	/**
	 * UUIDs of players whose handler is running, added before any extra breaking and removed in
	 * the finally block.
	 */
	private static final Set<UUID> BREAKING = Collections.synchronizedSet(new HashSet<>());
	/**
	 * Caps the number of logs collected and, separately, the number of leaves broken.
	 */
	private static final int TREE_MAX_BLOCKS = 2048;
	/**
	 * Half-width of the cube searched for leaves around each log: 9 blocks per side, 729
	 * positions.
	 */
	private static final int LEAF_RADIUS = 4;

	@Override
	public void onInitialize() {
		PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
			if (!(world instanceof class_3218 serverWorld)) return true;
			if (!(player instanceof class_3222 serverPlayer)) return true;
			// Sneaking breaks a single block only
			if (serverPlayer.method_5715()) return true;

			// If add returns false, this player's handler is already running, so the event passes
			// through without area breaking.
			if (!BREAKING.add(serverPlayer.method_5667())) return true;
			try {
				if (!canHarvest(serverPlayer, state)) return true;
				if (state.method_26164(class_3481.field_15475)) {
					fellTree(serverWorld, serverPlayer, pos);
				} else {
					break3x3(serverWorld, serverPlayer, pos);
				}
			} finally {
				// Done in finally so an exception while breaking cannot leave the player stuck in
				// the set, which would disable area breaking for them.
				BREAKING.remove(serverPlayer.method_5667());
			}
			// Always true: the original block is never cancelled, and the handler only adds extra
			// breaks.
			return true;
		});
	}

	private static boolean canHarvest(class_3222 player, class_2680 state) {
		return player.method_6047().method_7951(state);
	}

	private static void break3x3(class_3218 world, class_3222 player, class_2338 center) {
		class_2350 plane = getBreakPlaneFace(player);
		for (class_2338 pos : get3x3Positions(center, plane)) {
			// The center block is left to the event's own break.
			if (pos.equals(center)) continue;
			class_2680 blockState = world.method_8320(pos);
			if (blockState.method_26215()) continue;
			// Negative hardness means unbreakable
			if (blockState.method_26214(world, pos) < 0.0F) continue;
			if (!canHarvest(player, blockState)) continue;
			world.method_8651(pos, true, player);
		}
	}

	private static class_2350 getBreakPlaneFace(class_3222 player) {
		float pitch = player.method_36455();
		float yaw = player.method_36454();
		// A pitch steeper than 60 degrees up or down gives a horizontal square, for example pitch
		// -75.
		if (Math.abs(pitch) > 60.0f) return class_2350.field_11036;
		// Wraps yaw into [0, 360): -90 becomes 270, which lies in (225, 315), so the YZ plane is
		// chosen. Yaw exactly 45 or 135 falls to the XY plane.
		float y = (yaw % 360.0f + 360.0f) % 360.0f;
		boolean xAxis = (y > 45.0f && y < 135.0f) || (y > 225.0f && y < 315.0f);
		return xAxis ? class_2350.field_11034 : class_2350.field_11035;
	}

	private static List<class_2338> get3x3Positions(class_2338 center, class_2350 planeNormal) {
		List<class_2338> out = new ArrayList<>(9);
		// Only the three values returned by getBreakPlaneFace reach this method. The other cases
		// keep the axis mapping symmetric.
		if (planeNormal == class_2350.field_11036 || planeNormal == class_2350.field_11033) {
			for (int dx = -1; dx <= 1; dx++)
				for (int dz = -1; dz <= 1; dz++)
					out.add(center.method_10069(dx, 0, dz));
		} else if (planeNormal == class_2350.field_11034 || planeNormal == class_2350.field_11039) {
			for (int dy = -1; dy <= 1; dy++)
				for (int dz = -1; dz <= 1; dz++)
					out.add(center.method_10069(0, dy, dz));
		} else {
			for (int dx = -1; dx <= 1; dx++)
				for (int dy = -1; dy <= 1; dy++)
					out.add(center.method_10069(dx, dy, 0));
		}
		return out;
	}

	private static void fellTree(class_3218 world, class_3222 player, class_2338 start) {
		ArrayDeque<class_2338> queue = new ArrayDeque<>();
		Set<class_2338> visited = new HashSet<>();
		List<class_2338> logs = new ArrayList<>();

		queue.add(start);
		visited.add(start);
		int processed = 0;
		// processed counts only accepted logs, so positions that don't match the tag don't use up
		// the cap.
		while (!queue.isEmpty() && processed < TREE_MAX_BLOCKS) {
			class_2338 pos = queue.poll();
			class_2680 blockState = world.method_8320(pos);
			if (!blockState.method_26164(class_3481.field_15475)) continue;
			if (!canHarvest(player, blockState)) continue;
			logs.add(pos);
			// Search the same layer and the layer above
			for (int dx = -1; dx <= 1; dx++) {
				// dy is never negative, so every collected log is at or above start's height.
				for (int dy = 0; dy <= 1; dy++) {
					for (int dz = -1; dz <= 1; dz++) {
						if (dx == 0 && dy == 0 && dz == 0) continue;
						class_2338 neighbor = pos.method_10069(dx, dy, dz);
						if (visited.add(neighbor)) queue.add(neighbor);
					}
				}
			}
			processed++;
		}

		// Breaking happens after the search, so the search reads the tree as it was.
		for (class_2338 pos : logs) world.method_8651(pos, true, player);

		// Shared across all logs, so overlapping cubes read each position only once.
		Set<class_2338> leafVisited = new HashSet<>();
		int leafBroken = 0;
		for (class_2338 logPos : logs) {
			for (int dx = -LEAF_RADIUS; dx <= LEAF_RADIUS; dx++) {
				for (int dy = -LEAF_RADIUS; dy <= LEAF_RADIUS; dy++) {
					for (int dz = -LEAF_RADIUS; dz <= LEAF_RADIUS; dz++) {
						class_2338 pos = logPos.method_10069(dx, dy, dz);
						if (leafVisited.add(pos)) {
							class_2680 blockState = world.method_8320(pos);
							if (blockState.method_26164(class_3481.field_15503)) {
								world.method_8651(pos, true, player);
								// Returns from the whole method once the leaf cap is reached.
								if (++leafBroken >= TREE_MAX_BLOCKS) return;
							}
						}
					}
				}
			}
		}
	}
}
