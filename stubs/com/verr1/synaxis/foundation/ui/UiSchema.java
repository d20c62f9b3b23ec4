// Stand-in for Synaxis' UiSchema: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.ui;

import com.verr1.synaxis.foundation.state.StateKey;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/** The settings UI of a block entity: pages of groups of element specs, plus attached behaviours (none here). */
public final class UiSchema {
    private final List<UiPage> pages;

    private UiSchema(List<UiPage> pages) {
        this.pages = List.copyOf(pages);
    }

    public List<UiPage> pages() {
        return pages;
    }

    /** Behaviours to attach to a built UI; this schema defines none. */
    public Iterable<UiBehavior> behaviors() {
        return List.of();
    }

    /** Elements are added to the group last opened with {@code page(..).group(..)}. */
    public static final class Builder {
        private final List<PageBuilder> pages = new ArrayList<>();
        private @Nullable List<UiElementSpec<?>> currentGroup;

        public PageBuilder page(String name, Component label) {
            PageBuilder page = new PageBuilder(name, label);
            pages.add(page);
            currentGroup = null;
            return page;
        }

        public UiElementSpec<String> text(StateKey<String> key) {
            return add(new UiElementSpec<>(UiElementSpec.Kind.TEXT, key, defaultId(key)));
        }

        public UiElementSpec<Boolean> toggle(StateKey<Boolean> key) {
            return add(new UiElementSpec<>(UiElementSpec.Kind.TOGGLE, key, defaultId(key)));
        }

        public UiElementSpec<Double> number(StateKey<Double> key) {
            return add(new UiElementSpec<>(UiElementSpec.Kind.NUMBER, key, defaultId(key)));
        }

        public <T> UiElementSpec<T> readonly(StateKey<T> key) {
            return add(new UiElementSpec<>(UiElementSpec.Kind.READONLY, key, defaultId(key)));
        }

        public UiElementSpec<Unit> action(String id) {
            return add(new UiElementSpec<>(UiElementSpec.Kind.ACTION, null, id));
        }

        public UiSchema build() {
            List<UiPage> built = new ArrayList<>();
            for (PageBuilder page : pages) {
                List<UiGroup> groups = new ArrayList<>();
                page.groups.forEach(group -> groups.add(new UiGroup(group.name(), group.label(), List.copyOf(group.elements()))));
                built.add(new UiPage(page.name, page.label, List.copyOf(groups)));
            }
            return new UiSchema(built);
        }

        private <T> UiElementSpec<T> add(UiElementSpec<T> spec) {
            if (currentGroup == null) {
                throw new IllegalStateException("UI element " + spec.id() + " declared outside a group");
            }
            currentGroup.add(spec);
            return spec;
        }

        private static String defaultId(StateKey<?> key) {
            return key.id().getPath().replace('/', '_');
        }

        /** A page while it is defined; {@link #group} opens the group that receives the next elements. */
        public final class PageBuilder {
            private final String name;
            private final Component label;
            private final List<UiGroup> groups = new ArrayList<>();

            private PageBuilder(String name, Component label) {
                this.name = name;
                this.label = label;
            }

            public PageBuilder group(String name, Component label) {
                UiGroup group = new UiGroup(name, label, new ArrayList<>());
                groups.add(group);
                currentGroup = group.elements();
                return this;
            }
        }
    }
}
