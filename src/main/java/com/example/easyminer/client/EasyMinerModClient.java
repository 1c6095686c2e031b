/*
 * Client entrypoint whose initializer is empty, so no client-side setup runs.
 */
package com.example.easyminer.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class EasyMinerModClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
	}
}
