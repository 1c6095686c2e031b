// Stand-in for the game's block tags, by name: logs and leaves.
package net.minecraft;

public final class class_3481 {
	/**
	 * Plain strings here. The game's are tag keys.
	 */
	public static final String field_15475 = "logs";
	public static final String field_15503 = "leaves";
}
