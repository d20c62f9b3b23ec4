// Stand-in for the stabilized turret mod's ClientRadarState: small working replacement, not the real mod.
package com.hooya.stabilizedturret.client;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.phys.Vec3;

/** The radar picture the client last received from a turret radar. */
public final class ClientRadarState {
    private static boolean active;
    private static boolean aircraftMode;
    private static double range;
    private static double aircraftHorizontalHalfAngle;
    private static Vec3 origin;
    private static Vec3 forward;
    private static Vec3 up;
    private static UUID lockedTarget;
    private static UUID selectedTarget;
    private static List<Contact> contacts = List.of();

    private ClientRadarState() {
    }

    /** Entry point (the radar's sync packet): replaces the whole radar state. */
    public static void update(boolean active, boolean aircraftMode, double range, double halfAngle, Vec3 origin,
            Vec3 forward, Vec3 up, UUID locked, UUID selected, List<Contact> contacts) {
        ClientRadarState.active = active;
        ClientRadarState.aircraftMode = aircraftMode;
        ClientRadarState.range = range;
        ClientRadarState.aircraftHorizontalHalfAngle = halfAngle;
        ClientRadarState.origin = origin;
        ClientRadarState.forward = forward;
        ClientRadarState.up = up;
        ClientRadarState.lockedTarget = locked;
        ClientRadarState.selectedTarget = selected;
        ClientRadarState.contacts = contacts == null ? List.of() : List.copyOf(contacts);
    }

    /** Radar switched off or left: nothing is shown. */
    public static void reset() {
        update(false, false, 0.0D, 0.0D, null, null, null, null, null, List.of());
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isAircraftMode() {
        return aircraftMode;
    }

    public static double getRange() {
        return range;
    }

    public static double getAircraftHorizontalHalfAngle() {
        return aircraftHorizontalHalfAngle;
    }

    public static Vec3 getOrigin() {
        return origin;
    }

    public static Vec3 getForward() {
        return forward;
    }

    public static Vec3 getUp() {
        return up;
    }

    public static UUID getLockedTarget() {
        return lockedTarget;
    }

    public static UUID getSelectedTarget() {
        return selectedTarget;
    }

    public static List<Contact> getContacts() {
        return contacts;
    }

    /** One radar contact: the target entity and its centre. */
    public record Contact(UUID id, Vec3 center) {
    }
}
