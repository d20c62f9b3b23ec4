// Stand-in for Synaxis' CimulinkLevelRuntime: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.cimulink.game.runtime;

import com.verr1.synaxis.foundation.cimulink.game.body.GameThreadPlantPort;
import com.verr1.synaxis.foundation.cimulink.game.endpoint.EndpointId;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/** The plant ports registered in one level, by endpoint id. */
public final class CimulinkLevelRuntime {
    private final Map<EndpointId, GameThreadPlantPort> plantPorts = new LinkedHashMap<>();

    /** Adds a port; a port already registered under the same id is replaced. */
    public void registerPlantPort(GameThreadPlantPort port) {
        Objects.requireNonNull(port.schema(), "schema");
        plantPorts.put(Objects.requireNonNull(port.endpointId(), "endpointId"), port);
    }

    /** Swaps in the newer port object of a registered endpoint; a port that is not registered is dropped. */
    public void refreshPlantPort(GameThreadPlantPort port) {
        plantPorts.computeIfPresent(port.endpointId(), (id, old) -> port);
    }

    public void unregisterPlantPort(EndpointId endpointId) {
        plantPorts.remove(endpointId);
    }

    /** The port registered under the id, or null. */
    @Nullable
    public GameThreadPlantPort plantPort(EndpointId endpointId) {
        return plantPorts.get(endpointId);
    }
}
