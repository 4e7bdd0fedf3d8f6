package net.minecraft.client.multiplayer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

/**
 * Stand-in for Minecraft's client level: it holds its bees and particles, makes each particle through its type's
 * registered provider, with the sprites of the type's particle definition, and ticks them all.
 */
public class ClientLevel extends Level {
    public final List<Bee> bees = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    private final Map<SimpleParticleType, ParticleProvider<SimpleParticleType>> providers = new HashMap<>();
    private final RandomSource random = RandomSource.create();

    @Override
    public boolean isClientSide() {
        return true;
    }

    @Override
    public void addParticle(SimpleParticleType type, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<SimpleParticleType> provider = providers.computeIfAbsent(type,
                key -> ParticleProviderRegistry.getInstance().get(key).apply(readSprites(BuiltInRegistries.PARTICLE_TYPE.getKey(key))));
        particles.add(provider.createParticle(type, this, x, y, z, xd, yd, zd, random));
    }

    private static SpriteSet readSprites(Identifier id) {
        String path = "assets/" + id.namespace() + "/particles/" + id.path() + ".json";
        try (Reader reader = new InputStreamReader(ClientLevel.class.getClassLoader().getResourceAsStream(path), StandardCharsets.UTF_8)) {
            List<String> textures = new ArrayList<>();
            new Gson().fromJson(reader, JsonObject.class).getAsJsonArray("textures").forEach(texture -> textures.add(texture.getAsString()));
            return new SpriteSet(textures);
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
