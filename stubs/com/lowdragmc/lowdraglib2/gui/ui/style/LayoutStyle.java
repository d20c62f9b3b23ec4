// Stand-in for LowDragLib2's element layout (Taffy flex properties): small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.ui.style;

import dev.vfyjxf.taffy.style.AlignItems;
import dev.vfyjxf.taffy.style.FlexDirection;
import dev.vfyjxf.taffy.style.TaffyPosition;

import java.util.HashMap;
import java.util.Map;

/** Layout properties of one element, kept by name (no layout pass runs in the stand-in). */
public class LayoutStyle {
    private final Map<String, Object> values = new HashMap<>();

    private LayoutStyle set(String name, Object value) {
        values.put(name, value);
        return this;
    }

    /** The value last set for a property ("width", "positionType", ...), or null. */
    public Object get(String name) {
        return values.get(name);
    }

    public LayoutStyle widthPercent(float value) {
        return set("widthPercent", value);
    }

    public LayoutStyle width(float value) {
        return set("width", value);
    }

    public LayoutStyle height(float value) {
        return set("height", value);
    }

    public LayoutStyle flexDirection(FlexDirection value) {
        return set("flexDirection", value);
    }

    public LayoutStyle alignItems(AlignItems value) {
        return set("alignItems", value);
    }

    public LayoutStyle gapAll(float value) {
        return set("gap", value);
    }

    public LayoutStyle flexShrink(float value) {
        return set("flexShrink", value);
    }

    public LayoutStyle paddingAll(float value) {
        return set("padding", value);
    }

    public LayoutStyle positionType(TaffyPosition value) {
        return set("positionType", value);
    }

    public LayoutStyle left(float value) {
        return set("left", value);
    }

    public LayoutStyle top(float value) {
        return set("top", value);
    }
}
