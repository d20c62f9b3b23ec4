// Stand-in for Synaxis' LdLibUiContext: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.ui.ldlib;

import com.lowdragmc.lowdraglib2.gui.ui.ModularUI;
import com.lowdragmc.lowdraglib2.gui.ui.UIElement;
import com.verr1.synaxis.foundation.blockentity.NetworkBlockEntityAccess;

import java.util.Map;

/** What a UI behaviour gets when it attaches to a built UI. */
public record LdLibUiContext(
        NetworkBlockEntityAccess access,
        ModularUI ui,
        UIElement root,
        UiSubscriptionBag bag,
        Map<String, UIElement> elements
) {
}
