package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;

/** Stand-in for Minecraft's built-in registries. */
public final class BuiltInRegistries {
    public static final Registry<SimpleParticleType> PARTICLE_TYPE = new Registry<>();
}
