// Stand-in for LowDragLib2's UI event listener: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.ui.event;

/** Receives the events of one type fired on an element. */
@FunctionalInterface
public interface UIEventListener {
    void onEvent(UIEvent event);
}
