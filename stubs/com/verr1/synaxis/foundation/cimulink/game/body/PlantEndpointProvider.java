// Stand-in for Synaxis' Cimulink PlantEndpointProvider: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.cimulink.game.body;

import com.verr1.synaxis.foundation.cimulink.game.endpoint.EndpointId;

/** A block entity that owns a plant endpoint. */
public interface PlantEndpointProvider {
    EndpointId plantEndpointId();
}
