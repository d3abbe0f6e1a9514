// Stand-in for NeoForge and FML (see README): only what the mod and the stand-in host call; the buses are net.neoforged:bus.
package net.neoforged.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
