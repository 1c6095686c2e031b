// Stand-in for the game's world.
package net.minecraft;

public interface class_1937 {
}
