// Stand-in for Synaxis' LdLibPresetFactory: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.ui.ldlib;

import com.lowdragmc.lowdraglib2.gui.ui.UIElement;
import com.lowdragmc.lowdraglib2.gui.ui.elements.Button;
import com.lowdragmc.lowdraglib2.gui.ui.elements.Label;
import com.verr1.synaxis.foundation.blockentity.NetworkBlockEntityAccess;
import com.verr1.synaxis.foundation.command.CommandKey;
import com.verr1.synaxis.foundation.state.StateKey;
import com.verr1.synaxis.foundation.ui.SynaxisUiText;
import com.verr1.synaxis.foundation.ui.UiElementSpec;
import com.verr1.synaxis.foundation.ui.Unit;

import dev.vfyjxf.taffy.style.AlignItems;
import dev.vfyjxf.taffy.style.FlexDirection;
import dev.vfyjxf.taffy.style.TaffyPosition;

import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * Builds the standard settings UI elements. Every element given an id here is also put into the
 * caller's map. Rows show the live state value (refreshed through the subscription bag); a click
 * (mouseDown, button 0) on a toggle's value or on an action button sends its command.
 */
public final class LdLibPresetFactory {
    private static final int TAB_WIDTH = 56;
    private static final int SELECTED_COLOR = 0xFFFFFF;
    private static final int IDLE_COLOR = 0x808080;

    private LdLibPresetFactory() {
    }

    public static UIElement root() {
        return new UIElement().setId("synaxis_root").layout(layout -> {
            layout.width(196);
            layout.height(186);
        });
    }

    public static UIElement tabHeader() {
        return new UIElement().setId("synaxis_tabs").layout(layout -> {
            layout.widthPercent(100);
            layout.height(16);
            layout.flexDirection(FlexDirection.ROW);
        });
    }

    public static UIElement background() {
        return new UIElement().setId("synaxis_background").layout(layout -> {
            layout.widthPercent(100);
            layout.height(170);
            layout.paddingAll(6);
        });
    }

    public static UIElement contentArea() {
        return new UIElement().setId("synaxis_content").layout(layout -> {
            layout.widthPercent(100);
            layout.flexDirection(FlexDirection.COLUMN);
            layout.gapAll(4);
        });
    }

    public static UIElement page(String id, Map<String, UIElement> elements) {
        return put(new UIElement().setId(id).layout(layout -> {
            layout.widthPercent(100);
            layout.flexDirection(FlexDirection.COLUMN);
            layout.gapAll(4);
        }), elements);
    }

    public static UIElement group(String id, Component label, Map<String, UIElement> elements) {
        UIElement group = put(new UIElement().setId(id).layout(layout -> {
            layout.widthPercent(100);
            layout.flexDirection(FlexDirection.COLUMN);
            layout.gapAll(2);
        }), elements);
        group.addChild(label(id + "_title", label, elements));
        return group;
    }

    public static UIElement row(UiSubscriptionBag bag, NetworkBlockEntityAccess access, Player player,
            UiElementSpec<?> spec, Map<String, UIElement> elements) {
        UIElement row = put(new UIElement().setId(spec.id()).layout(layout -> {
            layout.widthPercent(100);
            layout.height(16);
            layout.flexDirection(FlexDirection.ROW);
            layout.alignItems(AlignItems.CENTER);
            layout.gapAll(4);
        }), elements);
        Label label = label(spec.id() + "_label", spec.label(), elements);
        tooltip(label, spec.labelTooltipKey());
        row.addChildren(label, spec.kind() == UiElementSpec.Kind.ACTION
                ? actionButton(access, player, spec, elements)
                : value(bag, access, player, spec, elements));
        return row;
    }

    public static Button tabButton(String id, Component label, int index, Map<String, UIElement> elements) {
        Button button = put(new Button(), elements, id);
        button.layout(layout -> {
            layout.width(TAB_WIDTH);
            layout.height(16);
            layout.positionType(TaffyPosition.ABSOLUTE);
            layout.left(index * TAB_WIDTH);
        });
        Label text = new Label();
        text.setText(label);
        button.addChild(text);
        return button;
    }

    /** Selected tabs show white text, the others grey. */
    public static void styleTabButton(Button button, boolean selected) {
        for (UIElement child : button.getChildren()) {
            if (child instanceof Label label) {
                label.textStyle(style -> style.textColor(selected ? SELECTED_COLOR : IDLE_COLOR));
            }
        }
    }

    private static <T> UIElement value(UiSubscriptionBag bag, NetworkBlockEntityAccess access, Player player,
            UiElementSpec<T> spec, Map<String, UIElement> elements) {
        StateKey<T> key = spec.stateKey();
        Label value = label(spec.id() + "_value", Component.literal(""), elements);
        tooltip(value, spec.valueTooltipKey());
        bag.add(() -> value.setText(format(access.getState(key), spec.unit())));
        CommandKey<T> command = spec.command();
        if (spec.kind() == UiElementSpec.Kind.TOGGLE && command != null) {
            value.addEventListener("mouseDown", event -> {
                if (event.button == 0 && player instanceof ServerPlayer serverPlayer) {
                    access.networkSupport().handleCommand(serverPlayer, command.id(),
                            !Boolean.TRUE.equals(access.getState(key)));
                }
            });
        }
        return value;
    }

    private static UIElement actionButton(NetworkBlockEntityAccess access, Player player, UiElementSpec<?> spec,
            Map<String, UIElement> elements) {
        Button button = put(new Button(), elements, spec.id() + "_button");
        Label text = new Label();
        text.setText(spec.label());
        button.addChild(text);
        if (spec.tooltip() != null) {
            button.style(style -> style.tooltips(spec.tooltip()));
        }
        CommandKey<?> command = spec.command();
        if (command != null) {
            button.addEventListener("mouseDown", event -> {
                if (event.button == 0 && player instanceof ServerPlayer serverPlayer) {
                    access.networkSupport().handleCommand(serverPlayer, command.id(), Unit.INSTANCE);
                }
            });
        }
        return button;
    }

    private static Component format(Object value, @Nullable Component unit) {
        String text = String.valueOf(value);
        return Component.literal(unit == null ? text : text + " " + unit.getString());
    }

    private static void tooltip(UIElement element, @Nullable String key) {
        if (key != null) {
            element.style(style -> style.tooltips(SynaxisUiText.text(key)));
        }
    }

    private static Label label(String id, Component text, Map<String, UIElement> elements) {
        Label label = put(new Label(), elements, id);
        label.setText(text);
        return label;
    }

    private static UIElement put(UIElement element, Map<String, UIElement> elements) {
        elements.put(element.getId(), element);
        return element;
    }

    private static <E extends UIElement> E put(E element, Map<String, UIElement> elements, String id) {
        element.setId(id);
        elements.put(id, element);
        return element;
    }
}
