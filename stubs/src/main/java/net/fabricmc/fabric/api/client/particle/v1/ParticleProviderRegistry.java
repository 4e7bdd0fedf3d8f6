package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;

/** Stand-in for Fabric API's particle provider registry. */
public final class ParticleProviderRegistry {
    private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();
    private final Map<Object, Function<SpriteSet, ?>> factories = new HashMap<>();

    public static ParticleProviderRegistry getInstance() {
        return INSTANCE;
    }

    public <T> void register(T type, Function<SpriteSet, ParticleProvider<T>> factory) {
        // Only stores the factory; Fabric API later calls it with the type's loaded sprites.
        factories.put(type, factory);
    }

    @SuppressWarnings("unchecked")
    public <T> Function<SpriteSet, ParticleProvider<T>> get(T type) {
        return (Function<SpriteSet, ParticleProvider<T>>) factories.get(type);
    }
}
