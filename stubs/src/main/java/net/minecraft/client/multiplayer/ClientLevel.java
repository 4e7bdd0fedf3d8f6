package net.minecraft.client.multiplayer;

import com.google.gson.Gson;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's client level: ticks its bees and particles. */
public class ClientLevel extends Level {
    public final List<Bee> bees = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    private final RandomSource random = RandomSource.create();

    private static class ParticleJson {
        List<String> textures;
    }

    @Override
    public boolean isClientSide() {
        return true;
    }

    @Override
    public void addParticle(SimpleParticleType type, double x, double y, double z, double xd, double yd, double zd) {
        // Builds the provider and reads its sprite JSON anew for each particle, and adds the
        // particle with no distance or particle-setting check; Minecraft's particle engine loads
        // sprites at resource reload.
        ParticleProvider<SimpleParticleType> provider = ParticleProviderRegistry.getInstance().get(type).apply(readSprites(type));
        particles.add(provider.createParticle(type, this, x, y, z, xd, yd, zd, random));
    }

    private static SpriteSet readSprites(SimpleParticleType type) {
        Identifier id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        String path = "assets/" + id.namespace() + "/particles/" + id.path() + ".json";
        try (Reader reader = new InputStreamReader(ClientLevel.class.getClassLoader().getResourceAsStream(path), StandardCharsets.UTF_8)) {
            return new SpriteSet(new Gson().fromJson(reader, ParticleJson.class).textures);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void tick() {
        bees.forEach(Bee::aiStep);
        particles.forEach(Particle::tick);
        particles.removeIf(particle -> particle.removed);
    }
}
