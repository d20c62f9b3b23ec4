// Stand-in for Synaxis' Cimulink EndpointId: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.cimulink.game.endpoint;

import java.util.Objects;
import java.util.UUID;

/** Stable id of a plant endpoint. */
public record EndpointId(UUID value) {
    public EndpointId {
        Objects.requireNonNull(value, "value");
    }

    public static EndpointId random() {
        return new EndpointId(UUID.randomUUID());
    }

    public static EndpointId of(UUID value) {
        return new EndpointId(value);
    }
}
