// Stand-in for the game's server world: the block state at each position, and the game's own break step.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class class_3218 implements class_1937 {

	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	public final List<class_2680> drops = new ArrayList<>();

	public void fill(class_2680 state, int x0, int y0, int z0, int x1, int y1, int z1) {
		for (int x = x0; x <= x1; x++)
			for (int y = y0; y <= y1; y++)
				for (int z = z0; z <= z1; z++)
					blocks.put(new class_2338(x, y, z), state);
	}

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2680.AIR);
	}

	public boolean method_8651(class_2338 pos, boolean drop, class_1657 breaker) {
		class_2680 state = blocks.remove(pos);
		// Drops are the broken state itself, not item stacks as in the game.
		if (state != null && drop) drops.add(state);
		return state != null;
	}

	// The first listener of BEFORE to answer false cancels the break.
	public boolean tryBreakBlock(class_3222 player, class_2338 pos) {
		class_2680 state = method_8320(pos);
		return PlayerBlockBreakEvents.BEFORE.stream().allMatch(listener -> listener.beforeBlockBreak(this, player, pos, state, null))
				&& method_8651(pos, true, player);
	}
}
