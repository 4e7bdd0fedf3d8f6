/*
 * Creates two simple particle types, flower pollen and travel pollen, and registers them in the
 * game's particle registry under the pollen namespace when the mod starts. The client registration
 * and the bee spawning code both use these same instances.
 */
package com.drasalin.pollen;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class PollenMod implements ModInitializer {
    public static final String MOD_ID = "pollen";
    /**
     * These are built when the class loads, before onInitialize runs. The registry entries, the
     * client providers and the spawn calls all refer to these same objects, so they must not be
     * replaced.
     */
    public static final SimpleParticleType FLOWER_POLLEN_PARTICLE = FabricParticleTypes.simple();
    public static final SimpleParticleType TRAVEL_POLLEN_PARTICLE = FabricParticleTypes.simple();

    @Override
    public void onInitialize() {
        Registry.register(
                BuiltInRegistries.PARTICLE_TYPE,
                Identifier.fromNamespaceAndPath(MOD_ID, "flower_pollen"),
                FLOWER_POLLEN_PARTICLE);
        Registry.register(
                BuiltInRegistries.PARTICLE_TYPE,
                Identifier.fromNamespaceAndPath(MOD_ID, "travel_pollen"),
                TRAVEL_POLLEN_PARTICLE);
    }
}
