package net.minecraft.client.main;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.phys.Vec3;

/** Stand-in for the game client. */
public class Main {
    public static void main(String[] args) throws ReflectiveOperationException {
        Knot.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        Knot.invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        ClientLevel level = new ClientLevel();
        Bee bee = new Bee(level);
        bee.setDeltaMovement(new Vec3(0.12, 0.0, 0.05));
        bee.setSavedFlowerPos(new BlockPos(3, -2, 2));
        bee.setHasNectar(true);
        level.bees.add(bee);
        // Unlike the game's Main, which starts the client, this runs the mods' entrypoints and
        // prints one bee's particles each tick, for args[0] ticks or 20.
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 20;
        for (int tick = 1; tick <= ticks; tick++) {
            level.tick();
            System.out.println("tick " + tick);
            for (Particle particle : level.particles) {
                SingleQuadParticle p = (SingleQuadParticle) particle;
                System.out.printf("  %s at %.3f %.3f %.3f size %.3f colour %.2f %.2f %.2f alpha %.2f age %d/%d%n",
                        p.sprite, p.x, p.y, p.z, p.quadSize, p.rCol, p.gCol, p.bCol, p.alpha, p.age, p.lifetime);
            }
        }
    }
}
