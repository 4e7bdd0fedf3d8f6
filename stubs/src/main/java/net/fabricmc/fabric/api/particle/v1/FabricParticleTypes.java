package net.fabricmc.fabric.api.particle.v1;

import net.minecraft.core.particles.SimpleParticleType;

/** Stand-in for Fabric API's particle type factory. */
public final class FabricParticleTypes {
    public static SimpleParticleType simple() {
        return new SimpleParticleType();
    }
}
