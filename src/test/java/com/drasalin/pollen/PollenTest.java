/*
 * Boots the mod once through Knot's entrypoints, then checks that both pollen types are registered
 * and drives particles and bees through the ClientLevel stub. live ticks one particle until it
 * dies, recording its alpha at each age. step empties the particle list before each aiStep, so
 * what it returns is only what that tick added. The bees never join level.bees, so level.tick does
 * not move them.
 */
package com.drasalin.pollen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drasalin.pollen.client.particle.PollenParticle;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PollenTest {
    private final ClientLevel level = new ClientLevel();

    @BeforeAll
    static void start() throws ReflectiveOperationException {
        // Main entrypoints run before client ones, once for the class, because addParticle needs
        // the type's registry id and its provider to exist already.
        Knot.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        Knot.invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    @Test
    void registersBothTypes() {
        assertSame(PollenMod.FLOWER_POLLEN_PARTICLE, BuiltInRegistries.PARTICLE_TYPE.getValue(Identifier.fromNamespaceAndPath("pollen", "flower_pollen")));
        assertSame(PollenMod.TRAVEL_POLLEN_PARTICLE, BuiltInRegistries.PARTICLE_TYPE.getValue(Identifier.fromNamespaceAndPath("pollen", "travel_pollen")));
    }

    @Test
    void flowerPollenLaunchesFadesAndWarms() {
        float[] alphas = live(PollenMod.FLOWER_POLLEN_PARTICLE, "pollen:flower_pollen", 30, 45, 0.88F, 0.98F, 0.32F);
        // With lifetime 40, alphas has 41 slots and at is 35.2, so the next line interpolates 20%
        // of the way from alphas[35] to alphas[36] and expects 0.49.
        float at = 0.88F * (alphas.length - 1);
        int age = (int) at;
        assertEquals(0.49F, alphas[age] + (alphas[age + 1] - alphas[age]) * (at - age), 1e-4);
    }

    @Test
    void travelPollenLaunchesFadesAndWarms() {
        live(PollenMod.TRAVEL_POLLEN_PARTICLE, "pollen:travel_pollen", 18, 27, 0.79F, 0.88F, 0.26F);
    }

    private float[] live(SimpleParticleType type, String sprite, int minLife, int maxLife, float green, float peak, float endBlue) {
        level.addParticle(type, 0.0, 64.0, 0.0, 0.0, 0.0, 0.0);
        PollenParticle particle = (PollenParticle) level.particles.get(0);
        assertTrue(particle.sprite.equals(sprite) && particle.lifetime >= minLife && particle.lifetime <= maxLife && particle.gCol == green);
        // Slot 0 stays zero, because each tick raises age first, so alphas are stored at ages 1 to
        // lifetime.
        float[] alphas = new float[particle.lifetime + 1];
        // blue starts at 1.0 and then holds the previous bCol, so blue must fall strictly on every
        // tick. The loop stops once age reaches lifetime, while the particle is still live.
        for (float blue = 1.0F; particle.age < particle.lifetime; blue = particle.bCol) {
            level.tick();
            alphas[particle.age] = particle.alpha;
            assertTrue(particle.bCol < blue);
        }
        // lifetime / 2 is integer division, so a lifetime of 27 checks slot 13.
        assertTrue(alphas[particle.lifetime / 2] == peak && particle.alpha == 0.0F && Math.abs(particle.bCol - endBlue) < 1e-6);
        // This tick finds age equal to lifetime, marks the particle removed, and ClientLevel.tick
        // drops it.
        level.tick();
        assertTrue(level.particles.isEmpty());
        return alphas;
    }

    @Test
    void beeBurstsAtANewFlowerThenWaitsThenPulses() {
        Bee bee = new Bee(level);
        assertBurstAt(bee, new BlockPos(4, 64, -2));
        // There are no particles in the 10 ticks after a burst, then between 41 and 119 of the
        // next 300 ticks add some.
        assertEquals(0, busyTicks(bee, 10));
        int pulses = busyTicks(bee, 300);
        assertTrue(pulses > 40 && pulses < 120);
        BlockPos flower = new BlockPos(9, 70, 3);
        assertBurstAt(bee, flower);
        // Clearing the saved flower gives 50 quiet ticks, and saving the same flower again bursts
        // as if it were new.
        bee.setSavedFlowerPos(null);
        assertEquals(0, busyTicks(bee, 50));
        assertBurstAt(bee, flower);
    }

    private void assertBurstAt(Bee bee, BlockPos flower) {
        bee.setSavedFlowerPos(flower);
        List<Particle> added = step(bee);
        assertTrue(!added.isEmpty());
        for (Particle particle : added) {
            // Every burst particle lies within 0.225 of the block centre across, and 0.75 to 1.15
            // above the block's y.
            assertEquals(flower.getX() + 0.5, particle.x, 0.225);
            assertEquals(flower.getY() + 0.95, particle.y, 0.2);
            assertEquals(flower.getZ() + 0.5, particle.z, 0.225);
        }
    }

    @Test
    void beeWithNectarInTheAirLeavesATrailBehindIt() {
        Bee bee = new Bee(level);
        bee.setHasNectar(true);
        bee.setDeltaMovement(new Vec3(1.0, 0.0, 0.0));
        int trails = 0;
        for (int tick = 0; tick < 300; tick++) {
            for (Particle particle : step(bee)) {
                // The bee moves +1 in x per tick, so a particle at a lower x than the bee after
                // the step is behind it.
                assertTrue(particle.x < bee.getX());
                trails++;
            }
        }
        // This counts particles, not ticks.
        assertTrue(trails > 50 && trails < 150);
        bee.setOnGround(true);
        assertEquals(0, busyTicks(bee, 50));
    }

    private int busyTicks(Bee bee, int ticks) {
        int busy = 0;
        for (int tick = 0; tick < ticks; tick++) {
            busy += step(bee).isEmpty() ? 0 : 1;
        }
        return busy;
    }

    /**
     * Returns the level's live list, so a caller must read it before the next step clears it.
     */
    private List<Particle> step(Bee bee) {
        level.particles.clear();
        bee.aiStep();
        return level.particles;
    }
}
