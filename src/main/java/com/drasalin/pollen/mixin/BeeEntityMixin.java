/*
 * Adds pollen effects to bees on the client by running at the end of each Bee aiStep. While a bee
 * has a saved flower, it bursts flower pollen at that flower whenever the target first appears or
 * changes. After a ten-call cooldown it then pulses with a 26% chance per call, and losing the
 * flower clears the tracked state. A bee carrying nectar and off the ground also leaves travel
 * pollen behind it with about a 32% chance per call. The two @Unique fields hold per-bee state,
 * which the static helpers reach by casting the bee back to the mixin.
 */
package com.drasalin.pollen.mixin;

import com.drasalin.pollen.PollenMod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Bee.class)
public abstract class BeeEntityMixin {
    @Unique
    private BlockPos pollen$lastFlowerPos;

    @Unique
    private int pollen$flowerPulseCooldown;

    @Inject(method = "aiStep", at = @At("TAIL"))
    private void pollen$spawnBeeParticles(CallbackInfo ci) {
        Bee bee = (Bee)(Object)this;
        Level world = bee.level();
        // Particles only exist on the client, so calls on the server stop here.
        if (!world.isClientSide()) {
            return;
        }

        if (!bee.isAlive()) {
            return;
        }

        if (bee.hasSavedFlowerPos()) {
            spawnFlowerParticles(bee, world);
        } else {
            // Resetting means the next saved flower, even at the same position, counts as new and
            // bursts at once.
            this.pollen$lastFlowerPos = null;
            this.pollen$flowerPulseCooldown = 0;
        }

        if (bee.hasNectar() && !bee.onGround()) {
            spawnTravelParticles(bee, world);
        }
    }

    @Unique
    private static void spawnFlowerParticles(Bee bee, Level world) {
        BlockPos flowerPos = bee.getSavedFlowerPos();
        if (flowerPos == null) {
            return;
        }

        // Casting the bee back to the mixin gives this static method access to that bee's @Unique
        // fields.
        BeeEntityMixin self = (BeeEntityMixin)(Object)bee;

        // For the same target, the cooldown drops by one per call. After a new target, calls 1 to
        // 10 only count down, so pulses can start on call 11.
        if (self.pollen$lastFlowerPos != null && self.pollen$lastFlowerPos.equals(flowerPos)) {
            if (self.pollen$flowerPulseCooldown > 0) {
                self.pollen$flowerPulseCooldown--;
                return;
            }

            if (bee.getRandom().nextFloat() <= 0.26F) {
                spawnFlowerPulse(bee, world, flowerPos);
            }
            return;
        }

        // New flower target: burst immediately, then wait before random pulses
        self.pollen$lastFlowerPos = flowerPos;
        self.pollen$flowerPulseCooldown = 10;
        spawnFlowerPulse(bee, world, flowerPos);
    }

    @Unique
    private static void spawnFlowerPulse(Bee bee, Level world, BlockPos flowerPos) {
        // The main mote spawns within ±0.225 of the block's x/z centre and 0.75 to 1.15 above its
        // base. Its upward velocity of 0.016 to 0.034 is scaled by 0.16 in the FLOWER constructor.
        double x = flowerPos.getX() + 0.5 + (bee.getRandom().nextDouble() - 0.5) * 0.45;
        double y = flowerPos.getY() + 0.75 + bee.getRandom().nextDouble() * 0.4;
        double z = flowerPos.getZ() + 0.5 + (bee.getRandom().nextDouble() - 0.5) * 0.45;

        world.addParticle(
                PollenMod.FLOWER_POLLEN_PARTICLE,
                x,
                y,
                z,
                (bee.getRandom().nextDouble() - 0.5) * 0.014,
                0.0160 + bee.getRandom().nextDouble() * 0.018,
                (bee.getRandom().nextDouble() - 0.5) * 0.014);

        // About 60% of pulses add a second mote that is tighter (±0.125) and higher (0.95 to
        // 1.15), with a stronger upward push.
        if (bee.getRandom().nextFloat() < 0.60F) {
            world.addParticle(
                    PollenMod.FLOWER_POLLEN_PARTICLE,
                    flowerPos.getX() + 0.5 + (bee.getRandom().nextDouble() - 0.5) * 0.25,
                    flowerPos.getY() + 0.95 + bee.getRandom().nextDouble() * 0.20,
                    flowerPos.getZ() + 0.5 + (bee.getRandom().nextDouble() - 0.5) * 0.25,
                    (bee.getRandom().nextDouble() - 0.5) * 0.020,
                    0.020 + bee.getRandom().nextDouble() * 0.020,
                    (bee.getRandom().nextDouble() - 0.5) * 0.020);
        }
    }

    private static void spawnTravelParticles(Bee bee, Level world) {
        // Only a nextFloat of 0.32 or less spawns a mote, so a trail appears on about a third of
        // calls.
        if (bee.getRandom().nextFloat() > 0.32F) {
            return;
        }

        // Stepping back by a quarter of the bee's current motion places the mote behind it, plus
        // ±0.12 jitter; y sits 0.12 to 0.34 above the bee's position.
        double x = bee.getX() - bee.getDeltaMovement().x * 0.25 + (bee.getRandom().nextDouble() - 0.5) * 0.24;
        double y = bee.getY() + 0.12 + bee.getRandom().nextDouble() * 0.22;
        double z = bee.getZ() - bee.getDeltaMovement().z * 0.25 + (bee.getRandom().nextDouble() - 0.5) * 0.24;

        // The horizontal velocity opposes the bee's motion at 5%. For example, moving +0.2 in x
        // gives -0.01 before jitter, and the TRAVEL profile then keeps 22% of that.
        world.addParticle(
                PollenMod.TRAVEL_POLLEN_PARTICLE,
                x,
                y,
                z,
                -bee.getDeltaMovement().x * 0.05 + (bee.getRandom().nextDouble() - 0.5) * 0.012,
                0.0010 + bee.getRandom().nextDouble() * 0.006,
                -bee.getDeltaMovement().z * 0.05 + (bee.getRandom().nextDouble() - 0.5) * 0.012);
    }
}
