// Stand-in for Fabric API's block break events: the game fires BEFORE on the server before a player breaks a block.
package net.fabricmc.fabric.api.event.player;

import java.util.ArrayList;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public final class PlayerBlockBreakEvents {

	public static final Event BEFORE = new Event();

	public interface Before {
		boolean beforeBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity);
	}

	public static class Event extends ArrayList<Before> {
		public void register(Before listener) {
			add(listener);
		}
	}
}
