package net.minecraft.world.level;

import net.minecraft.core.particles.SimpleParticleType;

/** Stand-in for Minecraft's level, on the server: it draws no particles. */
public class Level {
    public boolean isClientSide() {
        return false;
    }

    public void addParticle(SimpleParticleType type, double x, double y, double z, double xd, double yd, double zd) {
    }
}
