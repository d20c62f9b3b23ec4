// Stand-in for Synaxis' Cimulink SignalType: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.cimulink.core.signal;

public enum SignalType {
    REAL,
    BOOL
}
