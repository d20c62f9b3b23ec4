// Stand-in for Synaxis' Cimulink ComponentSchema: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.cimulink.core.component;

import com.verr1.synaxis.foundation.cimulink.core.signal.PortDef;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The input and output ports of a component; port names are unique. */
public final class ComponentSchema {
    private final List<PortDef> inputs;
    private final List<PortDef> outputs;

    private ComponentSchema(List<PortDef> inputs, List<PortDef> outputs) {
        this.inputs = inputs;
        this.outputs = outputs;
    }

    /** Builds a schema; throws IllegalArgumentException on a misplaced port or a duplicate name. */
    public static ComponentSchema of(List<PortDef> inputs, List<PortDef> outputs) {
        List<PortDef> in = List.copyOf(inputs);
        List<PortDef> out = List.copyOf(outputs);
        Set<String> names = new HashSet<>();
        for (PortDef port : in) {
            check(port, false, names);
        }
        for (PortDef port : out) {
            check(port, true, names);
        }
        return new ComponentSchema(in, out);
    }

    private static void check(PortDef port, boolean output, Set<String> names) {
        if (port.output() != output) {
            throw new IllegalArgumentException("Port " + port.name() + " is listed as " + (output ? "output" : "input"));
        }
        if (!names.add(port.name())) {
            throw new IllegalArgumentException("Duplicate port name " + port.name());
        }
    }

    public List<PortDef> outputs() {
        return outputs;
    }

    @Override
    public String toString() {
        return "ComponentSchema{inputs=" + inputs + ", outputs=" + outputs + "}";
    }
}
