// Stand-in for Synaxis' UI element spec: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.ui;

import com.verr1.synaxis.foundation.command.CommandKey;
import com.verr1.synaxis.foundation.state.StateKey;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/** One row of a UI schema: what it shows (a state key) and what it sends (a command); fluent while defined. */
public final class UiElementSpec<T> {
    public enum Kind {
        TEXT, TOGGLE, NUMBER, READONLY, ACTION
    }

    private final Kind kind;
    private final @Nullable StateKey<T> stateKey;
    private String id;
    private Component label;
    private @Nullable String labelTooltipKey;
    private @Nullable String valueTooltipKey;
    private @Nullable CommandKey<T> command;
    private double min = Double.NEGATIVE_INFINITY;
    private double max = Double.POSITIVE_INFINITY;
    private @Nullable Component unit;
    private @Nullable Component tooltip;

    UiElementSpec(Kind kind, @Nullable StateKey<T> stateKey, String id) {
        this.kind = kind;
        this.stateKey = stateKey;
        this.id = id;
        this.label = Component.literal(id);
    }

    public UiElementSpec<T> id(String id) {
        this.id = id;
        return this;
    }

    public UiElementSpec<T> label(Component label) {
        this.label = label;
        return this;
    }

    public UiElementSpec<T> labelTooltipKey(String key) {
        labelTooltipKey = key;
        return this;
    }

    public UiElementSpec<T> valueTooltipKey(String key) {
        valueTooltipKey = key;
        return this;
    }

    public UiElementSpec<T> command(CommandKey<T> command) {
        this.command = command;
        return this;
    }

    public UiElementSpec<T> range(double min, double max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public UiElementSpec<T> unit(Component unit) {
        this.unit = unit;
        return this;
    }

    public UiElementSpec<T> tooltip(Component tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public Kind kind() {
        return kind;
    }

    public @Nullable StateKey<T> stateKey() {
        return stateKey;
    }

    public String id() {
        return id;
    }

    public Component label() {
        return label;
    }

    public @Nullable String labelTooltipKey() {
        return labelTooltipKey;
    }

    public @Nullable String valueTooltipKey() {
        return valueTooltipKey;
    }

    public @Nullable CommandKey<T> command() {
        return command;
    }

    public double min() {
        return min;
    }

    public double max() {
        return max;
    }

    public @Nullable Component unit() {
        return unit;
    }

    public @Nullable Component tooltip() {
        return tooltip;
    }
}
