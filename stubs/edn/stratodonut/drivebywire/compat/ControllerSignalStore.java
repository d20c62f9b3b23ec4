// Stand-in for Drive By Wire's ControllerSignalStore: small working replacement, not the real mod.
package edn.stratodonut.drivebywire.compat;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** Controller signals per level and source position, one strength per channel. */
public final class ControllerSignalStore {
    private static final Map<Level, Map<BlockPos, Map<String, Integer>>> SIGNALS = new WeakHashMap<>();

    private ControllerSignalStore() {
    }

    public static void setSignal(Level level, BlockPos pos, String channel, int value) {
        SIGNALS.computeIfAbsent(level, ignored -> new HashMap<>())
                .computeIfAbsent(pos.immutable(), ignored -> new LinkedHashMap<>())
                .put(channel, value);
    }

    /** An unmodifiable copy of a source's channels (empty when none). */
    public static Map<String, Integer> getSignals(Level level, BlockPos pos) {
        Map<String, Integer> channels = SIGNALS.getOrDefault(level, Map.of()).get(pos);
        return channels == null ? Map.of() : Collections.unmodifiableMap(new LinkedHashMap<>(channels));
    }

    public static void clear(Level level, BlockPos pos) {
        Map<BlockPos, Map<String, Integer>> sources = SIGNALS.get(level);
        if (sources != null) {
            sources.remove(pos);
        }
    }
}
