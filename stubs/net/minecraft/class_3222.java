// Stand-in for the game's server player.
package net.minecraft;

import java.util.UUID;

/**
 * Unlike the game's player, whose yaw, pitch, sneaking and held item change while playing, this
 * record fixes them when built.
 */
public record class_3222(UUID method_5667, class_1799 method_6047, float method_36454, float method_36455, boolean method_5715) implements class_1657 {

	public class_3222(class_1799 mainHand, float yaw, float pitch, boolean sneaking) {
		this(UUID.randomUUID(), mainHand, yaw, pitch, sneaking);
	}
}
