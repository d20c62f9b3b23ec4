// Stand-in for Synaxis' SynaxisPackets: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.network;

import net.minecraft.server.level.ServerLevel;

/**
 * Packet sending. The host runs client and server in one process and clients read the server's
 * Controller Wire table directly, so there is nothing to send.
 */
public final class SynaxisPackets {
    private SynaxisPackets() {
    }

    public static void syncControllerWireInDimension(ServerLevel level) {
    }
}
