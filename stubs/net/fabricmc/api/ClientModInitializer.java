// Stand-in for Fabric Loader and Fabric API (see README): only what the mod and the stand-in host call.
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
