// Stand-in for Synaxis' Cimulink plant port base: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.cimulink.game.body;

import com.verr1.synaxis.foundation.cimulink.core.component.ComponentSchema;
import com.verr1.synaxis.foundation.cimulink.core.component.ComponentTypeId;
import com.verr1.synaxis.foundation.cimulink.core.component.ExecutionDomain;
import com.verr1.synaxis.foundation.cimulink.game.endpoint.EndpointAddress;
import com.verr1.synaxis.foundation.cimulink.game.endpoint.EndpointId;

/** What every plant port tells the runtime about itself. */
public interface PlantPort {
    EndpointId endpointId();

    EndpointAddress address();

    String deviceName();

    ComponentTypeId componentType();

    ComponentSchema schema();

    boolean supportsDomain(ExecutionDomain domain);
}
