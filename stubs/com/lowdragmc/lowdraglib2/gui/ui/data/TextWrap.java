// Stand-in for LowDragLib2's com.lowdragmc.lowdraglib2.gui.ui.data.TextWrap: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.ui.data;

/** How a label handles text wider than itself. */
public enum TextWrap {
    NONE, WRAP, HIDE, HOVER_ROLL
}
