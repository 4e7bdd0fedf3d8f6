package net.minecraft.core.particles;

/** Stand-in for Minecraft's particle type without options. */
public class SimpleParticleType {
}
