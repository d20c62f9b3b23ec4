// Stand-in for LowDragLib2's UI: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.ui;

import com.lowdragmc.lowdraglib2.gui.ui.style.Stylesheet;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/** A UI tree with its stylesheets. */
public final class UI {
    private final UIElement root;
    private final List<Stylesheet> stylesheets;

    private UI(UIElement root, List<Stylesheet> stylesheets) {
        this.root = root;
        this.stylesheets = List.copyOf(stylesheets);
    }

    public static UI of(UIElement root, List<Stylesheet> stylesheets) {
        return new UI(root, stylesheets);
    }

    public UIElement getRoot() {
        return root;
    }

    /** The first element with this id, depth first from the root; null when none. */
    public @Nullable UIElement findById(String id) {
        return find(root, id);
    }

    private static @Nullable UIElement find(UIElement element, String id) {
        if (id.equals(element.getId())) {
            return element;
        }
        for (UIElement child : element.getChildren()) {
            UIElement found = find(child, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
