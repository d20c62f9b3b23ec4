// Stand-in for Sable's Pose3dc: small working replacement, not the real mod.
package dev.ryanhcode.sable.companion.math;

import org.joml.Quaterniondc;
import org.joml.Vector3dc;

/** Read-only view of a pose: a position and an orientation. */
public interface Pose3dc {
    Vector3dc position();

    Quaterniondc orientation();
}
