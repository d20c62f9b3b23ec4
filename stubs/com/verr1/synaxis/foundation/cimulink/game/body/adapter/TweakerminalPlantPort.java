// Stand-in for Synaxis' Cimulink TweakerminalPlantPort: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.cimulink.game.body.adapter;

import com.verr1.synaxis.foundation.cimulink.core.component.ComponentSchema;
import com.verr1.synaxis.foundation.cimulink.core.component.ComponentTypeId;
import com.verr1.synaxis.foundation.cimulink.core.signal.PortDef;
import com.verr1.synaxis.foundation.cimulink.core.signal.SignalType;

import java.util.ArrayList;
import java.util.List;

/** Type and port list of the tweaked-controller terminal: six real axes, then linked and 15 buttons as booleans, all outputs. */
public final class TweakerminalPlantPort {
    public static final ComponentTypeId TYPE = ComponentTypeId.of("synaxis:tweakerminal");
    public static final ComponentSchema SCHEMA = createSchema();

    private TweakerminalPlantPort() {
    }

    private static ComponentSchema createSchema() {
        List<PortDef> outputs = new ArrayList<>();
        for (String axis : List.of("lx", "ly", "rx", "ry", "lt", "rt")) {
            outputs.add(PortDef.output(axis, SignalType.REAL));
        }
        outputs.add(PortDef.output("linked", SignalType.BOOL));
        for (int index = 0; index < 15; index++) {
            outputs.add(PortDef.output("b" + index, SignalType.BOOL));
        }
        return ComponentSchema.of(List.of(), outputs);
    }
}
