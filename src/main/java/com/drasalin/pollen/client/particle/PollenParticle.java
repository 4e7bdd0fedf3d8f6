/*
 * Renders one translucent pollen mote whose motion, size, lifetime, opacity and tint depend on a
 * Profile. The constructor scales the spawn velocity and randomizes the starting values. Each
 * tick, after the base update, adds a sideways sine wobble and a vertical drift that turns from
 * lift to sink as the particle ages, then applies damping, a fade in and out, and a small change
 * in the blue channel. Factory carries the sprite set and profile that the client registration
 * fixes for each particle type.
 */
package com.drasalin.pollen.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SimpleAnimatedParticle;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public class PollenParticle extends SimpleAnimatedParticle {
    /**
     * Set once by the Factory; tick branches on it on every call.
     */
    private final Profile profile;

    public enum Profile {
        FLOWER,
        TRAVEL
    }

    protected PollenParticle(
            ClientLevel world,
            double x,
            double y,
            double z,
            double velocityX,
            double velocityY,
            double velocityZ,
            SpriteSet spriteProvider,
            Profile profile) {
        super(world, x, y, z, spriteProvider, 0.0F);
        this.profile = profile;

        if (profile == Profile.FLOWER) {
            // Flower motes keep 12% of the spawn x/z velocity plus up to ±0.004 jitter, and they
            // always start rising: for velocityY 0.02, yd = 0.008 + 0.0032 + 0 to 0.012.
            this.xd = velocityX * 0.12 + ((this.random.nextDouble() - 0.5) * 0.008);
            this.yd = 0.0080 + velocityY * 0.16 + (this.random.nextDouble() * 0.012);
            this.zd = velocityZ * 0.12 + ((this.random.nextDouble() - 0.5) * 0.008);
            // Size is 0.09 to 0.16 and lifetime 30 to 45 ticks, since nextInt(16) gives 0 to 15.
            // Starting alpha is 0.72 to 0.88, but tick overwrites it on its first call.
            this.quadSize = 0.09F + this.random.nextFloat() * 0.07F;
            this.lifetime = 30 + this.random.nextInt(16);
            this.alpha = 0.72F + this.random.nextFloat() * 0.16F;
            this.setColor(0.99F, 0.88F, 0.37F);
        } else {
            // Travel motes keep 22% of the horizontal velocity, so they follow the spawn push more
            // closely. They are also smaller, fainter and shorter lived, at 18 to 27 ticks.
            this.xd = velocityX * 0.22 + ((this.random.nextDouble() - 0.5) * 0.012);
            this.yd = velocityY * 0.16 + 0.0015 + (this.random.nextDouble() * 0.006);
            this.zd = velocityZ * 0.22 + ((this.random.nextDouble() - 0.5) * 0.012);
            this.quadSize = 0.06F + this.random.nextFloat() * 0.06F;
            this.lifetime = 18 + this.random.nextInt(10);
            this.alpha = 0.50F + this.random.nextFloat() * 0.14F;
            this.setColor(0.95F, 0.79F, 0.28F);
        }

        // Picks the frame for age 0; tick re-selects it as age grows, so the animation spans the
        // whole lifetime.
        this.setSpriteFromAge(spriteProvider);
    }

    @Override
    public void tick() {
        super.tick();
        // The base tick ages and moves the particle and can remove it; returning here skips
        // further updates on a removed particle.
        if (this.removed) {
            return;
        }

        // Progress rises from 0 toward 1 over the lifetime and drives the drift, fade and tint
        // below.
        float progress = this.age / (float) this.lifetime;

        double wobbleAmount = this.profile == Profile.FLOWER ? 0.0011 : 0.0007;
        // The phase mixes age with position so that nearby motes wobble out of step. Adding the
        // wobble to x and subtracting it from z pushes the mote along a diagonal.
        double wobble = Math.sin((this.age + this.x * 7.0 + this.z * 5.0) * (this.profile == Profile.FLOWER ? 0.28 : 0.42))
                * wobbleAmount;
        if (this.profile == Profile.FLOWER) {
            this.xd += wobble;
            this.zd -= wobble;
            // The vertical push changes sign at progress 0.5625 (0.0009 / 0.0016), giving lift
            // early and sinking later. The damping keeps speeds from building up.
            this.yd += 0.0009 - progress * 0.0016;
            this.xd *= 0.993;
            this.yd *= 0.989;
            this.zd *= 0.993;

            // Fades in over the first 16% and out over the last 24%. For example, progress 0.88
            // gives fadeOut = 1 - 0.12 / 0.24 = 0.5 and alpha 0.49. The clamp holds alpha within 0
            // to 1.
            float fadeIn = Math.min(1.0F, progress / 0.16F);
            float fadeOut = 1.0F - Math.max(0.0F, (progress - 0.76F) / 0.24F);
            this.alpha = Math.max(0.0F, Math.min(1.0F, fadeIn * fadeOut * 0.98F));

            // Blue falls by 0.06 over the life and is clamped to 0.28 to 0.38, so the colour warms
            // slightly toward the end.
            this.setColor(0.99F, 0.88F, Mth.clamp(0.38F - progress * 0.06F, 0.28F, 0.38F));
        } else {
            this.xd += wobble;
            this.zd -= wobble;
            // Lift turns negative at progress of about 0.23 (0.0003 / 0.0013), so trail motes sink
            // for most of their life.
            this.yd += 0.0003 - progress * 0.0013;
            this.xd *= 0.987;
            this.yd *= 0.984;
            this.zd *= 0.987;

            // Fades in over the first 22% and out over the last 32%, peaking at 0.88 opacity.
            float fadeIn = Math.min(1.0F, progress / 0.22F);
            float fadeOut = 1.0F - Math.max(0.0F, (progress - 0.68F) / 0.32F);
            this.alpha = Math.max(0.0F, Math.min(1.0F, fadeIn * fadeOut * 0.88F));
            this.setColor(0.95F, 0.79F, Mth.clamp(0.31F - progress * 0.05F, 0.22F, 0.31F));
        }

        this.setSpriteFromAge(this.sprites);
    }

    @Override
    public SingleQuadParticle.Layer getLayer() {
        // The translucent layer lets the alpha set each tick blend with the scene.
        return SingleQuadParticle.Layer.TRANSLUCENT;
    }

    public static class Factory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteProvider;
        private final Profile profile;

        public Factory(SpriteSet spriteProvider, Profile profile) {
            this.spriteProvider = spriteProvider;
            this.profile = profile;
        }

        @Override
        public Particle createParticle(
                SimpleParticleType parameters,
                ClientLevel world,
                double x,
                double y,
                double z,
                double velocityX,
                double velocityY,
                double velocityZ,
                RandomSource random) {
            return new PollenParticle(
                    world,
                    x,
                    y,
                    z,
                    velocityX,
                    velocityY,
                    velocityZ,
                    this.spriteProvider,
                    this.profile);
        }
    }
}
