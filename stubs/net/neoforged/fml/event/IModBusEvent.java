// Stand-in for NeoForge and FML (see README): only what the mod and the stand-in host call; the buses are net.neoforged:bus.
package net.neoforged.fml.event;

/** Marks the events that go to the mod bus rather than the game bus. */
public interface IModBusEvent {
}
