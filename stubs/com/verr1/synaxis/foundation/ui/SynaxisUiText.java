// Stand-in for Synaxis' SynaxisUiText: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.ui;

import net.minecraft.network.chat.Component;

/** Translatable texts under "gui.synaxis.". */
public final class SynaxisUiText {
    private SynaxisUiText() {
    }

    public static Component text(String key) {
        return Component.translatable("gui.synaxis." + key);
    }
}
