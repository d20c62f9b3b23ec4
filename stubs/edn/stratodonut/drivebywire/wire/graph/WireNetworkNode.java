// Stand-in for Drive By Wire's WireNetworkNode: small working replacement, not the real mod.
package edn.stratodonut.drivebywire.wire.graph;

/** Node types of the wire graph; only the sink end is needed here. */
public final class WireNetworkNode {
    private WireNetworkNode() {
    }

    /** A wire end: the sink block position ({@code BlockPos.asLong}) and the face (3D data value). */
    public record WireNetworkSink(long position, int direction) {
    }
}
