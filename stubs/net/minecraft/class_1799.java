// Stand-in for the game's item stack: a tool, the right one for the blocks in the tag it harvests.
package net.minecraft;

public record class_1799(String harvests) {

	public boolean method_7951(class_2680 state) {
		return state.method_26164(harvests);
	}
}
