// Stand-in for Synaxis' UiGroup: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.ui;

import java.util.List;

import net.minecraft.network.chat.Component;

/** A titled group of element specs on a page. */
public record UiGroup(String name, Component label, List<UiElementSpec<?>> elements) {
}
