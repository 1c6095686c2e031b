// Stand-in for Fabric Loader's client entrypoint, which the loader calls at start on the client.
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
