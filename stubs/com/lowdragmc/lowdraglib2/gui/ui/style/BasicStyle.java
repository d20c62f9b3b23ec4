// Stand-in for LowDragLib2's basic element style: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.ui.style;

import java.util.List;

import net.minecraft.network.chat.Component;

/** Tooltips and overflow of one element. */
public class BasicStyle {
    private List<Component> tooltips = List.of();
    private boolean overflowVisible = true;

    public BasicStyle tooltips(Component... lines) {
        tooltips = List.of(lines);
        return this;
    }

    public BasicStyle overflowVisible(boolean visible) {
        overflowVisible = visible;
        return this;
    }

    public List<Component> tooltips() {
        return tooltips;
    }

    public boolean overflowVisible() {
        return overflowVisible;
    }
}
