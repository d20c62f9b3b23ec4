// Stand-in for LowDragLib2's Button: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.ui.elements;

import com.lowdragmc.lowdraglib2.gui.ui.UIElement;

/** A clickable element: clicks arrive as "mouseDown" events through {@link UIElement#fireEvent}. */
public class Button extends UIElement {
}
