/*
 * Runs the same registration checks on NeoForge, where the entity type is read through
 * SPEAR_PROJECTILE.get() and the throw key sits in the category dradenor:combat.
 */
package dev.dradenor;

import org.junit.jupiter.api.Test;

import dev.dradenor.neoforge.DradeNorNeoForge;
import standin.Host;

class NeoForgeLoadingTest {
	@Test
	void loadingRegistersSoundsEntityCommandAndClientHooks() throws Exception {
		FabricLoadingTest.assertLoaded(Host.start("neoforge"), DradeNorNeoForge.SPEAR_PROJECTILE.get(), "dradenor:combat");
	}
}
