// Stand-in for LowDragLib2's Label: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.ui.elements;

import com.lowdragmc.lowdraglib2.gui.ui.UIElement;
import com.lowdragmc.lowdraglib2.gui.ui.style.TextStyle;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

/** An element showing one text. */
public class Label extends UIElement {
    private final TextStyle textStyle = new TextStyle();
    private Component text = Component.literal("");

    public void setText(Component text) {
        this.text = text;
    }

    public Label textStyle(Consumer<TextStyle> edit) {
        edit.accept(textStyle);
        return this;
    }
}
