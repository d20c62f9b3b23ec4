// Stand-in for Sable's Pose3d: small working replacement, not the real mod.
package dev.ryanhcode.sable.companion.math;

import org.joml.Quaterniond;
import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.joml.Vector3dc;

/** A mutable pose: world position plus orientation. */
public class Pose3d implements Pose3dc {
    private final Vector3d position;
    private final Quaterniond orientation;

    /** Identity pose at the origin. */
    public Pose3d() {
        this(new Vector3d(), new Quaterniond());
    }

    public Pose3d(Vector3dc position, Quaterniondc orientation) {
        this.position = new Vector3d(position);
        this.orientation = new Quaterniond(orientation);
    }

    public Pose3d(Pose3dc other) {
        this(other.position(), other.orientation());
    }

    @Override
    public Vector3d position() {
        return position;
    }

    @Override
    public Quaterniond orientation() {
        return orientation;
    }

    /** Moves this pose toward {@code other}: position lerped, orientation slerped; returns this. */
    public Pose3d lerp(Pose3dc other, double t) {
        position.lerp(other.position(), t);
        orientation.slerp(other.orientation(), t);
        return this;
    }

    @Override
    public String toString() {
        return "Pose3d{position=" + position + ", orientation=" + orientation + "}";
    }
}
