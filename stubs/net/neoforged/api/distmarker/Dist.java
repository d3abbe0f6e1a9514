// NeoForge/FML stand-in (see README); the buses are net.neoforged:bus.
package net.neoforged.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
