// Stand-in for Synaxis' CommandRegistry: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.command;

import com.verr1.synaxis.foundation.state.StateKey;
import com.verr1.synaxis.foundation.state.StateSchema;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

/** The server-side commands of one block entity, by id. */
public final class CommandRegistry {
    private final StateSchema schema;
    private final Consumer<StateKey<?>> fieldSet;
    private final Map<ResourceLocation, Entry<?>> entries = new LinkedHashMap<>();

    /** {@code fieldSet} is told about every field a set-field command changed. */
    public CommandRegistry(StateSchema schema, Consumer<StateKey<?>> fieldSet) {
        this.schema = schema;
        this.fieldSet = fieldSet;
    }

    /** A command that sets an editable field: the value must pass the field's validator, then goes to its setter. */
    public <T> void registerSetField(CommandKey<T> command, StateKey<T> key) {
        StateSchema.Field<T> field = schema.field(key);
        if (!field.isEditable() || !field.hasSetter()) {
            throw new IllegalArgumentException("State field is not editable: " + key.id());
        }
        add(command, field::accepts, (context, value) -> {
            field.set(value);
            fieldSet.accept(key);
        });
    }

    public <T> void register(CommandKey<T> command, Handler<T> handler) {
        add(command, value -> true, handler);
    }

    private <T> void add(CommandKey<T> command, Predicate<T> check, Handler<T> handler) {
        if (entries.putIfAbsent(command.id(), new Entry<>(command, check, handler)) != null) {
            throw new IllegalStateException("Command registered twice: " + command.id());
        }
    }

    /** Runs the command {@code id} with {@code value}; false when unknown, of the wrong type or invalid. */
    public boolean dispatch(CommandContext context, ResourceLocation id, Object value) {
        Entry<?> entry = entries.get(id);
        return entry != null && entry.run(context, value);
    }

    @FunctionalInterface
    public interface Handler<T> {
        void handle(CommandContext context, T value);
    }

    private record Entry<T>(CommandKey<T> key, Predicate<T> check, Handler<T> handler) {
        boolean run(CommandContext context, Object raw) {
            T value = key.transfer(raw);
            if (value == null || !check.test(value)) {
                return false;
            }
            handler.handle(context, value);
            return true;
        }
    }
}
