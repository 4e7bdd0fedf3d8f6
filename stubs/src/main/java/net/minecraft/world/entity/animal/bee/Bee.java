package net.minecraft.world.entity.animal.bee;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's bee. */
public class Bee {
    private final Level level;
    private final RandomSource random = RandomSource.create();
    private boolean hasNectar;
    private boolean onGround;
    private BlockPos savedFlowerPos;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);

    public Bee(Level level) {
        this.level = level;
    }

    public void aiStep() {
        // Only adds the delta movement to the position, with none of the AI, gravity or collision
        // of Minecraft's bee.
        x += deltaMovement.x;
        y += deltaMovement.y;
        z += deltaMovement.z;
    }

    public Level level() {
        return level;
    }

    public RandomSource getRandom() {
        return random;
    }

    public boolean isAlive() {
        // Always true, unlike Minecraft, where a removed or dead bee is not alive.
        return true;
    }

    public boolean hasNectar() {
        return hasNectar;
    }

    public void setHasNectar(boolean hasNectar) {
        this.hasNectar = hasNectar;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean hasSavedFlowerPos() {
        return savedFlowerPos != null;
    }

    public BlockPos getSavedFlowerPos() {
        return savedFlowerPos;
    }

    public void setSavedFlowerPos(BlockPos savedFlowerPos) {
        this.savedFlowerPos = savedFlowerPos;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }
}
