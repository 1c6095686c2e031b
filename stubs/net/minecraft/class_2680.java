// Stand-in for the game's block state: a named block with its hardness and tags.
package net.minecraft;

import java.util.Set;

public record class_2680(String name, float hardness, Set<String> tags) {

	public static final class_2680 AIR = new class_2680("air", 0.0F, Set.of());

	public boolean method_26164(String tag) {
		return tags.contains(tag);
	}

	public boolean method_26215() {
		// Only this AIR instance counts as air.
		return this == AIR;
	}

	public float method_26214(class_1937 world, class_2338 pos) {
		return hardness;
	}
}
