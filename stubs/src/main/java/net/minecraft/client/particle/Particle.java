package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

/** Stand-in for Minecraft's particle. */
public abstract class Particle {
    protected final RandomSource random = RandomSource.create();
    public double x;
    public double y;
    public double z;
    protected double xd;
    protected double yd;
    protected double zd;
    protected float gravity;
    public int age;
    public int lifetime;
    public boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void tick() {
        if (age++ >= lifetime) {
            removed = true;
            return;
        }
        // Moves without collision or friction, unlike Minecraft, whose particles collide and slow
        // each tick.
        yd -= 0.04 * gravity;
        x += xd;
        y += yd;
        z += zd;
    }
}
