// Stand-in for LowDragLib2's com.lowdragmc.lowdraglib2.gui.ui.data.Horizontal: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.ui.data;

/** Horizontal text alignment. */
public enum Horizontal {
    LEFT, CENTER, RIGHT
}
