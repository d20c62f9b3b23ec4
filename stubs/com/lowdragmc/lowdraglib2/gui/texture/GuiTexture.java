// Stand-in for LowDragLib2's GUI texture type: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.texture;

/** A named texture (nothing is drawn here); {@link #copy()} gives an independent instance. */
public record GuiTexture(String name) {
    public GuiTexture copy() {
        return new GuiTexture(name);
    }
}
