// Stand-in for the game's direction: down, up, south (+Z), west (-X) and east (+X).
package net.minecraft;

public enum class_2350 {
	/**
	 * No north here, unlike the game.
	 */
	field_11033, field_11036, field_11035, field_11039, field_11034
}
