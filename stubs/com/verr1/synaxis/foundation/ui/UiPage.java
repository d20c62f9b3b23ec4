// Stand-in for Synaxis' UiPage: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.ui;

import java.util.List;

import net.minecraft.network.chat.Component;

/** A page of a UI schema: a tab with its groups. */
public record UiPage(String name, Component label, List<UiGroup> groups) {
}
