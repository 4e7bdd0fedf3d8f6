/*
 * When the client starts, it binds each pollen particle type to a PollenParticle.Factory built
 * from that type's sprite set. The two bindings differ only in the Profile, which picks the flower
 * or travel behaviour.
 */
package com.drasalin.pollen.client;

import com.drasalin.pollen.PollenMod;
import com.drasalin.pollen.client.particle.PollenParticle;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;

public class PollenClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The lambda receives the sprite set for the registered type, so each factory animates
        // with its own textures.
        ParticleProviderRegistry.getInstance().register(
                PollenMod.FLOWER_POLLEN_PARTICLE,
                spriteProvider -> new PollenParticle.Factory(spriteProvider, PollenParticle.Profile.FLOWER));

        ParticleProviderRegistry.getInstance().register(
                PollenMod.TRAVEL_POLLEN_PARTICLE,
                spriteProvider -> new PollenParticle.Factory(spriteProvider, PollenParticle.Profile.TRAVEL));
    }
}
