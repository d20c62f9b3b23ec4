// Stand-in for LowDragLib2's UIElement: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.ui;

import com.lowdragmc.lowdraglib2.gui.ui.event.UIEvent;
import com.lowdragmc.lowdraglib2.gui.ui.event.UIEventListener;
import com.lowdragmc.lowdraglib2.gui.ui.style.BasicStyle;
import com.lowdragmc.lowdraglib2.gui.ui.style.LayoutStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

/** A node of the UI tree: id, children, display flag, layout/style properties and event listeners. */
public class UIElement {
    private @Nullable String id;
    private @Nullable UIElement parent;
    private final List<UIElement> children = new ArrayList<>();
    private final Map<String, List<UIEventListener>> listeners = new HashMap<>();
    private final LayoutStyle layout = new LayoutStyle();
    private final BasicStyle style = new BasicStyle();
    private boolean display = true;

    public UIElement setId(String id) {
        this.id = id;
        return this;
    }

    public @Nullable String getId() {
        return id;
    }

    public void addChild(UIElement child) {
        if (child.parent != null) {
            child.parent.children.remove(child);
        }
        child.parent = this;
        children.add(child);
    }

    public void addChildren(UIElement... elements) {
        for (UIElement element : elements) {
            addChild(element);
        }
    }

    public List<UIElement> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public boolean isDisplay() {
        return display;
    }

    /** Displayed itself and through every ancestor. */
    public boolean isVisible() {
        return display && (parent == null || parent.isVisible());
    }

    public UIElement layout(Consumer<LayoutStyle> edit) {
        edit.accept(layout);
        return this;
    }

    public UIElement style(Consumer<BasicStyle> edit) {
        edit.accept(style);
        return this;
    }

    public void addEventListener(String type, UIEventListener listener) {
        listeners.computeIfAbsent(type, key -> new ArrayList<>()).add(listener);
    }

    /**
     * The host's entry point for input: runs this element's listeners for {@code type} in order.
     * A hidden element (itself or through an ancestor) receives nothing, as on screen.
     */
    public void fireEvent(String type, UIEvent event) {
        if (!isVisible()) {
            return;
        }
        for (UIEventListener listener : List.copyOf(listeners.getOrDefault(type, List.of()))) {
            listener.onEvent(event);
        }
    }

    /** Called for every element of the tree when a ModularUI is built on it. */
    protected void onBound(ModularUI ui) {
    }

    void bind(ModularUI ui) {
        onBound(ui);
        for (UIElement child : List.copyOf(children)) {
            child.bind(ui);
        }
    }
}
