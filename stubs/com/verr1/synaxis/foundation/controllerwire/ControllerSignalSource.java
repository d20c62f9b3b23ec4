// Stand-in for Synaxis' ControllerSignalSource: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.controllerwire;

import java.util.List;

/** A block entity that publishes signals on Controller Wire channels. */
public interface ControllerSignalSource {
    List<String> controllerWireChannels();
}
