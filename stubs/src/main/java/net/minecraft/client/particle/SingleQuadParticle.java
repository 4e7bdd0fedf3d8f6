package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

/** Stand-in for Minecraft's textured quad particle. */
public abstract class SingleQuadParticle extends Particle {
    public float quadSize;
    public float rCol;
    public float gCol;
    public float bCol;
    public float alpha;
    /**
     * Holds a texture name; Minecraft keeps a loaded atlas sprite here instead.
     */
    public String sprite;

    public enum Layer {
        TRANSLUCENT
    }

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public abstract Layer getLayer();

    public void setColor(float r, float g, float b) {
        rCol = r;
        gCol = g;
        bCol = b;
    }

    public void setSpriteFromAge(SpriteSet sprites) {
        sprite = sprites.get(age, lifetime);
    }
}
