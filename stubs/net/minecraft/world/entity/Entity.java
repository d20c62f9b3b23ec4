// Stand-in for Minecraft's net.minecraft.world.entity.Entity (host stand-in; not the real game).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

/** Something in a level with a position, a yaw and riding links. */
public class Entity {
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private boolean shiftKeyDown;
    private boolean removed;
    @Nullable
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    public Entity(Level level) {
        this.level = level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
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

    public double distanceToSqr(Vec3 point) {
        return position().distanceToSqr(point);
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    /** The horizontal direction the yaw faces. */
    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    @Nullable
    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    /** Leaves any current vehicle and sits on this one, at its position. */
    public boolean startRiding(Entity newVehicle) {
        if (newVehicle == this || newVehicle == vehicle || newVehicle.isRemoved()) {
            return false;
        }
        stopRiding();
        vehicle = newVehicle;
        newVehicle.passengers.add(this);
        setPos(newVehicle.x, newVehicle.y, newVehicle.z);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    /**
     * Every entity here is named by the fixed word "entity"; Minecraft returns the entity's custom
     * name or, failing that, the name of its entity type.
     */
    public Component getName() {
        return Component.literal("entity");
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Removes the entity from its level; riders get off and it leaves its vehicle. */
    public void discard() {
        removed = true;
        stopRiding();
        List.copyOf(passengers).forEach(Entity::stopRiding);
    }

    /**
     * Does nothing in this stub, while Minecraft's tick runs the entity's per-tick update.
     */
    public void tick() {
    }
}
