// Stand-in for Synaxis' SynaxisPackets: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.network;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;

/**
 * Packet sending. The host runs client and server in one process and clients read the server's
 * Controller Wire table directly, so a sync only counts that it was requested.
 */
public final class SynaxisPackets {
    private static final Map<ServerLevel, Integer> CONTROLLER_WIRE_SYNCS = new WeakHashMap<>();

    private SynaxisPackets() {
    }

    public static void syncControllerWireInDimension(ServerLevel level) {
        CONTROLLER_WIRE_SYNCS.merge(level, 1, Integer::sum);
    }

    /** How many Controller Wire syncs were sent for a level's dimension. */
    public static int controllerWireSyncCount(ServerLevel level) {
        return CONTROLLER_WIRE_SYNCS.getOrDefault(level, 0);
    }
}
