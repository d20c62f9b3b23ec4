// Stand-in for Synaxis' Cimulink ComponentTypeId: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.cimulink.core.component;

/** Identifies a kind of component, e.g. "synaxis:tweakerminal". */
public record ComponentTypeId(String value) {
    public ComponentTypeId {
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException("Component type id must not be blank");
        }
    }

    public static ComponentTypeId of(String value) {
        return new ComponentTypeId(value);
    }
}
