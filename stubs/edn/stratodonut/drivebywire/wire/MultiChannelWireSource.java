// Stand-in for Drive By Wire's MultiChannelWireSource: small working replacement, not the real mod.
package edn.stratodonut.drivebywire.wire;

import java.util.List;

/** A block that is a wire source with several named channels. */
public interface MultiChannelWireSource {
    List<String> wire$getChannels();

    /** The channel after (or before) {@code last} when cycling. */
    String wire$nextChannel(String last, boolean goesUp);
}
