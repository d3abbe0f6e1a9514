// NeoForge/FML stand-in (see README); the buses are net.neoforged:bus.
package net.neoforged.fml.event;

/** Marks the events that go to the mod bus rather than the game bus. */
public interface IModBusEvent {
}
