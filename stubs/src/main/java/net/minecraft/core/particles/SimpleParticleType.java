package net.minecraft.core.particles;

/** Stand-in for Minecraft's particle type that carries no options: its identity is the type. */
public class SimpleParticleType {
}
