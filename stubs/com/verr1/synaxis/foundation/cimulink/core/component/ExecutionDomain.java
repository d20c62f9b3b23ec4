// Stand-in for Synaxis' Cimulink ExecutionDomain: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.cimulink.core.component;

/** Where a component may be evaluated. */
public enum ExecutionDomain {
    GAME_TICK,
    PHYSICS_SUBSTEP_READONLY,
    PHYSICS_SUBSTEP_CONTROL
}
