// Minecraft 26.3 stand-in (see README).
package net.minecraft.sounds;

public enum SoundSource {
	PLAYERS, NEUTRAL, WEATHER
}
