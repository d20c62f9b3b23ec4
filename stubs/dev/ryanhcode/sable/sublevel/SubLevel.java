// Stand-in for Sable's SubLevel: small working replacement, not the real mod.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.Pose3d;

import net.minecraft.core.BlockPos;

/** A moving piece of a level: a block box with a name and a pose kept for this and the previous tick. */
public class SubLevel {
    private final BlockPos min;
    private final BlockPos max;
    private String name = "";
    private Pose3d lastPose = new Pose3d();
    private Pose3d logicalPose = new Pose3d();

    public SubLevel(BlockPos min, BlockPos max) {
        this.min = new BlockPos(Math.min(min.getX(), max.getX()), Math.min(min.getY(), max.getY()), Math.min(min.getZ(), max.getZ()));
        this.max = new BlockPos(Math.max(min.getX(), max.getX()), Math.max(min.getY(), max.getY()), Math.max(min.getZ(), max.getZ()));
    }

    /** True when the position lies inside the box (bounds inclusive). */
    public boolean contains(BlockPos pos) {
        return pos.getX() >= min.getX() && pos.getX() <= max.getX()
                && pos.getY() >= min.getY() && pos.getY() <= max.getY()
                && pos.getZ() >= min.getZ() && pos.getZ() <= max.getZ();
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getName() {
        return name;
    }

    /** The pose of the previous tick. */
    public Pose3d lastPose() {
        return lastPose;
    }

    /** The current pose. */
    public Pose3d logicalPose() {
        return logicalPose;
    }

    /** Entry point for the physics step: the current pose becomes the last one, {@code pose} the current one. */
    public void setPose(Pose3d pose) {
        lastPose = new Pose3d(logicalPose);
        logicalPose = new Pose3d(pose);
    }
}
