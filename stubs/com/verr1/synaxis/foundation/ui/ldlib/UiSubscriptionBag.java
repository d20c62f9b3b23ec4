// Stand-in for Synaxis' UiSubscriptionBag: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.ui.ldlib;

import com.lowdragmc.lowdraglib2.gui.ui.UIElement;

import java.util.ArrayList;
import java.util.List;

/** Value refreshers of one UI; they run again whenever {@link #REFRESH_EVENT} is fired on the root. */
public final class UiSubscriptionBag {
    public static final String REFRESH_EVENT = "synaxis:refresh";

    private final List<Runnable> subscriptions = new ArrayList<>();

    private UiSubscriptionBag() {
    }

    public static UiSubscriptionBag attachTo(UIElement root) {
        UiSubscriptionBag bag = new UiSubscriptionBag();
        root.addEventListener(REFRESH_EVENT, event -> bag.refresh());
        return bag;
    }

    /** Adds a refresher and runs it once now. */
    public void add(Runnable refresher) {
        subscriptions.add(refresher);
        refresher.run();
    }

    public void refresh() {
        subscriptions.forEach(Runnable::run);
    }
}
