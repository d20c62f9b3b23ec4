// Stand-in for LowDragLib2's com.lowdragmc.lowdraglib2.gui.ui.data.Vertical: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.ui.data;

/** Vertical text alignment. */
public enum Vertical {
    TOP, CENTER, BOTTOM
}
