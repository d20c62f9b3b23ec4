/*
 * Holds client-side handle angles from chair handle payloads in a static map keyed by source
 * position. accept adds or drops entries, and stateFor finds the entry aimed at a given chair.
 */
package com.prirazo.fmdmod.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;

public final class FixedControllerChairHandleClient {
    /**
     * One entry per source position, so a newer active payload from the same source replaces the
     * older one.
     */
    private static final Map<BlockPos, State> STATES = new HashMap<>();

    private FixedControllerChairHandleClient() {
    }

    public static void accept(final FixedControllerChairHandlePayload payload) {
        if (payload.active()) {
            STATES.put(payload.sourcePos(), new State(payload.chairPos(), payload.roll(), payload.pitch()));
        } else {
            STATES.remove(payload.sourcePos());
        }
    }

    /**
     * A linear scan over all entries. If several sources name the same chair, which one wins
     * depends on HashMap iteration order. It returns null when no entry matches.
     */
    public static State stateFor(final BlockPos chairPos) {
        for (final State state : STATES.values()) {
            if (state.chairPos().equals(chairPos)) {
                return state;
            }
        }

        return null;
    }

    public static void clear() {
        STATES.clear();
    }

    public record State(BlockPos chairPos, float roll, float pitch) {
    }
}
