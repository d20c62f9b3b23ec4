// Stand-in for LowDragLib2's UI event: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.ui.event;

/** An event delivered to an element's listeners; {@code button} is the mouse button for mouse events. */
public class UIEvent {
    public int button;

    public UIEvent() {
    }

    public UIEvent(int button) {
        this.button = button;
    }
}
