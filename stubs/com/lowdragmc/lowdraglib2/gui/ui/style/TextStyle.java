// Stand-in for LowDragLib2's label text style: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.ui.style;

import com.lowdragmc.lowdraglib2.gui.ui.data.Horizontal;
import com.lowdragmc.lowdraglib2.gui.ui.data.TextWrap;
import com.lowdragmc.lowdraglib2.gui.ui.data.Vertical;

import java.util.HashMap;
import java.util.Map;

/** Text properties of a label, kept by name (no text is drawn in the stand-in). */
public class TextStyle {
    private final Map<String, Object> values = new HashMap<>();

    private TextStyle set(String name, Object value) {
        values.put(name, value);
        return this;
    }

    /** The value last set for a property ("textColor", "textWrap", ...), or null. */
    public Object get(String name) {
        return values.get(name);
    }

    public TextStyle adaptiveWidth(boolean value) {
        return set("adaptiveWidth", value);
    }

    public TextStyle adaptiveHeight(boolean value) {
        return set("adaptiveHeight", value);
    }

    public TextStyle textWrap(TextWrap value) {
        return set("textWrap", value);
    }

    public TextStyle rollSpeed(float value) {
        return set("rollSpeed", value);
    }

    public TextStyle textColor(int value) {
        return set("textColor", value);
    }

    public TextStyle textShadow(boolean value) {
        return set("textShadow", value);
    }

    public TextStyle fontSize(float value) {
        return set("fontSize", value);
    }

    public TextStyle textAlignHorizontal(Horizontal value) {
        return set("textAlignHorizontal", value);
    }

    public TextStyle textAlignVertical(Vertical value) {
        return set("textAlignVertical", value);
    }
}
