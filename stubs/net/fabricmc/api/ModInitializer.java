// Fabric Loader/API stand-in (see README).
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
