// Stand-in for Synaxis' Cimulink PortDef: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.cimulink.core.signal;

/** A named, typed port; {@code output} tells its direction. */
public record PortDef(String name, SignalType type, boolean output) {
    public PortDef {
        if (name == null || name.isBlank() || type == null) {
            throw new IllegalArgumentException("Port needs a name and a type");
        }
    }

    public static PortDef output(String name, SignalType type) {
        return new PortDef(name, type, true);
    }
}
