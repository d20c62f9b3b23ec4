/*
 * Client-side store of control column bone angles received from the server, keyed by source and
 * column position. An active payload stores or replaces the angles, an inactive one drops them,
 * and callers look them up by column alone.
 */
package com.prirazo.fmdmod.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;

public final class ControlColumnAnimationClient {
    private static final Map<Key, State> STATES = new HashMap<>();

    private ControlColumnAnimationClient() {
    }

    public static void accept(ControlColumnAnimationPayload payload) {
        Key key = new Key(payload.sourcePos(), payload.columnPos());
        if (payload.active()) {
            STATES.put(key, new State(payload.bone11Angle(), payload.bone2Angle()));
        } else {
            STATES.remove(key);
        }
    }

    /**
     * Linear scan returning the first entry whose column matches, in HashMap order when several
     * sources share a column; null means no active animation.
     */
    public static State stateFor(BlockPos columnPos) {
        for (Map.Entry<Key, State> entry : STATES.entrySet()) {
            if (entry.getKey().columnPos.equals(columnPos)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public static void clear() {
        STATES.clear();
    }

    public record State(float bone11Angle, float bone2Angle) {
    }

    private record Key(BlockPos sourcePos, BlockPos columnPos) {
    }
}
