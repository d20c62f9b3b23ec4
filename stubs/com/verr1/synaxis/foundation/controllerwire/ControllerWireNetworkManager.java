// Stand-in for Synaxis' ControllerWireNetworkManager: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.controllerwire;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** The signal table: per level and source position, a redstone strength (0..15) per channel. */
public final class ControllerWireNetworkManager {
    private static final Map<Level, Map<BlockPos, Map<String, Integer>>> SIGNALS = new WeakHashMap<>();

    private ControllerWireNetworkManager() {
    }

    /** Sets one channel of a source, clamped to 0..15; registers the source if new. */
    public static void setSignal(Level level, BlockPos source, String channel, int strength) {
        SIGNALS.computeIfAbsent(level, ignored -> new HashMap<>())
                .computeIfAbsent(source.immutable(), ignored -> new LinkedHashMap<>())
                .put(channel, Math.max(0, Math.min(15, strength)));
    }

    /** Drops every channel value of a source; the source stays registered. */
    public static void clearSignals(Level level, BlockPos source) {
        Map<String, Integer> channels = sources(level).get(source);
        if (channels != null) {
            channels.clear();
        }
    }

    /** Unregisters a source with all its channels; true when it was registered. */
    public static boolean removeAllFromSource(Level level, BlockPos source) {
        Map<BlockPos, Map<String, Integer>> sources = SIGNALS.get(level);
        return sources != null && sources.remove(source) != null;
    }

    /** The strength on a source's channel, 0 when absent. */
    public static int getSignal(Level level, BlockPos source, String channel) {
        Map<String, Integer> channels = sources(level).get(source);
        return channels == null ? 0 : channels.getOrDefault(channel, 0);
    }

    private static Map<BlockPos, Map<String, Integer>> sources(Level level) {
        return SIGNALS.getOrDefault(level, Map.of());
    }
}
