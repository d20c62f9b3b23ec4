// Stand-in for Synaxis' Cimulink SignalValue: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.cimulink.core.signal;

/** A value carried on a port. */
public sealed interface SignalValue permits SignalValue.Real, SignalValue.Bool {
    record Real(double value) implements SignalValue {
    }

    record Bool(boolean value) implements SignalValue {
    }
}
