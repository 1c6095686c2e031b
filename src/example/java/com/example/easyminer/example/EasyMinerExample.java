/*
 * Starts the mod the way the loader would, by building each entrypoint class listed in
 * fabric.mod.json and calling it, then runs two block-breaking scenes in a server world and prints
 * what dropped. start() runs the main, client and data-generator entrypoints in that order and
 * hands the last a fresh generator, whose packs are printed. Each break goes through
 * tryBreakBlock, so any listeners the entrypoints registered on the before-break event run before
 * the block is removed.
 */
package com.example.easyminer.example;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;

// Does the host's part: starts the mod as the loader does, then a player breaks blocks as in the game.
public class EasyMinerExample {

	// Creates each class that fabric.mod.json names under the entrypoint key.
	static List<Object> entrypoints(String key) throws Exception {
		List<Object> out = new ArrayList<>();
		String json = new String(EasyMinerExample.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
		// Finds the first array under the key. Its body stops at the first ']', so for "main":
		// ["a.B", "c.D"] group 1 is "a.B", "c.D".
		Matcher list = Pattern.compile("\"" + key + "\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(json);
		// A key that is absent leaves an empty string to scan, so the list comes back empty.
		Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(list.find() ? list.group(1) : "");
		while (name.find()) out.add(Class.forName(name.group(1)).getDeclaredConstructor().newInstance());
		return out;
	}

	// Runs the three entrypoints; the data generator one gets a new generator, which is returned.
	public static FabricDataGenerator start() throws Exception {
		entrypoints("main").forEach(main -> ((ModInitializer) main).onInitialize());
		entrypoints("client").forEach(client -> ((ClientModInitializer) client).onInitializeClient());
		FabricDataGenerator generator = new FabricDataGenerator();
		entrypoints("fabric-datagen").forEach(datagen -> ((DataGeneratorEntrypoint) datagen).onInitializeDataGenerator(generator));
		return generator;
	}

	public static void main(String[] args) throws Exception {
		System.out.println("data generator packs, each with its providers: " + start().packs);

		// A 3x3x3 stone cube centred on the origin, broken at its centre by a player with yaw 0
		// and pitch 0.
		class_3218 world = new class_3218();
		world.fill(new class_2680("stone", 1.5F, Set.of("mineable/pickaxe")), -1, -1, -1, 1, 1, 1);
		world.tryBreakBlock(new class_3222(new class_1799("mineable/pickaxe"), 0, 0, false), new class_2338(0, 0, 0));
		System.out.println("pickaxe facing south on stone in a stone cube broke " + world.drops.size() + " stone");

		world = new class_3218();
		// Logs are filled after the leaves, so the log column replaces the leaves at y 3 and 4.
		world.fill(new class_2680("leaves", 0.2F, Set.of(class_3481.field_15503)), -2, 3, -2, 2, 4, 2);
		world.fill(new class_2680("log", 2.0F, Set.of(class_3481.field_15475)), 0, 0, 0, 0, 4, 0);
		world.tryBreakBlock(new class_3222(new class_1799(class_3481.field_15475), 0, 0, false), new class_2338(0, 0, 0));
		// Groups the dropped states by block name and counts each group.
		System.out.println("axe on the foot of a 5-log tree broke "
				+ world.drops.stream().collect(Collectors.groupingBy(class_2680::name, Collectors.counting())));
	}
}
