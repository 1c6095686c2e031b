// Stand-in for the game's player.
package net.minecraft;

public interface class_1657 {
}
