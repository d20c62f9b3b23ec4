// Stand-in for Synaxis' StateSchema: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.state;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

/** The state fields of a block entity: persistence, sync, validation and bound accessors per key. */
public final class StateSchema {
    private final Map<StateKey<?>, Field<?>> fields;

    private StateSchema(Map<StateKey<?>, Field<?>> fields) {
        this.fields = Collections.unmodifiableMap(new LinkedHashMap<>(fields));
    }

    public Collection<Field<?>> fields() {
        return fields.values();
    }

    /** The field of {@code key}; throws IllegalArgumentException when the schema has none. */
    @SuppressWarnings("unchecked")
    public <T> Field<T> field(StateKey<T> key) {
        Field<?> field = fields.get(key);
        if (field == null) {
            throw new IllegalArgumentException("No state field " + key.id());
        }
        return (Field<T>) field;
    }

    public static final class Builder {
        private final Map<StateKey<?>, Field<?>> fields = new LinkedHashMap<>();

        /** Declares a field; each key once. */
        public <T> Field<T> field(StateKey<T> key) {
            if (fields.containsKey(key)) {
                throw new IllegalStateException("State field declared twice: " + key.id());
            }
            Field<T> field = new Field<>(key);
            fields.put(key, field);
            return field;
        }

        public StateSchema build() {
            return new StateSchema(fields);
        }
    }

    /** One field; its fluent methods configure it while the schema is being defined. */
    public static final class Field<T> {
        private final StateKey<T> key;
        private final Set<SyncTarget> syncTargets = EnumSet.noneOf(SyncTarget.class);
        private SyncApplyMode applyMode = SyncApplyMode.APPLY;
        private boolean persistent;
        private boolean editable;
        private boolean serverOnly;
        private Predicate<T> validator = value -> true;
        private @Nullable Supplier<T> getter;
        private @Nullable Consumer<T> setter;

        private Field(StateKey<T> key) {
            this.key = key;
        }

        /** Saved with the block entity. */
        public Field<T> persistent() {
            persistent = true;
            return this;
        }

        /** Not saved; computed at run time. */
        public Field<T> runtime() {
            persistent = false;
            return this;
        }

        /** May be set by a command. */
        public Field<T> editable() {
            editable = true;
            return this;
        }

        /** Lives on the server only: the client keeps only the synced replica. */
        public Field<T> serverOnly() {
            serverOnly = true;
            return this;
        }

        public Field<T> sync(SyncTarget... targets) {
            Collections.addAll(syncTargets, targets);
            return this;
        }

        public Field<T> syncApply(SyncApplyMode mode) {
            applyMode = mode;
            return this;
        }

        public Field<T> validate(Predicate<T> predicate) {
            validator = predicate;
            return this;
        }

        public Field<T> bind(Supplier<T> getter, Consumer<T> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Field<T> readOnly(Supplier<T> getter) {
            this.getter = getter;
            this.setter = null;
            return this;
        }

        public StateKey<T> key() {
            return key;
        }

        public boolean isPersistent() {
            return persistent;
        }

        public boolean isEditable() {
            return editable;
        }

        public boolean isSynced() {
            return !syncTargets.isEmpty();
        }

        /** Whether a synced value is also passed to the client's setter. */
        public boolean appliesOnClient() {
            return applyMode == SyncApplyMode.APPLY && !serverOnly && setter != null;
        }

        public boolean hasSetter() {
            return setter != null;
        }

        /** The live value: the bound getter, or the key's default when nothing is bound. */
        public T get() {
            return getter != null ? getter.get() : key.defaultValue();
        }

        /** Whether the validator accepts {@code value} (null is passed to it as is). */
        public boolean accepts(T value) {
            return validator.test(value);
        }

        /** Passes the value to the bound setter; read-only fields throw IllegalStateException. */
        public void set(T value) {
            if (setter == null) {
                throw new IllegalStateException("State field is read-only: " + key.id());
            }
            setter.accept(value);
        }
    }
}
