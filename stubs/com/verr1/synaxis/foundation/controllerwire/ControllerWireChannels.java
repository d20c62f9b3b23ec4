// Stand-in for Synaxis' ControllerWireChannels: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.controllerwire;

/** Names of the standard Controller Wire channels. */
public final class ControllerWireChannels {
    private static final int TWEAKERMINAL_BUTTONS = 15;

    private ControllerWireChannels() {
    }

    /** Channel of tweakerminal button {@code index} (0..14): "b0".."b14". */
    public static String tweakerminalButton(int index) {
        if (index < 0 || index >= TWEAKERMINAL_BUTTONS) {
            throw new IllegalArgumentException("Button index out of range: " + index);
        }
        return "b" + index;
    }
}
