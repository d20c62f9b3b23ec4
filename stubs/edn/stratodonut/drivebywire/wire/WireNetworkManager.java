// Stand-in for Drive By Wire's WireNetworkManager: small working replacement, not the real mod.
package edn.stratodonut.drivebywire.wire;

import edn.stratodonut.drivebywire.wire.graph.WireNetworkNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;

/** The wire connections of one level: source position -> channel -> sinks. */
public final class WireNetworkManager {
    private static final Map<ServerLevel, WireNetworkManager> MANAGERS = new WeakHashMap<>();

    private final Map<Long, Map<String, Set<WireNetworkNode.WireNetworkSink>>> network = new HashMap<>();

    private WireNetworkManager() {
    }

    public static WireNetworkManager get(ServerLevel level) {
        return MANAGERS.computeIfAbsent(level, ignored -> new WireNetworkManager());
    }

    /** Read-only view of the connections. */
    public Map<Long, Map<String, Set<WireNetworkNode.WireNetworkSink>>> getNetwork() {
        return Collections.unmodifiableMap(network);
    }

    public static boolean hasConnection(ServerLevel level, BlockPos source, BlockPos sink, Direction direction, String channel) {
        Map<String, Set<WireNetworkNode.WireNetworkSink>> channels = get(level).network.get(source.asLong());
        Set<WireNetworkNode.WireNetworkSink> sinks = channels == null ? null : channels.get(channel);
        return sinks != null && sinks.contains(sink(sink, direction));
    }

    /** Connects a source channel to a sink face; the source block must offer that channel. */
    public static ConnectionResult createConnection(ServerLevel level, BlockPos source, BlockPos sink, Direction direction, String channel) {
        if (!(level.getBlockState(source).getBlock() instanceof MultiChannelWireSource wireSource)) {
            return ConnectionResult.NO_SOURCE;
        }
        if (!wireSource.wire$getChannels().contains(channel)) {
            return ConnectionResult.INVALID_CHANNEL;
        }
        boolean added = get(level).network
                .computeIfAbsent(source.asLong(), ignored -> new LinkedHashMap<>())
                .computeIfAbsent(channel, ignored -> new HashSet<>())
                .add(sink(sink, direction));
        return added ? ConnectionResult.SUCCESS : ConnectionResult.ALREADY_CONNECTED;
    }

    /** Removes one connection; true when it existed. Empty channels and sources are dropped. */
    public static boolean removeConnection(ServerLevel level, BlockPos source, BlockPos sink, Direction direction, String channel) {
        Map<Long, Map<String, Set<WireNetworkNode.WireNetworkSink>>> network = get(level).network;
        Map<String, Set<WireNetworkNode.WireNetworkSink>> channels = network.get(source.asLong());
        Set<WireNetworkNode.WireNetworkSink> sinks = channels == null ? null : channels.get(channel);
        if (sinks == null || !sinks.remove(sink(sink, direction))) {
            return false;
        }
        if (sinks.isEmpty()) {
            channels.remove(channel);
            if (channels.isEmpty()) {
                network.remove(source.asLong());
            }
        }
        return true;
    }

    private static WireNetworkNode.WireNetworkSink sink(BlockPos pos, Direction direction) {
        return new WireNetworkNode.WireNetworkSink(pos.asLong(), direction.get3DDataValue());
    }

    public enum ConnectionResult {
        SUCCESS,
        NO_SOURCE,
        INVALID_CHANNEL,
        ALREADY_CONNECTED;

        public boolean isSuccess() {
            return this == SUCCESS;
        }
    }
}
